/*
 * Shows the catalog items of one contract with a live search and lets the user set an order
 * quantity per item. The contract id and name travel in the arguments; onCreate builds the
 * fragment's Dagger graph from them, receives Picasso and a presenter, creates the adapter over a
 * shared items list and starts the presenter. The StockItemsView methods setStockItems and
 * showQuantityDialog refresh that list and open the quantity picker, while typed search text, item
 * clicks and chosen quantities are passed to the presenter.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.CatalogItem;
import uk.co.lanlano.task.database.model.UserContract;

public class StockItemsFragment extends BaseFragment implements StockItemsView,
        Callback, QuantityDialogFragment.OrderItemQuantityCallback {

    public static final String CONTRACT_ID = "contract_id";

    public static final String CONTRACT_NAME = "contract_name";

    private Unbinder binder;

    @BindView(R.id.items) RecyclerView itemsView;

    @BindView(R.id.search) EditText searchView;

    @BindView(R.id.itemsCount) TextView itemsCountView;

    private OrderItemsAdapter adapter;

    private List<CatalogItem> items;

    @Inject
    Picasso picasso;

    @Inject
    StockItemsPresenter presenter;

    public static StockItemsFragment newInstance(UserContract userContract) {

        Bundle args = new Bundle();
        args.putInt(CONTRACT_ID, userContract.getContractId());
        args.putString(CONTRACT_NAME, userContract.getContractName());
        StockItemsFragment fragment = new StockItemsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id falls back to 0, and a missing name comes back as null.
        int contractId = getArguments().getInt(CONTRACT_ID, 0);
        String contractName = getArguments().getString(CONTRACT_NAME);
        // Injection must finish before the adapter is built, since the adapter is given the
        // injected Picasso.
        DaggerStockItemsComponent.builder()
            .appComponent(getAppComponent())
            .stockItemsModule(new StockItemsModule(this, contractId, contractName))
            .build()
            .inject(this);

        // setStockItems refills this same list in place, and it is the list handed to the adapter.
        items = new ArrayList<>();
        adapter = new OrderItemsAdapter(items, picasso, this);

        // The presenter is started before onCreateView runs, so no view is bound yet at this
        // point.
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_items, container, false);
        binder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        itemsView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemsView.addItemDecoration(dividerItemDecoration);
        itemsView.setAdapter(adapter);

        // skip(1) drops the current text that RxTextView emits on subscribe, so no search fires at
        // start; debounce waits for a 300 ms pause, so typing "abc" quickly sends one search for
        // "abc". debounce emits on RxJava's computation scheduler, so presenter.search runs off
        // the main thread, and errors are logged through Timber.
        RxTextView.textChanges(searchView)
                .skip(1)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(t -> presenter.search(t.toString()), Timber::e);

        return view;
    }

    @Override
    public void onDestroy() {
        // binder stays null if no view was ever created.
        if (binder != null) {
            binder.unbind();
        }
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void setStockItems(List<CatalogItem> stockItems) {
        // The list is cleared and refilled, then the adapter is told the whole data set changed;
        // the label is written only once bound, so 12 items show "12 Items".
        items.clear();
        items.addAll(stockItems);
        adapter.notifyDataSetChanged();
        if (itemsCountView != null) {
            itemsCountView.setText(String.valueOf(stockItems.size())+" Items");
        }
    }

    @OnClick(R.id.clear)
    public void clearSearch() {
        // Setting empty text emits a text change, which after the debounce sends an empty search
        // to the presenter.
        searchView.setText("");
    }

    @Override
    public void onItemClicked(CatalogItem item, View view) {
        presenter.showItem(item, view);
    }

    @Override
    public void showQuantityDialog(CatalogItem catalogItem) {
        // An item with no increments opens no dialog, since there would be nothing to pick.
        if(catalogItem.getIncrements().length > 0) {
            QuantityDialogFragment dialogFragment = QuantityDialogFragment.newInstance(catalogItem);
            dialogFragment.show(getActivity().getFragmentManager(), "quantities");
            // The callback is set after show(), which only commits a transaction, so it is in
            // place before the user can select.
            dialogFragment.setCallback(this);
        }
    }

    @Override
    public void onQuantityChanged(CatalogItem catalogItem) {

        // The item arrives with its quantity already set by the dialog.
        presenter.quantityChanged(catalogItem);
    }
}
