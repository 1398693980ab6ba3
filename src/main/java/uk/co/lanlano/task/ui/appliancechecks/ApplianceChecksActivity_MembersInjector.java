/*
 * Fills the dependency fields of an ApplianceChecksActivity from eleven Provider objects held
 * since construction. The static create method and the constructor only store the providers, and
 * nothing is fetched from them until injectMembers runs. injectMembers first hands four values to
 * the BaseFormActivity_MembersInjector setters, then calls this class's own static setters, each
 * of which writes one field on the activity. The static setters are public, so a single field can
 * also be set on its own without going through a provider.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.ApplianceRepo;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class ApplianceChecksActivity_MembersInjector implements MembersInjector<ApplianceChecksActivity> {
  /**
   * Providers are asked for a value each time injectMembers uses them and nothing is cached here,
   * so whether repeated get calls return the same object depends on how each provider is scoped.
   */
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<FormsRepo> formsRepoProvider;

  private final Provider<JobInfo> jobInfoProvider;

  private final Provider<JobScheduler> jobSchedulerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ApplianceRepo> applianceRepoProvider;

  /**
   * Only stores the providers; none is called or checked for null here, so a null provider fails
   * only when injectMembers reaches it.
   */
  public ApplianceChecksActivity_MembersInjector(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FormsRepo> formsRepoProvider,
      Provider<JobInfo> jobInfoProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<Bus> busProvider,
      Provider<ApplianceRepo> applianceRepoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.formsRepoProvider = formsRepoProvider;
    this.jobInfoProvider = jobInfoProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.busProvider = busProvider;
    this.applianceRepoProvider = applianceRepoProvider;
  }

  /**
   * Returns the new injector typed as MembersInjector, so callers see only injectMembers and the
   * static setters.
   */
  public static MembersInjector<ApplianceChecksActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FormsRepo> formsRepoProvider,
      Provider<JobInfo> jobInfoProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<Bus> busProvider,
      Provider<ApplianceRepo> applianceRepoProvider) {
    return new ApplianceChecksActivity_MembersInjector(formAnswersDaoProvider, formAnswerValidatorProvider, configDaoProvider, appointmentsRepoProvider, appointmentsDaoProvider, formsRepoProvider, jobInfoProvider, jobSchedulerProvider, storageManagerProvider, busProvider, applianceRepoProvider);
  }

  /**
   * Works on an activity that already exists; it sets fields and does not create or start
   * anything.
   */
  @Override
  public void injectMembers(ApplianceChecksActivity instance) {
    // The form answers DAO, validator, config DAO and appointments repo go first into the base
    // form activity's fields through that class's own injector.
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, configDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    // The same four providers are called again here, so each of those dependencies gets two
    // separate get calls; with an unscoped provider the two values may be different instances.
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    injectAppointmentsDao(instance, appointmentsDaoProvider.get());
    injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    injectFormsRepo(instance, formsRepoProvider.get());
    injectJobInfo(instance, jobInfoProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectConfigDao(instance, configDaoProvider.get());
    injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectBus(instance, busProvider.get());
    injectApplianceRepo(instance, applianceRepoProvider.get());
  }

  /**
   * Each static setter writes one field straight onto the given activity with no check, so passing
   * null leaves that field null.
   */
  public static void injectFormAnswersDao(ApplianceChecksActivity instance,
      FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }

  public static void injectAppointmentsDao(ApplianceChecksActivity instance,
      AppointmentsDao appointmentsDao) {
    instance.appointmentsDao = appointmentsDao;
  }

  public static void injectFormAnswerValidator(ApplianceChecksActivity instance,
      FormAnswerValidator formAnswerValidator) {
    instance.formAnswerValidator = formAnswerValidator;
  }

  public static void injectFormsRepo(ApplianceChecksActivity instance, FormsRepo formsRepo) {
    instance.formsRepo = formsRepo;
  }

  public static void injectJobInfo(ApplianceChecksActivity instance, JobInfo jobInfo) {
    instance.jobInfo = jobInfo;
  }

  public static void injectJobScheduler(ApplianceChecksActivity instance, JobScheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectStorageManager(ApplianceChecksActivity instance,
      StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectConfigDao(ApplianceChecksActivity instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }

  public static void injectAppointmentsRepo(ApplianceChecksActivity instance,
      AppointmentsRepo appointmentsRepo) {
    instance.appointmentsRepo = appointmentsRepo;
  }

  public static void injectBus(ApplianceChecksActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectApplianceRepo(ApplianceChecksActivity instance,
      ApplianceRepo applianceRepo) {
    instance.applianceRepo = applianceRepo;
  }
}
