/*
 * Shows the items of one order in a dialog, optionally with a confirmation check box and an accept
 * button. getInstance stores the order id and the accept flag in the arguments. onCreate injects
 * the repository, reads those values back and subscribes to the order's items. onCreateView binds
 * the views and reveals the accept controls only when allowed. The items may arrive before or
 * after the view exists, so both places hand the adapter to the list. Accepting reports the order
 * id through a Callback and then dismisses the dialog.
 */
package uk.co.lanlano.task.ui.yourorders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.repository.StockOrdersRepo;

public class StockOrderItemsDialog extends BaseDialogFragment {

	/**
	 * These keys must match between getInstance, which writes them, and onCreate, which reads
	 * them.
	 */
	private static final String ORDER_ID = "order_id";
	private static final String ALLOW_ACCEPT = "allow_accept";

	interface Callback {
		void acceptOrder(int orderId);
	}

	@BindView(R.id.orderItems)
	RecyclerView orderItemsView;

	@BindView(R.id.accept)
	Button acceptView;

	@BindView(R.id.subTitle)
	TextView subTitleView;

	@BindView(R.id.buttons)
	ViewGroup buttonsView;

	@BindView(R.id.check)
	CheckBox checkView;

	@Inject
	StockOrdersRepo stockOrdersRepo;

	private Unbinder binder;

	private Callback callback;

	private int orderId;
	private boolean allowAccept;
	private StockOrderItemsAdapter adapter;

	/**
	 * The values go into the arguments Bundle rather than fields, so they are still available when
	 * the framework re-creates the fragment.
	 */
	public static StockOrderItemsDialog getInstance(int orderId, boolean allowAccept) {
		StockOrderItemsDialog dialog = new StockOrderItemsDialog();
		Bundle args = new Bundle();
		args.putInt(ORDER_ID, orderId);
		args.putBoolean(ALLOW_ACCEPT, allowAccept);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection has to come first, because the getItems call below uses stockOrdersRepo.
		getAppComponent().inject(this);

		allowAccept = getArguments().getBoolean(ALLOW_ACCEPT);
		orderId = getArguments().getInt(ORDER_ID);

		// The adapter is assigned when getItems emits, and handed to the list if its view already
		// exists. Errors are only logged.
		stockOrdersRepo.getItems(orderId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						orderItems -> {
							adapter = new StockOrderItemsAdapter(orderItems);
							if (orderItemsView != null) orderItemsView.setAdapter(adapter);
						},
						Timber::e);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_order_items, container, false);

		binder = ButterKnife.bind(this, view);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		orderItemsView.setLayoutManager(layoutManager);
		// adapter is still null here if the items have not arrived yet. The subscription in
		// onCreate sets it once they do.
		orderItemsView.setAdapter(adapter);
		orderItemsView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

		// When allowAccept is false, these three views keep whatever visibility the layout
		// declares.
		if (allowAccept) {
			subTitleView.setVisibility(View.VISIBLE);
			buttonsView.setVisibility(View.VISIBLE);
			checkView.setVisibility(View.VISIBLE);
		}

		return view;
	}

	@Override
	public void onDestroy() {
		// unbind nulls the bound view fields. After this, a late emission from getItems finds
		// orderItemsView null and skips setAdapter.
		binder.unbind();
		super.onDestroy();
	}

	/**
	 * The accept button is enabled only while the box is checked. Before the first click, its
	 * state comes from the layout.
	 */
	@OnClick(R.id.check)
	public void stockChecked(CheckBox checkView) {
		acceptView.setEnabled(checkView.isChecked());
	}

	@OnClick(R.id.accept)
	public void onAccept() {
		// setCallback is normally called first; after re-creation the host activity is used.
		(callback != null ? callback : (Callback) getActivity()).acceptOrder(orderId);
		dismiss();
	}

	@OnClick(R.id.cancel)
	public void onCancel() {
		dismiss();
	}

	/**
	 * The callback is read only when accept is clicked, so setting it just after show is early
	 * enough.
	 */
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
