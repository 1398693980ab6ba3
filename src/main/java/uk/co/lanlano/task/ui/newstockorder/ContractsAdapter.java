package uk.co.lanlano.task.ui.newstockorder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.UserContract;

/**
 * Lists the user's contracts by name; tapping a row passes that contract to the callback.
 */
public class ContractsAdapter extends RecyclerView.Adapter<ContractsViewHolder> {

    private final List<UserContract> contracts;
    private final ContractsCallBack callback;

    public ContractsAdapter(List<UserContract> contracts, ContractsCallBack callback) {
        this.contracts = contracts;
        this.callback = callback;
    }

    /**
     * The row layout's root is the TextView itself.
     */
    @Override
    public ContractsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_contract, parent, false);
        return new ContractsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContractsViewHolder holder, int position) {
        UserContract contract = contracts.get(position);
        holder.getContractNameView().setText(contract.getContractName());
        holder.getContractNameView().setOnClickListener(v -> callback.onContractSelected(contract));
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        return contracts == null ? 0 : contracts.size();
    }
}
