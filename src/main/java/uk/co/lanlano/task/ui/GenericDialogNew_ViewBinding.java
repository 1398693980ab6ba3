/*
 * Wires GenericDialogNew's four view fields and its two button handlers to a view tree, and undoes
 * this in unbind. The constructor looks each view up by id, throws if one is missing or has the
 * wrong type, and installs click listeners that forward to onNegativeClicked and onPositive.
 * GenericDialogNew keeps the Unbinder from ButterKnife.bind and calls unbind in onDestroy.
 */
package uk.co.lanlano.task.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class GenericDialogNew_ViewBinding implements Unbinder {
  private GenericDialogNew target;

  private View negativeButtonView;

  private View positiveButtonView;

  public GenericDialogNew_ViewBinding(final GenericDialogNew target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.negative, "field 'negativeView' and method 'onNegativeClicked'");
    target.negativeView = Utils.castView(view, R.id.negative, "field 'negativeView'", Button.class);
    negativeButtonView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.positive, "field 'positiveView' and method 'onPositive'");
    target.positiveView = Utils.castView(view, R.id.positive, "field 'positiveView'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositive();
      }
    });
  }

  @Override
  public void unbind() {
    GenericDialogNew target = this.target;
    // Clearing target first makes a second unbind throw rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.messageView = null;
    target.negativeView = null;
    target.positiveView = null;

    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
