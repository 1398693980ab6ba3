/*
 * Runs the risk assessment step of an appointment. onCreate reads the appointment id and workflow
 * flag from the intent, registers the Risk Assessment form, adds a RiskFormFragment and loads the
 * appointment. Next posts a ValidateQuestionsEvent, then uses the hot works answer to decide
 * whether the Hot Works form is validated too. When showNextScreen is called, any other risk
 * question answered yes opens a warning dialog, whose callbacks lead to abort, a phone call or
 * onward; otherwise a SMETS2 config dialog or onNextClicked follows. All subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package uk.co.lanlano.task.ui.riskassessment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.otto.Bus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity;
import uk.co.lanlano.task.ui.abort.AbortActivity;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.smets2config.Smets2ConfigDialog;
import uk.co.lanlano.task.ui.smets2stock.Smets2StockActivity;
import uk.co.lanlano.task.ui.workflow.WorkFlowActivity;

public class RiskAssessmentActivity extends BaseFormActivity
        implements RiskEncounteredDialog.Callback,
                   Smets2ConfigDialog.DialogCallback {

    /**
     * The extra keys are shared by getStartIntent and onCreate, so both sides must use the same
     * strings.
     */
    private static final String APPOINTMENT_ID = "appointment_id";
    private static final String IN_WORKFLOW = "in_workflow";

    /**
     * When inWorkflow is true, the activity returns RESULT_OK to its caller instead of opening the
     * next screen, hides the abort item and skips the SMETS2 dialog.
     */
    public static Intent getStartIntent(Context context,
                                        String appointmentId,
                                        boolean inWorkflow) {
        Intent intent = new Intent(context, RiskAssessmentActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);
        intent.putExtra(IN_WORKFLOW, inWorkflow);
        return intent;
    }

    private Appointment appointment;
    private boolean inWorkflow;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.form) ViewGroup formView;

    @Inject Bus bus;
    @Inject FormsRepo formsRepo;
    @Inject AppointmentsDao appointmentsDao;
    @Inject FormAnswersDao formAnswersDao;
    @Inject AppointmentEventsRepository eventsRepo;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_assessment);
        ButterKnife.bind(this);
        getAppComponent().inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Risk Assessment");

        // The main form is always validated; Hot Works is added or removed later in validate,
        // depending on its answer.
        addFormForValidation("Risk Assessment");

        // appointmentId is inherited from BaseFormActivity and must be set before the fragment and
        // the queries below use it.
        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);
        inWorkflow = getIntent().getBooleanExtra(IN_WORKFLOW, false);

        if (savedInstanceState == null) {
            RiskFormFragment riskFormFragment = RiskFormFragment.newInstance(appointmentId);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.form, riskFormFragment);
            transaction.commit();
        }

        // Only the first emission is kept, so later database changes to the appointment do not
        // update this copy.
        disposables.add(
                appointmentsDao.get(appointmentId)
                               .firstElement()
                               .subscribe(appointment -> this.appointment = appointment,
                                          Timber::e)
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.risk_assessment, menu);
        // In workflow mode the abort menu item is hidden.
        if (inWorkflow) menu.findItem(R.id.abort).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.next:
                bus.post(new ValidateQuestionsEvent());
                validate();
                Answers.getInstance()
                       .logCustom(
                               new CustomEvent("Button Pressed")
                                       .putCustomAttribute("Label", "Next - Risk Assessment")
                       );
                return true;
            case R.id.abort:
                startActivity(AbortActivity.getStartIntent(this, appointmentId));
                Answers.getInstance()
                       .logCustom(
                               new CustomEvent("Button Pressed")
                                       .putCustomAttribute("Label", "Abort - Risk Assessment")
                       );
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void validate() {
        // Reads the hot works answer once. A case-insensitive YES adds the Hot Works form to
        // validation, and anything else, including null, removes it: "yes" adds it, "No" removes
        // it. If the query completes empty, firstOrError raises an error, which is logged and
        // validation is skipped.
        disposables.add(
                formAnswersDao.get(appointmentId, "risk_assessment_hot_works")
                              .firstOrError()
                              .toObservable()
                              .subscribe(answer -> {
                                  if (answer.answer != null &&
                                      answer.answer.toUpperCase().equals("YES"))
                                      addFormForValidation("Hot Works");
                                  else
                                      removeForm("Hot Works");
                                  validateForms();
                              }, Timber::e)
        );
    }

    @Override
    protected void saveInvalidAnswers(List<FormAnswer> invalidAnswers) {

    }

    @Override
    protected void showNextScreen() {
        // Loads all Risk Assessment answers once and keeps those answered YES in any case, except
        // the hot works question. For example, hot works=YES plus another question=no gives an
        // empty list and moves on, while another question=Yes gives a list of one and shows the
        // warning.
        disposables.add(
                formAnswersDao.getAll(appointmentId, "Risk Assessment")
                              .firstOrError()
                              .toObservable()
                              .flatMap(list -> Observable.fromIterable(list)
                                                         .filter(answer -> answer.answer != null &&
                                                                           answer.answer.toUpperCase()
                                                                                 .equals("YES") &&
                                                                           !answer.key.equals(
                                                                                   "risk_assessment_hot_works")))
                              .toList()
                              .toObservable()
                              .subscribe(list -> {
                                  // With no risks found, the SMETS2 dialog appears only for a
                                  // SMETS2 appointment outside the workflow whose type constant is
                                  // not RECOMMISSION; every other case goes straight on.
                                  if (list.size() == 0) {
                                      if (appointment.isSmets2() &&
                                          !inWorkflow &&
                                          !appointment.appointmentTypeConstant.equals("RECOMMISSION"))
                                          showSmets2Dialog();
                                      else
                                          onNextClicked();
                                  } else {
                                      showRiskWarningDialog();
                                  }
                              }, Timber::e)
        );
    }

    private void showRiskWarningDialog() {
        RiskEncounteredDialog dialog = RiskEncounteredDialog.newInstance();
        dialog.show(getFragmentManager(), "risk_dialog");
        dialog.setCallback(this);
    }

    private void showSmets2Dialog() {
        Smets2ConfigDialog dialog = Smets2ConfigDialog.newInstance(appointmentId);
        dialog.show(getSupportFragmentManager(), "smets_2_dialog");
        dialog.setCallback(this);
    }

    /**
     * In workflow mode this only returns RESULT_OK and finishes, leaving the appointment and forms
     * untouched. Otherwise it logs STARTED, sets workState to 3, marks both forms ready to submit,
     * saves the appointment and opens the next screen.
     */
    private void onNextClicked() {
        if (inWorkflow) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            return;
        } else {
            eventsRepo.logEvent(appointment.id, "STARTED");
            appointment.workState = 3;
        }

        formsRepo.markReadyToSubmit(appointmentId, "Risk Assessment");
        formsRepo.markReadyToSubmit(appointmentId, "Hot Works");
        appointmentsDao.update(appointment);
        showWorkflow();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending subscriptions, so their callbacks no longer run against the
        // finished activity.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The SMETS2 dialog's save callback continues the same way as a plain next.
     */
    @Override
    public void onSave() {
        onNextClicked();
    }

    /**
     * Continuing past the risk warning shows the SMETS2 dialog for any SMETS2 appointment outside
     * the workflow; otherwise it moves straight on.
     */
    @Override
    public void onProceed() {
        if (appointment.isSmets2() && !inWorkflow)
            showSmets2Dialog();
        else
            onNextClicked();
    }

    @Override
    public void onAbort() {
        startActivity(AbortActivity.getStartIntent(this, appointmentId));
    }

    @Override
    public void onCall(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call. On
        // a device with no dialer, the ActivityNotFoundException is only logged.
        Uri number = Uri.parse("tel:" + phoneNumber);
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(number);
            startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
    }

    /**
     * RECOMMISSION appointments go to the SMETS2 stock screen and all others to the workflow;
     * finishing keeps this screen off the back stack.
     */
    private void showWorkflow() {
        if (appointment.appointmentTypeConstant.equals("RECOMMISSION"))
            startActivity(Smets2StockActivity.getIntent(this, appointmentId));
        else
            startActivity(WorkFlowActivity.getStartIntent(this, appointmentId));
        finish();
    }
}
