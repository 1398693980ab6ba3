/*
 * Runs the screen where an appointment is completed. onCreate reads the appointment id from the
 * launching intent, builds the per-activity Dagger component, and then asks the presenter to load
 * the appointment and to check for appliance checks. The presenter chooses a form and calls back
 * setFragment, which shows that form and registers it with the inherited validation. The Next menu
 * item posts a ValidateQuestionsEvent on the Otto bus and then runs validateForms. showNextScreen
 * hands completion to the presenter, which ends by calling showAppointmentList.
 */
package uk.co.lanlano.task.ui.completeappointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.ui.BaseFormActivity;
import uk.co.lanlano.task.ui.GenericDialog;
import uk.co.lanlano.task.ui.appliancechecks.ApplianceChecksActivity;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationCallback;
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationDialog;
import uk.co.lanlano.task.ui.workflow.FormFragment;

public class CompleteAppointmentActivity extends BaseFormActivity implements CompleteAppointmentMvp.View, GenericDialog.Callback, SkipValidationCallback {
    /**
     * Intent extra key. getStartIntent writes it and onCreate reads it, so both must use the same
     * key or appointmentId comes back null.
     */
    private static final String APPOINTMENT_ID = "appointment_id";
    @BindView(R.id.form)
    ViewGroup formView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    CompleteAppointmentMvp.Presenter presenter;

    @Inject
    Bus bus;

    private static final String APPOINTMENT_TYPE = "appointment_type";

    /**
     * Builds the intent that carries the appointment id. onCreate depends on this extra being
     * present.
     */
    public static Intent getStartIntent(Context context, String appointmentId){
        Intent intent = new Intent(context, CompleteAppointmentActivity.class);
        intent.putExtra(APPOINTMENT_ID,appointmentId);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_appointment);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Complete Appointment");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent startIntent = getIntent();

       // appointmentId is inherited from BaseFormActivity. It must be set before the module is
       // built, because the module hands it to the presenter.
       appointmentId = startIntent.getStringExtra(APPOINTMENT_ID);

        // Injection has to happen after the id is read and before the presenter is used. It fills
        // presenter and bus here and the base-class fields through the members injector.
        DaggerCompleteAppointmentComponent.builder()
                .appComponent(getAppComponent())
                .completeAppointmentModule(new CompleteAppointmentModule(this, appointmentId))
                .build()
                .inject(this);

        // start loads the appointment and leads to setFragment. verifyExistingApplianceChecks
        // reads the appointment's fuel type itself.
        presenter.start();
        presenter.verifyExistingApplianceChecks();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete_appointment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.next:
                // Otto delivers events on the posting thread, so subscribers see
                // ValidateQuestionsEvent before validateForms runs.
                bus.post(new ValidateQuestionsEvent());
                validateForms();
                return true;
            // The toolbar up arrow closes the screen without completing the appointment.
            case android.R.id.home:
                finish();
                return true;
            case R.id.skip_validation:
                // Choosing skip in this dialog calls onSkip through the callback set below.
                SkipValidationDialog dialog = SkipValidationDialog.newInstance();
                dialog.show(getFragmentManager(),"skip");
                dialog.setCallback(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stopping the presenter disposes its subscriptions, so no stream calls back into a
        // destroyed activity.
        presenter.stop();

        super.onDestroy();
    }

    @Override
    protected void saveInvalidAnswers(List<FormAnswer> errors) {

    }

    @Override
    public void setFragment(String formId) {
        // After recreation the restored fragment is already in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.form) == null) {
            FormFragment formFragment = FormFragment.newInstance(appointmentId,formId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is added into the R.id.form container that ButterKnife bound.
            transaction.add(R.id.form, formFragment);
            transaction.commit();
        }

        // Registers the form id, so later validation covers this form.
        addFormForValidation(formId);
    }

    @Override
    protected void showNextScreen() {
        // Completion is async. The presenter later calls showAppointmentList once the appointment
        // and its forms are marked.
        presenter.markCompleted(appointmentId);
    }

    @Override
    public void showAppointmentList() {
        Timber.d("Show Appointment list");
        Intent intent = AppointmentsActivity.getStartIntent(this);
        // CLEAR_TOP reuses an existing AppointmentsActivity and drops the activities above it.
        // finish then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showNoApplianceDialog() {
        // The buttons are passed as negative then positive, so "yes" leads to onPositive.
        GenericDialog dialog = GenericDialog.newInstance("Gas Appliance Checks", "You haven't added any gas appliance checks, would you like to add them now?","no", "yes");
        dialog.show(getFragmentManager(),"no_appliances");
        dialog.setCallback(this);
    }

    @Override
    public void onPositive(){
        // Opens appliance checks for the same appointment and leaves this screen on the back
        // stack.
        startActivity(ApplianceChecksActivity.getStartIntent(this, appointmentId));
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onCall(String phoneNumber) {

    }

    @Override
    public void onSkip() {
        // Sets the inherited flag that tells the base form validation to be skipped.
        skipValidation = true;
    }
}
