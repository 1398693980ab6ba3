/*
 * Drives the appointment screen. start loads the appointment once from AppointmentsDao on an IO
 * thread and shows it. It then asks for the last known location to fetch distance and travel time,
 * seeds form and answer rows, and sets the positive button from the date and from any in-progress
 * appointments. The later view callbacks all read currentAppointment, so they depend on start
 * having delivered it first. Every subscription goes into one CompositeDisposable, which stop
 * disposes.
 */
package uk.co.lanlano.task.ui.appointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.location.Location;
import android.net.Uri;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.database.model.Form;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.network.google.DistanceApi;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.util.DateUtil;

/**
 * Also receives the result of the last-known-location request through onSuccess, because start
 * registers this instance as the listener.
 */
public class AppointmentPresenter implements AppointmentMvp.Presenter, OnSuccessListener<Location> {

    private final AppointmentMvp.View view;
    private final String appointmentId;
    /**
     * When true, start skips the location lookup, so no ETA is requested.
     */
    private final boolean inProgress;
    private final AppointmentsDao appointmentsDao;
    private final FormsDao formsDao;
    private final FormQuestionsDao formQuestionsDao;
    private final FormAnswersDao formAnswersDao;
    private final StorageManager storageManager;
    private final AppointmentEventsRepository eventsRepo;
    private final DistanceApi distanceApi;
    private final FusedLocationProviderClient locationClient;
    /**
     * Scheduled through jobScheduler on every proceed call, whatever the work state.
     */
    private final JobInfo jobInfo;
    private final JobScheduler jobScheduler;

    /**
     * Holds every subscription made here. Once disposed it also disposes anything added later, so
     * calling start after stop would not keep its streams.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the first load in start emits; canProceed's filter, getFormAnswer and every view
     * callback dereference it.
     */
    private Appointment currentAppointment;
    /**
     * today and tomorrow are fixed when start runs. A screen left open past midnight keeps the old
     * values, while callCustomer and showCallScreen compute the date afresh.
     */
    private String tomorrow;
    private String today;


    public AppointmentPresenter(AppointmentMvp.View view,
                         String appointmentId,
                         boolean inProgress,
                         AppointmentsDao appointmentsDao,
                         FormsDao formsDao,
                         FormQuestionsDao formQuestionsDao,
                         FormAnswersDao formAnswersDao,
                         StorageManager storageManager,
                         AppointmentEventsRepository eventsRepo,
                         DistanceApi distanceApi,
                         FusedLocationProviderClient locationClient,
                         JobInfo jobInfo,
                         JobScheduler jobScheduler) {
        this.view = view;
        this.appointmentId = appointmentId;
        this.inProgress = inProgress;
        this.appointmentsDao = appointmentsDao;
        this.formsDao = formsDao;
        this.formQuestionsDao = formQuestionsDao;
        this.formAnswersDao = formAnswersDao;
        this.storageManager = storageManager;
        this.eventsRepo = eventsRepo;
        this.distanceApi = distanceApi;
        this.locationClient = locationClient;
        this.jobInfo = jobInfo;
        this.jobScheduler = jobScheduler;
    }

    @Override
    public void start() {
        // The same Calendar is formatted before and after adding one day. add rolls over month and
        // year, so the last day of a month gives the first day of the next.
        Calendar calendarInstance = Calendar.getInstance();
        today = DateUtil.getDateString(calendarInstance, "yyyy-MM-dd");
        calendarInstance.add(Calendar.DATE, 1);
        tomorrow = DateUtil.getDateString(calendarInstance, "yyyy-MM-dd");

        // firstOrError takes only the first emission, so later database changes do not re-render
        // the screen. If the source ends without an item, the error goes to Timber.
        Disposable appointmentDisposable = appointmentsDao.get(appointmentId)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        appointment -> {
                            // Assigned before anything else, because the calls below read the
                            // field rather than their parameter.
                            currentAppointment = appointment;
                            view.showAppointmentData(appointment);
                            if (!inProgress) {
                                try {
                                    // getLastLocation throws SecurityException when location
                                    // permission is missing; it is only logged, so the ETA simply
                                    // stays unset.
                                    locationClient.getLastLocation().addOnSuccessListener(this);
                                } catch (SecurityException e) {
                                    Timber.e(e);
                                }
                            }
                            // One form list feeds both initializers. The two run as independent IO
                            // subscriptions, so neither is guaranteed to finish first.
                            List<Form> forms = Form.getInitializeForms(
                                    appointment.id,
                                    appointment.reference,
                                    appointment.jobTypeConstant,
                                    appointment.appointmentTypeConstant);
                            initializeForms(forms);
                            initializeFormAnswers(forms);
                            canProceed(appointment);
                            view.setLogo(appointment.supplierConstant);
                        }, Timber::e);

        disposables.add(appointmentDisposable);
        // Runs on the calling thread right after subscribing, so the folder is requested before
        // the appointment has loaded.
        storageManager.createJobImagesFolder(appointmentId);
    }

    @Override
    public void stop() {
        // The null check guards only the field; dispose also cancels pending loads, calls and
        // distance requests.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Three outcomes. A date equal to tomorrow disables the button. Any other date that is not
     * today enables it as "Proceed". Only today's appointments go on to the in-progress checks
     * below.
     */
    private void canProceed(Appointment appointment) {
        if (appointment.date.equals(tomorrow)) {
            view.setPositiveButtonEnabled(false);
            view.setStatus("This appointment is not booked for tomorrow");
            return;
        }

        if (!appointment.date.equals(today)) {
            view.setPositiveButtonEnabled(true);
            view.setPositiveButtonText("Proceed");
            view.setStatus("");
            return;
        }

        // observeOn comes before filter and map so that the view calls inside them run on the main
        // thread.
        Disposable disposable = appointmentsDao.getAppointmentInProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(appointments -> {
                    boolean onlyAppointmentInProgress = true;
                    // Two or more in-progress rows block proceeding and end the chain here.
                    if (appointments.size() > 1) {
                        onlyAppointmentInProgress = false;
                        view.setPositiveButtonEnabled(false);
                        view.setStatus("More than one appointment in progress");
                    }
                    return onlyAppointmentInProgress;
                })
                .map(appointments -> {
                    // No in-progress row, or one whose id matches this appointment, passes; a
                    // different id disables the button.
                    if (appointments.size() == 0) {
                        return true;
                    }
                    if (!appointments.get(0).id.equals(appointmentId)) {
                        view.setPositiveButtonEnabled(false);
                        view.setStatus("There is another appointment in progress");
                        return false;
                    }
                    return true;
                })
                .filter(canProceed -> {
                    if (!canProceed) {
                        return false;
                    }
                    // A null or empty calledTime means the customer has not been called yet, and
                    // proceeding stays blocked until then.
                    if (currentAppointment.calledTime == null || currentAppointment.calledTime.isEmpty()) {
                        view.setPositiveButtonEnabled(false);
                        view.setStatus("Call the customer to proceed");
                        return false;
                    }
                    return true;
                })
                .subscribe(canProceed -> {
                    if (canProceed) {
                        view.setPositiveButtonEnabled(true);
                        view.setStatus("Ready to proceed");
                    } else {
                        view.setPositiveButtonEnabled(true);
                        view.setStatus("Something went wrong");
                    }
                    // Button text follows workState: state 0 offers "on route", state 1 offers "on
                    // site".
                    setPositiveButtonText();
                }, Timber::e);
        disposables.add(disposable);
    }

    private void initializeFormAnswers(List<Form> forms) {
        // Computed once, so every answer created in this pass shares the same creation timestamp.
        final String creationDate = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
        // For each form, its question list is mapped to FormAnswer objects, and each resulting
        // list is passed to one bulkInsert call. flatMap may interleave forms.
        Disposable disposable = Observable.fromIterable(forms)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(form -> formQuestionsDao.getByForm(form.name))
                .flatMap(questions -> Observable.fromIterable(questions)
                        .map(question -> getFormAnswer(creationDate, question))
                        .toList()
                        .toObservable())
                .subscribe(formAnswersDao::bulkInsert, Timber::e);
        disposables.add(disposable);
    }

    private FormAnswer getFormAnswer(String creationDate, FormQuestion question) {
        FormAnswer fa = new FormAnswer(question,
                currentAppointment.id,
                currentAppointment.reference,
                creationDate,
                false);

        // For TRADITIONAL_GAS jobs, the comms_hub_serial answer is made optional and hidden, and
        // given type 6.
        if (currentAppointment.jobTypeConstant.equals("TRADITIONAL_GAS") && fa.key.equals("comms_hub_serial")) {
            fa.mandatory = false;
            fa.visible = false;
            fa.type = 6;

        }

        return fa;
    }

    private void initializeForms(List<Form> forms) {
        // The whole list goes to a single bulkInsert call on an IO thread.
        Disposable disposable = Observable.just(forms)
                .subscribeOn(Schedulers.io())
                .subscribe(formsDao::bulkInsert, Timber::e);

        disposables.add(disposable);
    }

    @Override
    public void callCustomer() {
        final String todayString = DateUtil.getDateNow("yyyy-MM-dd");
        // Dials straight away only when the appointment is for today. Otherwise the view shows a
        // warning, and proceedCallCustomer bypasses that check.
        if (currentAppointment.date.equals(todayString)) {
            showCallScreen();
        } else {
            view.showDateWarning();
        }
    }

    @Override
    public void proceedCallCustomer() {
        showCallScreen();
    }

    private void showCallScreen() {
        // The telephone number is appended to a tel: URI unchanged.
        view.call(Uri.parse("tel:" + currentAppointment.contact.telephoneNumber));
        // delay moves the downstream work onto RxJava's computation scheduler. After 500 ms,
        // calledTime is stamped only if the appointment is for today, and the filter and update
        // run there.
        Disposable disposable = Single.just(currentAppointment)
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .filter(appointment -> {
                    String todayDate = DateUtil.getDateNow("yyyy-MM-dd");
                    if (currentAppointment.date.equals(todayDate)) {
                        // This timestamp uses day-first order, unlike the yyyy-MM-dd format used
                        // for appointment dates.
                        currentAppointment.calledTime = DateUtil.getDateNow("dd-MM-yyyy HH:mm:ss");
                        return true;
                    }

                    return false;
                })
                .map(appointmentsDao::update)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rowsAffected -> {
                }, Timber::e);

        disposables.add(disposable);
    }

    @Override
    public void proceed() {
        // For an appointment neither today nor tomorrow, setOnSite runs first and sets workState
        // to 2, so the switch below then takes its default branch.
        if (!currentAppointment.date.equals(today) && !currentAppointment.date.equals(tomorrow)) {
            setOnSite();
        }

        switch (currentAppointment.workState) {
            case 0:
                Timber.d("Appointment ON ROUTE");
                // State 0 moves to 1, and the change is logged as ON_ROUTE and persisted on the
                // calling thread.
                currentAppointment.workState = 1;
                eventsRepo.logEvent(currentAppointment.id, "ON_ROUTE");
                appointmentsDao.update(currentAppointment);
                break;
            case 1:
                checkTime();
                break;
            default:
                break;
        }

        // JobScheduler.schedule returns 1 on success and 0 on failure, so any value of 0 or less
        // is logged as an error.
        int resultCode = jobScheduler.schedule(jobInfo);
        if (resultCode <= 0) {
            Timber.e("Failed to name post surveys job");
        } else {
            Timber.d("Scheduled post surveys job");
        }
    }

    /**
     * Sets state 2, logs ON_SITE, persists the change and opens the risk assessment.
     */
    @Override
    public void setOnSite() {
        Timber.d("Appointment ON SITE");
        currentAppointment.workState = 2;
        eventsRepo.logEvent(currentAppointment.id, "ON_SITE");
        appointmentsDao.update(currentAppointment);
        view.showRiskAssessment();
    }

    private void checkTime() {
        // Inside the scheduled slot, the appointment goes straight on site. Outside it, the view
        // shows a warning naming the slot, and workState stays at 1.
        if (currentAppointment.timeSlot.isWithinScheduledTime(Calendar.getInstance().getTime())) {
            setOnSite();
        } else {
            Timber.d("Show GSOS!!!");
            String message = "This appointment is scheduled for " + currentAppointment.timeSlot.getFormattedTimeSlot()
                    + "\nIn order to proceed the customer will have to sign an agreement.";
            view.showStartTimeWarning(message);
        }
    }

    /**
     * Other states leave the button text unchanged.
     */
    private void setPositiveButtonText() {
        switch (currentAppointment.workState) {
            case 0:
                view.setPositiveButtonText("on route");
                break;
            case 1:
                view.setPositiveButtonText("on site");
                break;
            default:
                break;
        }
    }

    @Override
    public void directionsClicked() {
        // Directions are requested by post code alone.
        view.openDirections(currentAppointment.address.postCode);
    }

    @Override
    public void getDistance(String lat, String lng) {
        // The origin is sent as "lat,lng" and the destination as the post code, in imperial units.
        // The view receives the distance and the duration on two lines.
        disposables.add(
                distanceApi.getDistance(lat + "," + lng,
                        currentAppointment.address.postCode,
                        "imperial",
                        "YOUR_GOOGLE_API_KEY")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> view.setEta(response.getDistance() + "\n" + response.getDurattion()),
                                Timber::e));
    }

    @Override
    public void onSuccess(Location location) {
        // The last known location can be null when no fix is cached; in that case no distance
        // request is made.
        if (location == null) {
            Timber.e("Location is null");
            return;
        }
        getDistance(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }
}
