/*
 * Binds the quantity dialog's RecyclerView from its layout when constructed, failing if the view
 * is missing, and clears that field again on unbind.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class QuantityDialogFragment_ViewBinding implements Unbinder {
  private QuantityDialogFragment target;

  public QuantityDialogFragment_ViewBinding(QuantityDialogFragment target, View source) {
    this.target = target;

    target.quantitiesView = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantitiesView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuantityDialogFragment target = this.target;
    // A second unbind call throws, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantitiesView = null;
  }
}
