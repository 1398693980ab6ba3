/*
 * Finds the dialog's views in the inflated layout, stores them in its fields, and attaches click
 * listeners for accept, check and cancel. unbind undoes both steps. Each required lookup throws if
 * the id is missing, and the message names the field or method involved. The listeners are
 * ButterKnife's debouncing kind, which can drop a click that arrives right after another.
 */
package uk.co.lanlano.task.ui.yourorders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class StockOrderItemsDialog_ViewBinding implements Unbinder {
  private StockOrderItemsDialog target;

  private View acceptClickView;

  private View checkClickView;

  private View cancelClickView;

  public StockOrderItemsDialog_ViewBinding(StockOrderItemsDialog target, View source) {
    this.target = target;

    target.orderItemsView = Utils.findRequiredViewAsType(source, R.id.orderItems, "field 'orderItemsView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the listener. The View is kept so that unbind can
    // remove the listener later.
    view = Utils.findRequiredView(source, R.id.accept, "field 'acceptView' and method 'onAccept'");
    target.acceptView = Utils.castView(view, R.id.accept, "field 'acceptView'", Button.class);
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    target.subTitleView = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitleView'", TextView.class);
    target.buttonsView = Utils.findRequiredViewAsType(source, R.id.buttons, "field 'buttonsView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.check, "field 'checkView' and method 'stockChecked'");
    target.checkView = Utils.castView(view, R.id.check, "field 'checkView'", CheckBox.class);
    checkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to CheckBox for stockChecked, and throws with these
        // names if the type does not match.
        target.stockChecked(Utils.castParam(p0, "doClick", 0, "stockChecked", 0, CheckBox.class));
      }
    });
    // Cancel has only a listener and no field, but its View is still kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StockOrderItemsDialog target = this.target;
    // target is cleared before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderItemsView = null;
    target.acceptView = null;
    target.subTitleView = null;
    target.buttonsView = null;
    target.checkView = null;

    // Removing the listeners stops the views from holding a reference to the dialog.
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
    checkClickView.setOnClickListener(null);
    checkClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
