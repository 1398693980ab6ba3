/*
 * Shows the requests and logs for one appointment in two lists, with a last-sync label and a
 * progress bar, and hands all work to an injected presenter that calls back through the Smets2View
 * methods. newInstance stores the appointment id in the arguments. onCreate reads it and builds
 * the presenter through Smets2Component. onCreateView binds the views and attaches the adapters,
 * and only then asks the presenter to start and load data. onStop pauses the presenter, onStart
 * resumes it, and presenterStopped tracks which of the two ran last.
 */
package uk.co.lanlano.task.ui.smets2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragmentNew;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.Smets2Log;
import uk.co.lanlano.task.database.model.Smets2Request;

public class Smets2CommsDialog extends BaseDialogFragmentNew implements Smets2View,
    RequestsCallback {

  @Inject
  Smets2MvpPresenter presenter;

  @BindView(R.id.requests)
  RecyclerView requestsView;

  @BindView(R.id.logs)
  RecyclerView logsView;

  @BindView(R.id.lastSync)
  TextView lastSyncView;

  @BindView(R.id.progress)
  MaterialProgressBar progressBarView;

  private Unbinder unbinder;
  private RequestsAdapter requestsAdapter;
  private LogsAdapter logsAdapter;
  /**
   * True between onStop and the next onStart. It keeps onStart from starting the presenter a
   * second time on the first start, because onCreateView has already started it.
   */
  private boolean presenterStopped;

  private static final String APPOINTMENT_ID = "appointment_id";

  /**
   * onCreate reads the appointment id from the arguments set here. A dialog created without them
   * gets null from getArguments, and reading the id from that fails.
   */
  public static Smets2CommsDialog newInstance(String appointmentId) {
    Bundle args = new Bundle();
    args.putString(APPOINTMENT_ID, appointmentId);
    Smets2CommsDialog fragment = new Smets2CommsDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    String appointmentId = args.getString(APPOINTMENT_ID);
    DaggerSmets2Component.builder()
        .appComponent(getAppComponent())
        .smets2Module(new Smets2Module(this, appointmentId))
        .build()
        .inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_smets2, container, false);
    unbinder = ButterKnife.bind(this, view);
    RecyclerView.LayoutManager requestsLayoutManager = new LinearLayoutManager(getActivity());
    requestsView.setLayoutManager(requestsLayoutManager);
    requestsAdapter = new RequestsAdapter(this);
    requestsView.setAdapter(requestsAdapter);

    RecyclerView.LayoutManager logsLayoutManager = new LinearLayoutManager(getActivity());
    logsView.setLayoutManager(logsLayoutManager);
    logsAdapter = new LogsAdapter();
    logsView.setAdapter(logsAdapter);

    // The adapters must be attached before these calls, because showRequests and showLogs write
    // straight into them.
    presenter.start();
    presenter.getS2Appointment();
    presenter.startLastSyncTimeAgoTimer();
    presenter.getRequests();
    presenter.getLogs();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (presenterStopped) {
      presenterStopped = false;
      presenter.start();
      // Restarts the timer and reloads both lists, but does not call getS2Appointment again as
      // onCreateView does.
      presenter.startLastSyncTimeAgoTimer();
      presenter.getRequests();
      presenter.getLogs();
    }
  }

  @Override
  public void onStop() {
    // Stopped here and started again in onStart when the dialog returns without a new view.
    presenter.stop();
    presenterStopped = true;
    super.onStop();
  }

  @Override
  public void onDestroy() {
    unbinder.unbind();
    super.onDestroy();
  }

  @Override
  public void showRequests(List<Smets2Request> requests) {
    Timber.i("size = " + requests.size());
    requestsAdapter.setRequests(requests);
  }

  @Override
  public void showLogs(List<Smets2Log> logs) {
    Timber.i("size = " + logs.size());
    logsAdapter.setLogs(logs);
  }

  @Override
  public void setLastSync(String when) {
    lastSyncView.setText(when);
  }

  @Override
  public void displayMessage(String msg) {
    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onSendRequest(int position) {
    presenter.sendRequest(position);
  }

  @OnClick(R.id.refresh)
  public void onRefresh() {
    Timber.tag("S2").log(10, "user clicked refresh");
    presenter.getS2Appointment();
  }

  @OnClick(R.id.close)
  public void onClose() {
    dismiss();
  }

  @Override
  public void setProgressVisibility(boolean visible) {
    // The bar is null before binding and after unbind, so presenter updates that arrive then are
    // ignored. INVISIBLE keeps the bar's layout space while it is hidden.
    if (progressBarView != null) {
      progressBarView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }

}
