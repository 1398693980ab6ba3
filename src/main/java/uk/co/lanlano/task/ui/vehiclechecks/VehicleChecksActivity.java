/*
 * Screen where the user answers vehicle check questions and enters a registration and a mileage.
 * onCreate binds the views, builds the injection component (passing the activity to the module),
 * sets up an adapter over an initially empty question list, and then calls presenter.start(). The
 * View methods below (showQuestions, the error methods, showMissingAnswers and
 * proceedToNextActivity) are the entry points for the presenter. The "next" menu item hands the
 * raw field text to the presenter, and presenter.stop() runs in onDestroy.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.VehicleCheckQuestion;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;

public class VehicleChecksActivity extends BaseActivity implements VehicleChecksMvp.View {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.questions)
  RecyclerView questionsView;

  @BindView(R.id.registrationLayout)
  TextInputLayout registrationLayoutView;

  @BindView(R.id.registration)
  EditText registrationView;

  @BindView(R.id.mileageLayout)
  TextInputLayout mileageLayoutView;

  @BindView(R.id.mileage)
  EditText mileageView;

  @Inject
  VehicleChecksMvp.Presenter presenter;

  private VehicleCheck vehicleCheck;
  private VehicleChecksAdapter adapter;

  public static Intent getStartIntent(Context context) {
    return new Intent(context, VehicleChecksActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vehicle_checks);
    // Binding must come after setContentView, because it looks the views up in the inflated
    // layout; until it runs, every @BindView field is null.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    // getSupportActionBar() is non-null here only because setSupportActionBar was called just
    // above.
    getSupportActionBar().setTitle("Vehicle Check");

    // The presenter field is filled here, so this block must stay before presenter.start();
    // otherwise start would dereference null.
    DaggerVehicleChecksComponent.builder()
        .appComponent(getAppComponent())
        .vehicleChecksModule(new VehicleChecksModule(this))
        .build()
        .inject(this);

    List<VehicleCheckQuestion> questions = new ArrayList<>();

    // The activity and the adapter share this one object and its list, so later updates must
    // change the list in place instead of replacing this field. Registration and mileage on it
    // stay unset, because those values are read straight from the EditTexts.
    vehicleCheck = new VehicleCheck(questions);
    adapter = new VehicleChecksAdapter(this, vehicleCheck);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    questionsView.setLayoutManager(linearLayoutManager);
    questionsView.setAdapter(adapter);
    questionsView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    presenter.start();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The inflated menu must contain an item with id next, or onOptionsItemSelected never reaches
    // the presenter.
    getMenuInflater().inflate(R.menu.additional_pictures, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.next:
        // The text is passed untrimmed and unchecked, and an empty field arrives as "", so all
        // validation is left to the presenter.
        presenter.proceed(
            registrationView.getText().toString(), mileageView.getText().toString());
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onDestroy() {
    // The presenter is stopped before the activity's own teardown in super.onDestroy runs.
    presenter.stop();
    super.onDestroy();
  }

  @Override
  public void showQuestions(VehicleCheck vehicleCheck) {
    // Copy into the list the adapter already holds
    this.vehicleCheck.questions.clear();
    this.vehicleCheck.questions.addAll(vehicleCheck.questions);
    // A full refresh is used because the entire list may have been replaced.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void proceedToNextActivity() {
    startActivity(AppointmentsActivity.getStartIntent(this));
    // finish() removes this screen, so pressing Back from appointments does not return here.
    finish();
  }

  @Override
  public void showRegistrationError(String error) {
    // The message appears under the registration field; setError(null) would clear it.
    registrationLayoutView.setError(error);
  }

  @Override
  public void showMileageError(String error) {
    mileageLayoutView.setError(error);
  }

  @Override
  public void showMissingAnswers(String message) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }
}
