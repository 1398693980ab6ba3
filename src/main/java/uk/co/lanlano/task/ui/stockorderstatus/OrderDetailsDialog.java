/*
 * newInstance stores a submission id and date in the arguments. onCreate injects the repository
 * and Gson, subscribes to the stored submission with that id, parses its JSON payload into a stock
 * order request and hands the item list to an adapter created with the fragment. onCreateView
 * attaches that adapter to the list and shows the date as the title. The subscription lasts from
 * onCreate to onDestroy, not just while the view exists.
 */
package uk.co.lanlano.task.ui.stockorderstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.ui.ordercheckout.OrderItem;
import uk.co.lanlano.task.ui.ordercheckout.StockOrderRequest;

/**
 * Lists the items and quantities of one stored stock order, read back from the submission's JSON
 * payload, under the submission date as its title.
 */
public class OrderDetailsDialog extends BaseDialogFragment {

	/**
	 * Private argument keys, so only newInstance can write arguments this dialog understands.
	 */
	private static final String SUBMISSION_ID = "submission_id";
	private static final String SUBMISSION_DATE = "submission_date";

	@Inject
	HttpSubmissionRepo httpSubmissionRepo;

	@Inject
	Gson gson;

	TextView titleView;
	RecyclerView orderItemsView;

	private final OrderDetailsAdapter adapter = new OrderDetailsAdapter();

	private final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Id and date go through arguments so they survive fragment re-creation.
	 */
	public static OrderDetailsDialog newInstance(int submissionId, String submissionDate) {
		OrderDetailsDialog dialog = new OrderDetailsDialog();
		Bundle args = new Bundle();
		args.putInt(SUBMISSION_ID, submissionId);
		args.putString(SUBMISSION_DATE, submissionDate);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getAppComponent().inject(this);

		// getInt yields 0 if the id argument is missing, and 0 is then looked up like any other
		// id.
		int submissionId = getArguments().getInt(SUBMISSION_ID);

		// The adapter exists from the start, so items that arrive before or after the view is
		// created are both shown.
		disposables.add(httpSubmissionRepo.getById(submissionId)
				.map(submission -> {
					// Gson returns null for a null or empty payload, which the next two lines turn
					// into an empty list.
					StockOrderRequest request = gson.fromJson(submission.getJsonPayload(), StockOrderRequest.class);
					List<OrderItem> items = request == null ? null : request.getItems();
					// For example, a payload with no items field gives a request whose items are
					// null, and the adapter receives an empty list rather than null.
					return items == null ? new ArrayList<OrderItem>() : items;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(adapter::setOrderItems, Timber::e));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_order_details, container, false);

		titleView = view.findViewById(R.id.title);
		orderItemsView = view.findViewById(R.id.orderItems);

		titleView.setText(getArguments().getString(SUBMISSION_DATE));

		orderItemsView.setLayoutManager(new LinearLayoutManager(getActivity()));
		orderItemsView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		orderItemsView.setAdapter(adapter);

		view.findViewById(R.id.close).setOnClickListener(v -> dismiss());

		return view;
	}

	@Override
	public void onDestroy() {
		// Cleared here, not in onDestroyView, because the subscription was made in onCreate and
		// the adapter outlives the view.
		disposables.clear();
		super.onDestroy();
	}
}
