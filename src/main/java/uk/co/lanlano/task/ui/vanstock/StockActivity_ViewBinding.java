/*
 * Finds StockActivity's toolbar, list and search views under a root view and attaches a debounced
 * click listener to the scan view that calls onScan. unbind clears those fields and removes the
 * listener; it may run only once.
 */
package uk.co.lanlano.task.ui.vanstock;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class StockActivity_ViewBinding implements Unbinder {
  private StockActivity target;

  private View view7f080194;

  public StockActivity_ViewBinding(StockActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public StockActivity_ViewBinding(final StockActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
    target.itemsView = Utils.findRequiredViewAsType(source, R.id.items, "field 'itemsView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchSerial, "field 'searchView'", EditText.class);
    // The scan view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onScan'");
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onScan();
      }
    });
  }

  @Override
  public void unbind() {
    StockActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarView = null;
    target.itemsView = null;
    target.searchView = null;

    view7f080194.setOnClickListener(null);
    view7f080194 = null;
  }
}
