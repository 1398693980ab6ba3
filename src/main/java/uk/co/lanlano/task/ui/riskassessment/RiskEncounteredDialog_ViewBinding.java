/*
 * Connects the dialog's proceed, abort and call buttons to its onProceedClicked, onAbortClicked
 * and onCall methods. Each view is kept in a field so that unbind can remove its listener. Any
 * lookup throws if its id is missing from the given view tree.
 */
package uk.co.lanlano.task.ui.riskassessment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class RiskEncounteredDialog_ViewBinding implements Unbinder {
  private RiskEncounteredDialog target;

  private View view2131231081;

  private View view2131230730;

  private View view2131230814;

  public RiskEncounteredDialog_ViewBinding(final RiskEncounteredDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.proceed, "method 'onProceedClicked'");
    view2131231081 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous click, so a double tap cannot run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.abort, "method 'onAbortClicked'");
    view2131230730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'onCall'");
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
  }

  @Override
  public void unbind() {
    RiskEncounteredDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners stops the buttons from calling into the dialog once the bindings are
    // cleared.
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131230730.setOnClickListener(null);
    view2131230730 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
  }
}
