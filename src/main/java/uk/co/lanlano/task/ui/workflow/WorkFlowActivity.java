/*
 * Runs the meter-exchange workflow screen for one appointment: a tabbed pager of forms, the meter
 * identifiers, and, for Smets2 jobs, a strip of comms-request labels with coloured status dots.
 * The appointment id arrives as an intent extra. Once the camera permission is granted, the
 * appointment row is loaded, which fills the header, chooses the forms and, for Smets2 jobs,
 * starts a readiness check for each stored request. Pressing next validates the forms; the
 * showNextScreen hook then checks removed serials against the expected ones and checks for pending
 * Smets2 requests before proceed() marks the forms ready and leaves the screen.
 */
package uk.co.lanlano.task.ui.workflow;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.Form;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.database.model.Smets2Request;
import uk.co.lanlano.task.event.Lock;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.Smets2RequestRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.BaseFormActivity;
import uk.co.lanlano.task.ui.abort.AbortActivity;
import uk.co.lanlano.task.ui.additionalpictures.AdditionalPicturesActivity;
import uk.co.lanlano.task.ui.allstop.AllStopActivity;
import uk.co.lanlano.task.ui.appliancechecks.ApplianceChecksActivity;
import uk.co.lanlano.task.ui.appointment.AppointmentActivity;
import uk.co.lanlano.task.ui.appointments.AppointmentsActivity;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.completeappointment.CompleteAppointmentActivity;
import uk.co.lanlano.task.ui.hotworks.HotWorksActivity;
import uk.co.lanlano.task.ui.skipvalidation.SkipOutOfHoursDialog;
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationCallback;
import uk.co.lanlano.task.ui.skipvalidation.SkipValidationDialog;
import uk.co.lanlano.task.ui.smets2.S2QuestionsDialog;
import uk.co.lanlano.task.ui.smets2.Smets2CommsDialog;
import uk.co.lanlano.task.ui.smets2stock.Smets2StockActivity;
import uk.co.lanlano.task.util.DateUtil;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class WorkFlowActivity extends BaseFormActivity implements
        SkipValidationCallback,
        Callback {

    private static final int CAMERA_PERMISSION = 100;

    /**
     * Intent extra key written by getStartIntent and read back in onCreate; the two must match or
     * appointmentId ends up null.
     */
    private static final String APPOINTMENT_ID = "appointment_id";
    private FormPagerAdapter adapter;

    /**
     * Builds the intent for this screen, carrying the appointment id that onCreate and every later
     * DAO query depend on.
     */
    public static Intent getStartIntent(Context context, String appointmentId) {
        Intent intent = new Intent(context, WorkFlowActivity.class);
        intent.putExtra(APPOINTMENT_ID, appointmentId);
        return intent;
    }

    @BindView(R.id.tabs)
    TabLayout tabStrip;
    @BindView(R.id.toolbar)
    Toolbar toolbarView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mpan)
    TextView mpanView;
    @BindView(R.id.mprn)
    TextView mprnView;
    @BindView(R.id.elecMsn)
    TextView elecMsnView;
    @BindView(R.id.gasMsn)
    TextView gasMsnView;
    @BindView(R.id.fab)
    FloatingActionButton fabView;
    @BindView(R.id.commsReplacement)
    TextView commsReplacementView;
    @BindView(R.id.elecComms)
    TextView elecCommsView;
    @BindView(R.id.elecDecom)
    TextView elecDecomView;
    @BindView(R.id.gasComms)
    TextView gasCommsView;
    @BindView(R.id.gasDecom)
    TextView gasDecomView;
    @BindView(R.id.ihdComms)
    TextView ihdCommsView;
    @BindView(R.id.ppmidComms)
    TextView ppmidCommsView;
    @BindView(R.id.ppmidElecComms)
    TextView ppmidElecCommsView;
    @BindView(R.id.ppmidGasComms)
    TextView ppmidGasCommsView;
    @BindView(R.id.smets2Comms)
    HorizontalScrollView smets2CommsView;

    @Inject
    FormsRepo formsRepo;
    @Inject
    StorageManager storageManager;
    @Inject
    Bus bus;
    @Inject
    ConfigDao configDao;
    @Inject
    AppointmentsDao appointmentsDao;
    @Inject
    AppointmentsRepo appointmentsRepo;
    @Inject
    AppointmentEventsRepository eventsRepo;
    @Inject
    JobScheduler jobScheduler;
    /**
     * Job scheduled from proceed() for site surveys and investigations; the name qualifier chooses
     * which JobInfo binding is injected.
     */
    @Inject
    @Named("surveys")
    JobInfo jobInfo;
    @Inject
    Smets2Repo smets2Repo;
    @Inject
    FormAnswerValidator formAnswerValidator;
    @Inject
    Smets2RequestRepo smets2RequestRepo;
    @Inject
    FormAnswersDao formAnswersDao;

    private Appointment appointment;
    /**
     * Time setting loaded from config in onCreate; it stays null until the read succeeds or if the
     * key is missing, and then skip validation always opens the standard dialog.
     */
    private String outOfHoursSkipValidation;
    /**
     * Existing meter serials copied from the appointment; showNextScreen compares the entered
     * removed serials against these values.
     */
    private String elecRemovedMsn;
    private String gasRemovedMsn;
    /**
     * Set once the user chooses to ignore a serial mismatch and never cleared, so later passes
     * through showNextScreen skip the mismatch check for the rest of this activity's life.
     */
    private boolean ignoreMismatch;
    /**
     * Read by onCreateOptionsMenu to decide whether the Smets2 stock item is shown; false until a
     * recommission appointment has loaded.
     */
    private boolean showStockMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_flow);
        // Views are bound and dependencies injected before anything below touches the pager, the
        // DAOs or the bus.
        ButterKnife.bind(this);
        getAppComponent().inject(this);

        setSupportActionBar(toolbarView);

        appointmentId = getIntent().getStringExtra(APPOINTMENT_ID);

        adapter = new FormPagerAdapter(getSupportFragmentManager(), appointmentId, formNames);
        viewPager.setAdapter(adapter);
        tabStrip.setupWithViewPager(viewPager);

        // Keeps up to five pages on each side of the current one alive, so form fragments are not
        // destroyed and rebuilt while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(5);
        // The appointment is loaded only from inside checkPermissions, so nothing below the header
        // is filled in until the camera permission is granted.
        checkPermissions();

        // This starts independently of the appointment load; it needs only appointmentId.
        displayCommmsReadinessStatus();

        // Only the first value is taken; if the stream ends with no value, firstOrError fails, the
        // error is logged, and outOfHoursSkipValidation stays null.
        disposables.add(
                configDao.getByKey("OUT_OF_HOURS_SKIP_VALIDATION_TIME")
                        .firstOrError()
                        .subscribe(
                                config -> outOfHoursSkipValidation = config.value,
                                Timber::e)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means onLock events arrive only while the
        // screen is in the foreground.
        bus.register(this);

        // Covers a lock that was set while this screen was paused, since bus events posted then
        // were not delivered here.
        boolean lockApp = storageManager.getBoolean("lock_app");
        if (lockApp) {
            startActivity(AllStopActivity.Companion.getStartIntent(this));
        }
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every subscription this screen started, including the long-lived request and
        // answer streams, so none of them touch views after the activity is destroyed.
        disposables.clear();
    }

    @AfterPermissionGranted(CAMERA_PERMISSION)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        // When the permission is missing, the request is made and this method returns; the grant
        // callback reruns it and then takes the else branch.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(
                    this,
                    "Task requires permission to use the camera.\nPlease tap ALLOW on the next dialogue.",
                    CAMERA_PERMISSION,
                    perms);
        } else {
            getAppointment();
        }
    }

    private void getAppointment() {

        // The read runs on an io thread, and the view updates run on the main thread. filter turns
        // the chain into a Maybe: for a non-Smets2 job it completes empty and setSmetsRequests
        // never runs. For a Smets2 job, the request list is read once and each request is
        // processed.
        disposables.add(
                appointmentsDao.get(appointmentId)
                        .subscribeOn(Schedulers.io())
                        .firstOrError()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(this::setAppointmentData)
                        .doOnSuccess(this::showSmets2Stock)
                        .filter(this::isSmets2Job)
                        .observeOn(Schedulers.io())
                        .flatMapSingle(appointment -> smets2Repo.getRequests(appointmentId).firstOrError())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setSmetsRequests,
                                Timber::e)
        );
    }

    private void showSmets2Stock(Appointment appointment) {
        // invalidateOptionsMenu makes the menu rebuild, and onCreateOptionsMenu reads
        // showStockMenu during that rebuild to show the stock item.
        if (appointment.appointmentTypeConstant.equals("RECOMMISSION")) {
            invalidateOptionsMenu();
            showStockMenu = true;
        }
    }

    /**
     * Acts as a predicate with side effects: for a Smets2 job it also reveals the comms strip and
     * the floating button before letting the chain go on.
     */
    private boolean isSmets2Job(Appointment appointment) {
        if (appointment.isSmets2()) {
            smets2CommsView.setVisibility(View.VISIBLE);
            fabView.show();
            return true;
        }

        return false;
    }

    private void setQuestionsMandatory() {
        switch (appointment.fuelTypeConstant) {
            case "DUAL":
                formAnswersDao.updateMandatory(appointment.id, "elec_new_guid", true);
                formAnswersDao.updateMandatory(appointment.id, "gas_new_guid", true);
                break;
            case "GAS":
                formAnswersDao.updateMandatory(appointment.id, "gas_new_guid", true);
                break;
            case "ELECTRIC":
                formAnswersDao.updateMandatory(appointment.id, "elec_new_guid", true);
                break;
        }
    }

    /**
     * Fills the header from the appointment, then picks the workflow forms from the job type and
     * appointment type. notifyDataSetChanged follows so the pager rebuilds its tabs for that set.
     */
    private void setAppointmentData(Appointment appointment) {
        elecRemovedMsn = appointment.existingElectricMsn;
        gasRemovedMsn = appointment.existingGasMsn;

        Timber.i(elecRemovedMsn);
        Timber.i(gasRemovedMsn);

        mpanView.setText("MPAN: " + appointment.mpan);
        elecMsnView.setText("ELEC: " + appointment.existingElectricMsn);
        mprnView.setText("MPRN: " + appointment.mprn);
        gasMsnView.setText("GAS: " + appointment.existingGasMsn);

        setFormForValidation(Form.getWorkFlowForms(appointment.jobTypeConstant, appointment.appointmentTypeConstant));
        adapter.notifyDataSetChanged();

        // Stored last; the readiness checks started from setSmetsRequests read this field, and
        // they run later in the same chain, after it is set.
        this.appointment = appointment;
    }

    private void setSmetsRequests(List<Smets2Request> requests) {
        for (Smets2Request request : requests) {
            setSmets2Request(request);
        }
    }

    /**
     * Each request type starts its own readiness check and reveals its label; types with no case
     * here are ignored. The type-to-view mapping is repeated in onCommsRequestClicked and
     * updateStatusUI, so the three switches must be changed together.
     */
    private void setSmets2Request(Smets2Request request) {
        switch (request.getType()) {
            case 1:
                checkElecCommsReady();
                elecCommsView.setVisibility(View.VISIBLE);
                break;
            case 2:
                checkGasCommsReady();
                gasCommsView.setVisibility(View.VISIBLE);
                break;
            case 6:
                checkElecDecomReady();
                elecDecomView.setVisibility(View.VISIBLE);
                break;
            case 7:
                checkGasDecomReady();
                gasDecomView.setVisibility(View.VISIBLE);
                break;
            case 5:
                checkCommsReplacementReady();
                commsReplacementView.setVisibility(View.VISIBLE);
                break;
            case 20:
                checkPpmidReady();
                ppmidCommsView.setVisibility(View.VISIBLE);
                break;
            case 8:
                checkIhdReady();
                ihdCommsView.setVisibility(View.VISIBLE);
                break;
            case 23:
                checkPpmidElecReady();
                ppmidElecCommsView.setVisibility(View.VISIBLE);
                break;
            case 22:
                checkPpmidGasReady();
                ppmidGasCommsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.workflow, menu);
        // Called again after invalidateOptionsMenu, so the stock item follows the current value of
        // showStockMenu.
        menu.findItem(R.id.smets2Stock).setVisible(showStockMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.abort: {
                startActivity(AbortActivity.getStartIntent(this, appointmentId));
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Abort"));
                return true;
            }
            // Two menu ids open the same screen; the analytics label records which of the two was
            // pressed.
            case R.id.additionalPics:
            case R.id.additionalPictures: {
                startActivity(AdditionalPicturesActivity.getStartIntent(this, appointmentId));
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", item.getItemId() == R.id.additionalPictures ? "Additional Pictures" : "Additional Pictures Menu"));
                return true;
            }
            case R.id.applianceChecks: {
                startActivity(ApplianceChecksActivity.getStartIntent(this, appointmentId));
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Appliance Checks"));
                return true;
            }
            case R.id.smets2Stock: {
                startActivity(Smets2StockActivity.getIntent(this, appointmentId));
                return true;
            }
            case R.id.details: {
                startActivity(AppointmentActivity.getIntent(this, appointmentId, true));
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Job Details"));
                return true;
            }
            case R.id.hotWorks: {
                startActivity(HotWorksActivity.getStartIntent(this, appointmentId));
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Hot Works"));
                return true;
            }
            // Posts the validation event first and validates the forms second. Otto delivers
            // events on the posting thread, so bus subscribers handle ValidateQuestionsEvent
            // before validateForms runs.
            case R.id.next: {
                bus.post(new ValidateQuestionsEvent());
                validateForms();
                Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Validate Questions"));
                return true;
            }
            case R.id.skip_validation: {
                // The out-of-hours dialog is used only when the configured time is loaded and
                // DateUtil reports the current time as within it. Otherwise the standard dialog is
                // shown, and only that path logs the analytics event.
                if (outOfHoursSkipValidation != null &&
                        DateUtil.isTimeWithIn(outOfHoursSkipValidation)) {

                    SkipOutOfHoursDialog skipDialog = SkipOutOfHoursDialog.newInstance();
                    skipDialog.show(getSupportFragmentManager(), "skip");
                    skipDialog.setCallback(appointmentId, this);

                } else {
                    SkipValidationDialog dialog = SkipValidationDialog.newInstance();
                    dialog.show(getFragmentManager(), "skip");
                    dialog.setCallback(this);
                    Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Skip Validation"));
                }

                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.fab)
    public void onFabClicked() {
        Smets2CommsDialog
                .newInstance(appointmentId)
                .show(getSupportFragmentManager(), "comms");
    }

    @OnClick(
            {
                    R.id.elecComms,
                    R.id.gasComms,
                    R.id.elecDecom,
                    R.id.gasDecom,
                    R.id.commsReplacement,
                    R.id.ihdComms,
                    R.id.ppmidElecComms,
                    R.id.ppmidGasComms,
                    R.id.ppmidComms
            }
    )
    public void onCommsRequestClicked(View view) {
        // Maps each comms label to its request type, using the same numbers as setSmets2Request.
        // For example, tapping the gas decom label opens the questions for type 7.
        switch (view.getId()) {
            case R.id.elecComms:
                showQuestions(1);
                break;
            case R.id.gasComms:
                showQuestions(2);
                break;
            case R.id.elecDecom:
                showQuestions(6);
                break;
            case R.id.gasDecom:
                showQuestions(7);
                break;
            case R.id.commsReplacement:
                showQuestions(5);
                break;
            case R.id.ppmidComms:
                showQuestions(20);
                break;
            case R.id.ihdComms:
                showQuestions(8);
                break;
            case R.id.ppmidElecComms:
                showQuestions(23);
                break;
            case R.id.ppmidGasComms:
                showQuestions(22);
                break;
        }
    }

    /**
     * Passes the appointment's fuel type and appointment type so the dialog can pick its
     * questions; this needs the appointment to have loaded.
     */
    private void showQuestions(int type) {
        S2QuestionsDialog
                .newInstance(appointmentId, type, appointment.fuelTypeConstant, appointment.appointmentTypeConstant)
                .show(getSupportFragmentManager(), "questions");
    }

    /**
     * Callback from the skip dialog. Once set, showNextScreen writes "Yes" to
     * meta_skip_validation, and isSmets2RequestsPending lets the chain proceed even with requests
     * still in progress.
     */
    @Override
    public void onSkip() {
        skipValidation = true;
    }

    @Override
    public void onCall(String phoneNumber) {
        Uri number = Uri.parse("tel:" + phoneNumber);
        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(number);
            startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
        }
    }

    @Override
    protected void showNextScreen() {

        // Reads the two removed-serial answers and the skip flag answer once. It builds the list
        // of serial mismatches, then applies two gates: first the mismatch check, then the
        // pending-request check. proceed() runs only if both gates pass. A gate that fails ends
        // the chain quietly, after showing its own dialog or toast.
        disposables.add(
                formAnswersDao.get(appointmentId, "elec_removed_serial", "gas_removed_serial", "meta_skip_validation")
                        .firstOrError()
                        .map(formAnswers -> {
                            ArrayList<MismatchedSerial> mismatches = new ArrayList<>();

                            for (FormAnswer answer : formAnswers) {

                                // A comparison is made only when the appointment holds a non-empty
                                // expected serial and an answer exists. For example, an expected
                                // elec MSN of E123 with an entered E124 adds
                                // MismatchedSerial(E123, E124, elec_removed_serial), while a null
                                // expected serial adds nothing.
                                if (answer.key.equals("elec_removed_serial") &&
                                        elecRemovedMsn != null && !elecRemovedMsn.isEmpty() &&
                                        answer.answer != null) {

                                    Timber.i(elecRemovedMsn + " - " + answer.answer);
                                    if (!answer.answer.equals(elecRemovedMsn))
                                        mismatches.add(new MismatchedSerial(elecRemovedMsn, answer.answer, "elec_removed_serial"));

                                } else if (answer.key.equals("gas_removed_serial") &&
                                        gasRemovedMsn != null && !gasRemovedMsn.isEmpty() &&
                                        answer.answer != null) {

                                    Timber.i(gasRemovedMsn + " - " + answer.answer);
                                    if (!answer.answer.equals(gasRemovedMsn))
                                        mismatches.add(new MismatchedSerial(gasRemovedMsn, answer.answer, "gas_removed_serial"));
                                }

                                // This runs whatever the serial outcome, so the skip flag answer
                                // is updated on every pass, even when a gate later stops the
                                // chain.
                                if (answer.key.equals("meta_skip_validation")) {
                                    answer.answer = skipValidation ? "Yes" : "No";
                                    formAnswersDao.update(answer);
                                }
                            }

                            return mismatches;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(answers -> isRemoveSerialMismatch(answers))
                        .observeOn(Schedulers.io())
                        .flatMapSingle(answers -> smets2Repo.getRequestsInProgress(appointmentId).firstOrError())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(requests -> isSmets2RequestsPending(requests))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                answers -> proceed(),
                                Timber::e
                        )
        );
    }


    /**
     * Returns true when the flow may continue. With mismatches present, it shows the dialog with
     * this activity as callback and stops; the user's choice then arrives in amendMismatch or
     * ignoreMismatch.
     */
    private boolean isRemoveSerialMismatch(ArrayList<MismatchedSerial> mismatches) {

        if (ignoreMismatch) return true;

        if (mismatches.size() > 0) {
            RemovedSerialMismatchDialog dialog = RemovedSerialMismatchDialog.Companion.getInstance(mismatches);
            dialog.show(getFragmentManager(), "mismatch_dialog");
            dialog.callback = this;
            return false;
        }

        return true;
    }

    /**
     * Returns true when the flow may continue: always when validation was skipped, otherwise only
     * when no request is in progress. An empty list passes.
     */
    private boolean isSmets2RequestsPending(List<Smets2Request> requests) {
        if (skipValidation) return true;

        if (requests.size() > 0) {
            Toast.makeText(this, "Smets 2 requests pending", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void proceed() {
        // Marks every workflow form ready to submit on an io thread, working from a copy of
        // formNames taken there.
        disposables.add(Observable.just(appointmentId)
                .subscribeOn(Schedulers.io())
                .map(id -> new ArrayList<>(formNames))
                .subscribe(forms -> formsRepo.markReadyToSubmit(appointmentId, forms), Timber::e));

        // Survey-type jobs finish here; every other job type goes on to the completion screen.
        if (appointment.jobTypeConstant.equals("SITE_SURVEY") ||
                appointment.jobTypeConstant.equals("SITE_INVESTIGATION")) {

            // JobScheduler.schedule returns RESULT_SUCCESS or RESULT_FAILURE; the check treats any
            // value of zero or less as failure and only logs it.
            int resultCode = jobScheduler.schedule(jobInfo);
            if (resultCode <= 0) {
                Timber.e("Failed to name post surveys job");
            } else {
                Timber.d("Send surveys job scheduled! id = " + jobInfo.getId());
            }

            eventsRepo.logEvent(appointment.id, "COMPLETED");
            // Updates the stored work state of the appointment and marks the Meta form ready, so
            // the appointment is recorded as complete alongside the COMPLETED event.
            appointment.workState = 5;
            appointmentsDao.update(appointment);
            formsRepo.markReadyToSubmit(appointmentId, "Meta");

            Intent startAppointments = AppointmentsActivity.getStartIntent(this);
            // CLEAR_TOP returns to an existing appointments list instead of stacking a new one,
            // and finish() removes this screen.
            startAppointments.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startAppointments);
            finish();

        } else {
            startActivity(CompleteAppointmentActivity.getStartIntent(this, appointmentId));
        }
    }

    @Override
    protected void saveInvalidAnswers(List<FormAnswer> invalidAnswers) {

        disposables.add(formAnswersDao.get(appointmentId, "meta_invalid_fields")
                .firstOrError()
                .subscribe(
                        result -> {
                            result.answer = concatenateAnswers(invalidAnswers);
                            formAnswersDao.update(result);
                        }, Timber::e));
    }

    /**
     * Writes one "text: answer" entry per invalid answer, each ending in a comma and a newline.
     * For example, two answers give "Read: 12, \nSerial: x, \n". An empty list gives an empty
     * string.
     */
    private String concatenateAnswers(List<FormAnswer> invalidAnswers) {
        StringBuilder sb = new StringBuilder();
        for (FormAnswer answer : invalidAnswers) {
            sb.append(answer.text);
            sb.append(": ");
            sb.append(answer.answer);
            sb.append(", \n");
        }

        return sb.toString();
    }


    @Subscribe
    public void onLock(Lock lock) {
        startActivity(AllStopActivity.Companion.getStartIntent(this));
    }

    @Override
    public void amendMismatch() {
        Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Amend Mismatch"));

        disposables.add(formAnswersDao.getOrDefault(appointmentId, "meta_serials_mismatch_warning")
                .firstOrError()
                .subscribe(
                        metaAnswer -> {
                            // getOrDefault yields an answer with no id when none is stored; only a
                            // stored answer is updated, and the missing case is just logged.
                            if (metaAnswer.id != null) {
                                metaAnswer.answer = "Amended";
                                formAnswersDao.update(metaAnswer);
                            } else {
                                Timber.e("Mismatch question not found");
                            }
                        }, Timber::e));
    }

    @Override
    public void ignoreMismatch() {
        Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Ignore Mismatch"));
        disposables.add(formAnswersDao.getOrDefault(appointmentId, "meta_serials_mismatch_warning")
                .firstOrError()
                .subscribe(
                        metaAnswer -> {
                            if (metaAnswer.id != null) {
                                metaAnswer.answer = "Ignored";
                                formAnswersDao.update(metaAnswer);
                            } else {
                                Timber.e("Mismatch question not found");
                            }

                            // The flag is set even when the warning answer was not found.
                            // Rerunning showNextScreen then passes the mismatch gate and moves on
                            // to the pending-request gate.
                            ignoreMismatch = true;
                            showNextScreen();

                        }, Timber::e));
    }


    @OnClick(R.id.mpan)
    public void onInfoClicked() {
        startActivity(AppointmentActivity.getIntent(this, appointment.id, true));

        Answers.getInstance().logCustom(new CustomEvent("Button Pressed").putCustomAttribute("Label", "Job Details Text"));
    }

    /**
     * Each readiness check loads the answers for the question keys that the request repo lists for
     * one request type, fuel type and appointment type, then validates them. The read is not cut
     * to its first value, so any later emission of these answers reruns the check while the
     * subscription lives.
     */
    private void checkElecDecomReady() {
        disposables.add(
                formAnswersDao.get(appointmentId,
                        smets2RequestRepo.getRequestQuestionKeys(6, appointment.fuelType, appointment.appointmentTypeConstant)
                ).subscribe(answers -> validateAnswers(answers, 6), Timber::e)
        );
    }

    private void checkGasDecomReady() {
        disposables.add(
                formAnswersDao.get(appointmentId,
                        smets2RequestRepo.getRequestQuestionKeys(7, appointment.fuelType, appointment.appointmentTypeConstant)
                ).subscribe(answers -> validateAnswers(answers, 7), Timber::e)
        );
    }

    private void checkCommsReplacementReady() {
        disposables.add(
                formAnswersDao.get(appointmentId,
                        smets2RequestRepo.getRequestQuestionKeys(5, appointment.fuelType, appointment.appointmentTypeConstant)
                ).subscribe(answers -> validateAnswers(answers, 5), Timber::e)
        );
    }

    private void checkElecCommsReady() {
        disposables.add(
                formAnswersDao.get(appointmentId,
                        smets2RequestRepo.getRequestQuestionKeys(1, appointment.fuelType, appointment.appointmentTypeConstant)
                ).subscribe(
                        answers -> validateAnswers(answers, 1), Timber::e)
        );
    }

    /**
     * This check and the ones below pass fuelTypeConstant for the fuel argument; the three above
     * pass fuelType.
     */
    private void checkGasCommsReady() {
        disposables.add(formAnswersDao.get(appointmentId,
                smets2RequestRepo.getRequestQuestionKeys(
                        2,
                        appointment.fuelTypeConstant,
                        appointment.appointmentTypeConstant)
        ).subscribe(
                answers -> validateAnswers(answers, 2), Timber::e
        ));
    }

    private void checkPpmidReady() {
        disposables.add(formAnswersDao.get(appointmentId,
                smets2RequestRepo.getRequestQuestionKeys(
                        20,
                        appointment.fuelTypeConstant,
                        appointment.appointmentTypeConstant)
        ).subscribe(
                answers -> validateAnswers(answers, 20), Timber::e
        ));
    }

    private void checkIhdReady() {
        disposables.add(formAnswersDao.get(appointmentId,
                smets2RequestRepo.getRequestQuestionKeys(
                        8,
                        appointment.fuelTypeConstant,
                        appointment.appointmentTypeConstant)
        ).subscribe(
                answers -> validateAnswers(answers, 8), Timber::e
        ));
    }

    private void checkPpmidElecReady() {
        disposables.add(formAnswersDao.get(appointmentId,
                smets2RequestRepo.getRequestQuestionKeys(
                        23,
                        appointment.fuelTypeConstant,
                        appointment.appointmentTypeConstant)
        ).subscribe(
                answers -> validateAnswers(answers, 23), Timber::e
        ));
    }

    private void checkPpmidGasReady() {
        disposables.add(formAnswersDao.get(appointmentId,
                smets2RequestRepo.getRequestQuestionKeys(
                        22,
                        appointment.fuelTypeConstant,
                        appointment.appointmentTypeConstant)
        ).subscribe(
                answers -> validateAnswers(answers, 22), Timber::e
        ));
    }

    /**
     * The request list is not cut to its first value, so every emission repaints the status dots,
     * including emissions that follow readiness updates written by updateRequestReadiness.
     */
    private void displayCommmsReadinessStatus() {
        disposables.add(
                smets2Repo.getRequests(appointmentId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateRequestsStatus, Timber::e)
        );
    }

    private void updateRequestsStatus(List<Smets2Request> requests) {
        for (Smets2Request request : requests) {
            updateStatusUI(request);
        }
    }

    /**
     * Uses the same type-to-view mapping as setSmets2Request; a request whose type has no case
     * here keeps its current dot.
     */
    private void updateStatusUI(Smets2Request request) {
        switch (request.getType()) {
            case 1:
                setDrawable(elecCommsView, request.getStatus());
                break;
            case 2:
                setDrawable(gasCommsView, request.getStatus());
                break;
            case 6:
                setDrawable(elecDecomView, request.getStatus());
                break;
            case 7:
                setDrawable(gasDecomView, request.getStatus());
                break;
            case 5:
                setDrawable(commsReplacementView, request.getStatus());
                break;
            case 20:
                setDrawable(ppmidCommsView, request.getStatus());
                break;
            case 8:
                setDrawable(ihdCommsView, request.getStatus());
                break;
            case 23:
                setDrawable(ppmidElecCommsView, request.getStatus());
                break;
            case 22:
                setDrawable(ppmidGasCommsView, request.getStatus());
                break;
        }
    }

    // Shows the request status as a coloured dot next to its label
    private void setDrawable(TextView textView, int status) {
        // Statuses 1 and 2 share the orange dot. Status 100 is what updateRequestReadiness writes
        // when every answer passes, and 0 when any answer fails. Any status not listed leaves the
        // existing drawable in place.
        switch (status) {
            case 0:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_grey, 0, 0, 0);
                break;
            case 1:
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_orange, 0, 0, 0);
                break;
            case 3:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_green, 0, 0, 0);
                break;
            case 4:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red, 0, 0, 0);
                break;
            case 100:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_blue, 0, 0, 0);
                break;
        }
    }

    private void validateAnswers(List<FormAnswer> answers, int requestType) {

        // Each answer first goes through the stock check against contracts; filter keeps only the
        // answers that still fail, and toList collects them. An empty answer list yields an empty
        // result, which counts as ready. An error in any single check fails the whole list, and
        // only the error is logged.
        disposables.add(Observable.fromIterable(answers)
                .flatMapSingle(answer -> formAnswerValidator.validateStock(answer, contracts))
                .filter(answer -> validateAnswer(answer))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(invalidAnswers -> updateRequestReadiness(invalidAnswers, requestType),
                        Timber::e));
    }

    /**
     * Writes status 0 for this request type when any answer fails, and 100 when none fail. For
     * example, three answers with one failing give 0, which shows a grey dot.
     */
    private void updateRequestReadiness(List<FormAnswer> inValidAnswers, int requestType) {
        if (inValidAnswers.size() > 0) {
            smets2Repo.updateRequestsNotInProgress(appointmentId, requestType, 0);
        } else {
            smets2Repo.updateRequestsNotInProgress(appointmentId, requestType, 100);
        }
    }

    /**
     * Returns true for an invalid answer. Type 9 answers use the valid flag they already carry
     * after the stock check; all other types run the full validator.
     */
    private boolean validateAnswer(FormAnswer answer) {
        if (answer.type == FormQuestion.TYPE_BARCODE_SCAN_STOCK) {
            return !answer.valid;
        } else {
            return !formAnswerValidator.validateAll(answer);
        }
    }

}
