/*
 * Finds the activity's toolbar, instructions field and item list in a view tree and assigns them
 * to its fields. It also wires the confirm and back buttons to the activity's click methods. Every
 * lookup is required, so a missing id fails during construction, and unbind undoes all of it
 * exactly once.
 */
package uk.co.lanlano.task.ui.ordercheckout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class OrderCheckoutActivity_ViewBinding implements Unbinder {
  private OrderCheckoutActivity target;

  private View view7f08007e;

  private View view7f080056;

  @UiThread
  public OrderCheckoutActivity_ViewBinding(OrderCheckoutActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckoutActivity_ViewBinding(final OrderCheckoutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.instructionsView = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructionsView'", EditText.class);
    target.itemsView = Utils.findRequiredViewAsType(source, R.id.orderItems, "field 'itemsView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClicked'");
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is cast to Button to match onConfirmClicked's parameter. The debouncing
        // listener drops clicks that arrive in quick succession.
        target.onConfirmClicked(Utils.castParam(clicked, "doClick", 0, "onConfirmClicked", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckoutActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.instructionsView = null;
    target.itemsView = null;

    // Removing the listeners drops the references back to the activity that the anonymous
    // listeners hold.
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
  }
}
