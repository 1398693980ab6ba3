/*
 * Loads the appointment to pick the completion form, checks whether gas appliance checks exist,
 * and completes the appointment. start records the fuel type that verifyExistingApplianceChecks
 * later reads. Completion runs as one chain: it logs the event, updates the appointment, marks the
 * main form and the appliance forms plus "Meta" ready to submit, schedules the surveys job, and
 * then returns the view to the appointment list. All subscriptions go into one CompositeDisposable
 * that stop disposes.
 */
package uk.co.lanlano.task.ui.completeappointment;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.database.model.Appliance;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;

class CompleteAppointmentPresenter implements CompleteAppointmentMvp.Presenter {
    /**
     * Collects every subscription so stop can cancel them together. Once disposed, any disposable
     * added later is disposed immediately.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private final CompleteAppointmentMvp.View view;
    private final String appointmentId;
    private final AppointmentsDao appointmentsDao;
    private final FormsRepo formsRepo;
    private final JobScheduler jobScheduler;
    private final JobInfo jobInfo;
    private final AppointmentEventsRepository eventsRepo;
    private final ApplianceRepo applianceRepo;
    /**
     * Written from the appointment by start and by verifyExistingApplianceChecks.
     */
    private String fuelTypeConst;

    CompleteAppointmentPresenter(CompleteAppointmentMvp.View view,
                                 String appointmentId,
                                 AppointmentsDao appointmentsDao,
                                 FormsRepo formsRepo,
                                 JobScheduler jobScheduler,
                                 JobInfo jobInfo,
                                 AppointmentEventsRepository eventsRepo,
                                 ApplianceRepo applianceRepo) {

        this.view = view;
        this.appointmentId = appointmentId;
        this.appointmentsDao = appointmentsDao;
        this.formsRepo = formsRepo;
        this.jobScheduler = jobScheduler;
        this.jobInfo = jobInfo;
        this.eventsRepo = eventsRepo;
        this.applianceRepo = applianceRepo;
    }

    @Override
    public void markCompleted(String appointmentId) {
        setAppointmentCompleted(appointmentId);
    }

    @Override
    public void start() {
        // doOnNext runs before observeOn, so fuelTypeConst is set on the DAO's emitting thread.
        // Only the first emission is taken, so later writes to appointments add no second form.
        disposables.add(appointmentsDao.get(appointmentId)
            .take(1)
            .doOnNext(appointment -> {
                fuelTypeConst = appointment.fuelTypeConstant;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(appointment -> {
                // The appointment type wins over the job type. For example, a METER_REMOVAL
                // appointment with a TRADITIONAL_GAS job gets "Complete Removal".
                // setAppointmentCompleted repeats this choice and must match it.
                if (appointment.appointmentTypeConstant.equals("METER_REMOVAL")) {
                    view.setFragment("Complete Removal");
                } else if (appointment.jobTypeConstant.equals("TRADITIONAL_GAS") || appointment.jobTypeConstant.equals("TRADITIONAL_ELECTRIC")) {
                    view.setFragment("Complete Traditional");
                } else {
                    view.setFragment("Complete Appointment");
                }
            }, Timber::e));

    }

    @Override
    public void verifyExistingApplianceChecks() {
        // The appointment is read here too, so fuelTypeConst is set before the appliances are
        // checked, whether or not start's read has finished.
        disposables.add(appointmentsDao.get(appointmentId)
                .take(1)
                .doOnNext(appointment -> fuelTypeConst = appointment.fuelTypeConstant)
                .flatMap(appointment -> applianceRepo.getAppliances(appointmentId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appliances -> {
                    // Only an empty list together with a DUAL or GAS fuel type shows the dialog.
                    // For example, 0 appliances with ELECTRIC does nothing.
                    if ((appliances.size() == 0) && (fuelTypeConst.equals("DUAL") || fuelTypeConst.equals("GAS"))) {
                        view.showNoApplianceDialog();
                    }
                }, Timber::e));
    }

    @Override
    public void stop() {
        // The guard makes a repeated stop a no-op.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void setAppointmentCompleted(String appointmentId) {
        Disposable disposable = appointmentsDao.get(appointmentId)
                .firstOrError()
                .doOnSuccess(appointment -> {
                    // These side effects run before any appliance lookup, so the event and update
                    // happen even if a later step fails.
                    eventsRepo.logEvent(appointment.id, "COMPLETED");
                    appointment.workState = 5;
                    appointmentsDao.update(appointment);
                    if (appointment.appointmentTypeConstant.equals("METER_REMOVAL")) {
                        formsRepo.markReadyToSubmit(appointment.id, "Complete Removal");
                    } else if (appointment.jobTypeConstant.equals("TRADITIONAL_ELECTRIC") || appointment.jobTypeConstant.equals("TRADITIONAL_GAS")) {
                        formsRepo.markReadyToSubmit(appointment.id, "Complete Traditional");
                    } else {
                        formsRepo.markReadyToSubmit(appointment.id, "Complete Appointment");
                    }
                })

                .flatMap(appointment -> applianceRepo.getAppliances(appointment.id).firstOrError())
                .doOnSuccess(appliances -> {
                    List<String> list = new ArrayList<>();
                    for (Appliance appliance : appliances) {
                        Timber.i("completed appliances"+appliance.getFormName());
                        list.add(appliance.getFormName());
                    }
                    // "Meta" is always added last. For example, appliances with form names A and B
                    // give [A, B, Meta].
                    list.add("Meta");
                    formsRepo.markReadyToSubmit(appointmentId, list);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appliances -> {
                    // schedule returns RESULT_SUCCESS or RESULT_FAILURE (0), so a value of 0 or
                    // less is treated as failure.
                    if (jobScheduler.schedule(jobInfo) <= 0) {
                        Timber.e("Failed to name post surveys job");
                    } else {
                        Timber.d("Send surveys job scheduled! id = " + jobInfo.getId());
                    }
                    // Runs whether or not scheduling succeeded. An error earlier in the chain
                    // skips it and is only logged.
                    view.showAppointmentList();
                }, Timber::e);

        disposables.add(disposable);
    }
}
