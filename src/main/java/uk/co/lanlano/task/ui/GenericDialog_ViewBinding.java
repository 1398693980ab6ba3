/*
 * Binds GenericDialog's title, message and button fields to views found by id in the inflated
 * layout, and routes button clicks to its handlers. A missing view or wrong view type makes the
 * constructor throw. unbind nulls the fields and detaches both listeners, and it may run only
 * once. GenericDialog obtains this Unbinder from ButterKnife.bind and releases it in onDestroy.
 */
package uk.co.lanlano.task.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class GenericDialog_ViewBinding implements Unbinder {
  private GenericDialog target;

  private View negativeButtonView;

  private View positiveButtonView;

  public GenericDialog_ViewBinding(final GenericDialog target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.negative, "field 'negativeView' and method 'onNegativeClicked'");
    target.negativeView = Utils.castView(view, R.id.negative, "field 'negativeView'", Button.class);
    negativeButtonView = view;
    // Debounced so that rapid repeated taps invoke onNegativeClicked only once.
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
    GenericDialog target = this.target;
    // Guards against a double unbind; target is cleared before the fields so that a repeat call
    // throws.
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
