/*
 * Binds the activity's toolbar and order list, and attaches a debounced click listener to the
 * header that calls onHeaderClicked. unbind clears the fields and the listener, and throws if it
 * is called a second time.
 */
package uk.co.lanlano.task.ui.yourorders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class YourOrdersActivity_ViewBinding implements Unbinder {
  private YourOrdersActivity target;

  private View headerClickView;

  @UiThread
  public YourOrdersActivity_ViewBinding(YourOrdersActivity target) {
    // This form searches the window's decor view, so setContentView must run before binding.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YourOrdersActivity_ViewBinding(final YourOrdersActivity target, View source) {
    this.target = target;

    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.ordersView = Utils.findRequiredViewAsType(source, R.id.orders, "field 'ordersView'", RecyclerView.class);
    View view;
    // The header has a listener but no field. Its View is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.header, "method 'onHeaderClicked'");
    headerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YourOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.ordersView = null;

    headerClickView.setOnClickListener(null);
    headerClickView = null;
  }
}
