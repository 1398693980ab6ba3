/*
 * Connects GsosDialog's message TextView and its Proceed and Cancel buttons, routing clicks to
 * onProceed and onCancel. The button views are kept in fields so that unbind can remove their
 * listeners and release every reference.
 */
package uk.co.lanlano.task.ui.gsos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class GsosDialog_ViewBinding implements Unbinder {
  private GsosDialog target;

  private View view7f080169;

  private View view7f08005f;

  public GsosDialog_ViewBinding(final GsosDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw when a view is missing or has another type, and the error names the
    // field or method.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proceed, "method 'onProceed'");
    view7f080169 = view;
    // The debouncing listener collapses a quick double tap into a single onProceed call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProceed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view7f08005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    GsosDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    // Removing the listeners stops the buttons from holding the dialog through the anonymous
    // classes.
    view7f080169.setOnClickListener(null);
    view7f080169 = null;
    view7f08005f.setOnClickListener(null);
    view7f08005f = null;
  }
}
