/*
 * Connects the stock items fragment to its layout. It looks up the list, search box and count
 * label, throwing if any is missing, and wires the clear button to clearSearch. unbind nulls those
 * fields and detaches the click listener.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class StockItemsFragment_ViewBinding implements Unbinder {
  private StockItemsFragment target;

  /**
   * Kept so unbind can remove the click listener from the clear button.
   */
  private View view7f080070;

  public StockItemsFragment_ViewBinding(final StockItemsFragment target, View source) {
    this.target = target;

    target.itemsView = Utils.findRequiredViewAsType(source, R.id.items, "field 'itemsView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
    target.itemsCountView = Utils.findRequiredViewAsType(source, R.id.itemsCount, "field 'itemsCountView'", TextView.class);
    view7f080070 = Utils.findRequiredView(source, R.id.clear, "method 'clearSearch'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap calls clearSearch
    // once.
    view7f080070.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clearSearch();
      }
    });
  }

  @Override
  public void unbind() {
    StockItemsFragment target = this.target;
    // A second unbind throws because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemsView = null;
    target.searchView = null;
    target.itemsCountView = null;

    view7f080070.setOnClickListener(null);
    view7f080070 = null;
  }
}
