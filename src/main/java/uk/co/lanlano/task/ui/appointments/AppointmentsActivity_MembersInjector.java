/*
 * Fills the @Inject fields of AppointmentsActivity, using one Provider per dependency. create
 * takes the eight providers; injectMembers then calls get() on each provider once per injection
 * and writes the result straight into the activity's field through the static inject methods.
 * Because the fields are assigned directly, they cannot be private in the activity. injectMembers
 * must run before any of them are read, which is why the activity injects near the start of
 * onCreate.
 */
package uk.co.lanlano.task.ui.appointments;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.fcm.FcmRegisterManager;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.sync.SyncManager;

public final class AppointmentsActivity_MembersInjector
        implements MembersInjector<AppointmentsActivity> {
    /**
     * Providers are held rather than values, so each injection asks them again; whether the same
     * object comes back depends on how each provider was built.
     */
    private final Provider<AppointmentsMvp.Presenter> presenterProvider;

    private final Provider<SyncManager> syncManagerProvider;

    private final Provider<JobInfo> jobInfoProvider;

    private final Provider<JobScheduler> jobSchedulerProvider;

    private final Provider<FcmRegisterManager> fcmRegisterManagerProvider;

    private final Provider<Bus> busProvider;

    private final Provider<StorageManager> storageManagerProvider;

    private final Provider<AppointmentsRepo> appointmentRepoNewProvider;

    public AppointmentsActivity_MembersInjector(
            Provider<AppointmentsMvp.Presenter> presenterProvider,
            Provider<SyncManager> syncManagerProvider,
            Provider<JobInfo> jobInfoProvider,
            Provider<JobScheduler> jobSchedulerProvider,
            Provider<FcmRegisterManager> fcmRegisterManagerProvider,
            Provider<Bus> busProvider,
            Provider<StorageManager> storageManagerProvider,
            Provider<AppointmentsRepo> appointmentRepoNewProvider) {
        this.presenterProvider = presenterProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.jobInfoProvider = jobInfoProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.fcmRegisterManagerProvider = fcmRegisterManagerProvider;
        this.busProvider = busProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.appointmentRepoNewProvider = appointmentRepoNewProvider;
    }

    /**
     * Same parameters in the same order as the constructor; every provider has a distinct type, so
     * a swapped argument fails to compile.
     */
    public static MembersInjector<AppointmentsActivity> create(
            Provider<AppointmentsMvp.Presenter> presenterProvider,
            Provider<SyncManager> syncManagerProvider,
            Provider<JobInfo> jobInfoProvider,
            Provider<JobScheduler> jobSchedulerProvider,
            Provider<FcmRegisterManager> fcmRegisterManagerProvider,
            Provider<Bus> busProvider,
            Provider<StorageManager> storageManagerProvider,
            Provider<AppointmentsRepo> appointmentRepoNewProvider) {
        return new AppointmentsActivity_MembersInjector(
                presenterProvider,
                syncManagerProvider,
                jobInfoProvider,
                jobSchedulerProvider,
                fcmRegisterManagerProvider,
                busProvider,
                storageManagerProvider,
                appointmentRepoNewProvider);
    }

    @Override
    public void injectMembers(AppointmentsActivity instance) {
        // Each get() is called here in turn, so if a provider throws, the fields assigned before
        // it stay set and the rest keep their previous values. No field depends on another, so the
        // order has no other effect.
        injectPresenter(instance, presenterProvider.get());
        injectSyncManager(instance, syncManagerProvider.get());
        injectJobInfo(instance, jobInfoProvider.get());
        injectJobScheduler(instance, jobSchedulerProvider.get());
        injectFcmRegisterManager(instance, fcmRegisterManagerProvider.get());
        injectBus(instance, busProvider.get());
        injectStorageManager(instance, storageManagerProvider.get());
        injectAppointmentRepoNew(instance, appointmentRepoNewProvider.get());
    }

    /**
     * Each static helper assigns one field on its own, without needing the other providers.
     */
    public static void injectPresenter(
            AppointmentsActivity instance, AppointmentsMvp.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSyncManager(
            AppointmentsActivity instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

    public static void injectJobInfo(
            AppointmentsActivity instance, JobInfo jobInfo) {
        instance.jobInfo = jobInfo;
    }

    public static void injectJobScheduler(
            AppointmentsActivity instance, JobScheduler jobScheduler) {
        instance.jobScheduler = jobScheduler;
    }

    public static void injectFcmRegisterManager(
            AppointmentsActivity instance, FcmRegisterManager fcmRegisterManager) {
        instance.fcmRegisterManager = fcmRegisterManager;
    }

    public static void injectBus(AppointmentsActivity instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectStorageManager(
            AppointmentsActivity instance, StorageManager storageManager) {
        instance.storageManager = storageManager;
    }

    public static void injectAppointmentRepoNew(
            AppointmentsActivity instance, AppointmentsRepo appointmentRepoNew) {
        instance.appointmentRepoNew = appointmentRepoNew;
    }
}
