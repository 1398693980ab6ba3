/*
 * Binds the contract dialog's RecyclerView from its layout when constructed, failing if the view
 * is missing, and nulls it on unbind.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.co.lanlano.task.R;

public class SelectContractDialog_ViewBinding implements Unbinder {
  private SelectContractDialog target;

  public SelectContractDialog_ViewBinding(SelectContractDialog target, View source) {
    this.target = target;

    target.contractsView = Utils.findRequiredViewAsType(source, R.id.contracts, "field 'contractsView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectContractDialog target = this.target;
    // A second unbind throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractsView = null;
  }
}
