/*
 * Dialog that lists the allowed quantity increments of one catalog item and reports the chosen
 * one. The item travels in the fragment arguments, is read back in onCreate, and its increments
 * are shown in a vertical RecyclerView with a zero choice placed first. The dialog passes itself
 * to the adapter as its QuantityAdapterCallback; onQuantitySelected then writes the quantity onto
 * the item, hands it to the registered callback and closes the dialog.
 */
package uk.co.lanlano.task.ui.newstockorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.List;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.CatalogItem;

public class QuantityDialogFragment extends BaseDialogFragment implements QuantityAdapterCallback {

    public interface OrderItemQuantityCallback {
        void onQuantityChanged(CatalogItem catalogItem);
    }

    private Unbinder binder;

    public static final String STOCK_ITEM = "stock_item";

    @BindView(R.id.quantity) RecyclerView quantitiesView;

    private CatalogItem catalogItem;

    /**
     * Stays null until setCallback; without it a selection only dismisses the dialog and the
     * item's quantity is left unchanged.
     */
    private OrderItemQuantityCallback callback;

    public void setCallback(OrderItemQuantityCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the item in the arguments, which onCreate reads back; a fragment built without
     * arguments would fail there.
     */
    public static QuantityDialogFragment newInstance(CatalogItem catalogItem) {

        Bundle args = new Bundle();
        args.putParcelable(STOCK_ITEM, catalogItem);
        QuantityDialogFragment fragment = new QuantityDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        catalogItem = getArguments().getParcelable(STOCK_ITEM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_items_quantities, container, false);
        binder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        quantitiesView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        quantitiesView.addItemDecoration(decoration);


        // A mutable list copy of the increments array, so a zero can be inserted at the front.
        List<String> increments = ArrayUtils.toArrayList(catalogItem.getIncrements());

        // Always offer zero as the first choice
        if(increments.size() > 0 && !hasZeroIncrement(increments)) {
            // An empty list stays empty and one already starting with "0" is left alone; for
            // example {"6","12"} becomes {"0","6","12"}.
            increments.add(0, "0");
        }

        OrderQuantityAdapter adapter = new OrderQuantityAdapter(increments, this);
        quantitiesView.setAdapter(adapter);

       return view;
    }

    private boolean hasZeroIncrement(List<String> increments) {
        // Only the first entry is compared, and only against the exact text "0"; the caller checks
        // the list is non-empty first, since get(0) would throw on an empty list.
        return increments.get(0).equals("0");
    }

    @Override
    public void onDestroy() {
        binder.unbind();
        super.onDestroy();
    }

    @Override
    public void onQuantitySelected(int quantity) {
        if(callback != null) {
            // The quantity is set on the same item instance that is then handed to the callback.
            catalogItem.setQuantity(quantity);
            this.callback.onQuantityChanged(catalogItem);
        }
        // The dialog closes whether or not a callback was notified.
        this.dismiss();
    }
}
