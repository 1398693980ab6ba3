/*
 * Dialog that asks the user to pick one contract from a list passed in its arguments. newInstance
 * stores the contracts, onCreateView reads them back into a ContractsAdapter shown in a vertical
 * list, and the dialog passes itself to that adapter as its ContractsCallBack. onContractSelected
 * forwards the chosen contract to the registered Callback and dismisses the dialog.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.UserContract;

public class SelectContractDialog extends BaseDialogFragment implements ContractsCallBack {

    public static final String CONTRACTS = "contracts";

    private Unbinder binder;

    private Callback callback;

    @BindView(R.id.contracts) RecyclerView contractsView;

    private ContractsAdapter adapter;

    public static SelectContractDialog newInstance(ArrayList<UserContract> contracts) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(CONTRACTS, contracts);

        SelectContractDialog fragment = new SelectContractDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_contract, container, false);
        binder = ButterKnife.bind(this, view);

        // Contracts are read here rather than in onCreate, so each newly created view re-reads
        // them from the arguments.
        ArrayList<UserContract> contracts = getArguments().getParcelableArrayList(CONTRACTS);
        adapter = new ContractsAdapter(contracts,this);
        contractsView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        contractsView.setLayoutManager(layoutManager);
        // The user cannot cancel the dialog by back press or outside tap; it closes after a
        // contract is picked.
        this.setCancelable(false);
        return view;
    }

    @Override
    public void onDestroy() {
        binder.unbind();
        super.onDestroy();
    }

    public interface Callback {
        void onContractSelected(UserContract contract);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onContractSelected(UserContract contract) {
        // callback is not null-checked, so setCallback must run before a contract can be picked or
        // this throws a NullPointerException.
        callback.onContractSelected(contract);
        this.dismiss();
    }
}
