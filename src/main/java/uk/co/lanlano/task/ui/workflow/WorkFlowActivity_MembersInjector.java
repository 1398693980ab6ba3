/*
 * Supplies WorkFlowActivity's dependencies in two layers. First it sets the four fields inherited
 * from the base form activity, through BaseFormActivity_MembersInjector's static setters. Then it
 * sets the activity's own fields through the setters here. Four dependencies appear in both
 * layers: the form answers DAO, the validator, the config DAO and the appointments repo. Their
 * providers are therefore queried twice on every injection. All providers are stored when the
 * injector is built and are resolved only inside injectMembers.
 */
package uk.co.lanlano.task.ui.workflow;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.Smets2RequestRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class WorkFlowActivity_MembersInjector implements MembersInjector<WorkFlowActivity> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<FormsRepo> formsRepoProvider;

  /**
   * JobInfo and JobScheduler come from the object graph like the repositories, rather than being
   * built by the activity.
   */
  private final Provider<JobInfo> jobInfoProvider;

  private final Provider<JobScheduler> jobSchedulerProvider;

  private final Provider<AppointmentEventsRepository> eventsRepoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Smets2Repo> smets2RepoProvider;

  private final Provider<Smets2RequestRepo> smets2RequestRepoProvider;

  /**
   * All thirteen provider types differ, so an argument out of order fails to compile instead of
   * wiring the wrong dependency.
   */
  public WorkFlowActivity_MembersInjector(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<Bus> busProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FormsRepo> formsRepoProvider,
      Provider<JobInfo> jobInfoProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<Smets2RequestRepo> smets2RequestRepoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.busProvider = busProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.formsRepoProvider = formsRepoProvider;
    this.jobInfoProvider = jobInfoProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.eventsRepoProvider = eventsRepoProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.smets2RepoProvider = smets2RepoProvider;
    this.smets2RequestRepoProvider = smets2RequestRepoProvider;
  }

  /**
   * Does the same as the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<WorkFlowActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<Bus> busProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FormsRepo> formsRepoProvider,
      Provider<JobInfo> jobInfoProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<Smets2RequestRepo> smets2RequestRepoProvider) {
    return new WorkFlowActivity_MembersInjector(formAnswersDaoProvider, formAnswerValidatorProvider, configDaoProvider, appointmentsRepoProvider, busProvider, appointmentsDaoProvider, formsRepoProvider, jobInfoProvider, jobSchedulerProvider, eventsRepoProvider, storageManagerProvider, smets2RepoProvider, smets2RequestRepoProvider);
  }

  @Override
  public void injectMembers(WorkFlowActivity instance) {
    // Inherited fields are filled first, through the base activity's injector, so the base layer
    // is complete before any subclass field is set.
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, configDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectBus(instance, busProvider.get());
    // This is a separate get on the same provider used for the base field above. An unscoped
    // binding may hand the activity a different instance from the one the base class holds, while
    // a scoped binding gives the same one.
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    injectAppointmentsDao(instance, appointmentsDaoProvider.get());
    // The same double lookup applies here to the validator, and below to configDao and
    // appointmentsRepo.
    injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    injectFormsRepo(instance, formsRepoProvider.get());
    injectJobInfo(instance, jobInfoProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectEventsRepo(instance, eventsRepoProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectConfigDao(instance, configDaoProvider.get());
    injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectSmets2Repo(instance, smets2RepoProvider.get());
    injectSmets2RequestRepo(instance, smets2RequestRepoProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible within the package. It is public and static,
   * so it can be called without an injector instance.
   */
  public static void injectBus(WorkFlowActivity instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Writes the formAnswersDao field declared on WorkFlowActivity. The inherited field of the same
   * name is set only by BaseFormActivity_MembersInjector.
   */
  public static void injectFormAnswersDao(WorkFlowActivity instance,
      FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }

  public static void injectAppointmentsDao(WorkFlowActivity instance,
      AppointmentsDao appointmentsDao) {
    instance.appointmentsDao = appointmentsDao;
  }

  public static void injectFormAnswerValidator(WorkFlowActivity instance,
      FormAnswerValidator formAnswerValidator) {
    instance.formAnswerValidator = formAnswerValidator;
  }

  public static void injectFormsRepo(WorkFlowActivity instance, FormsRepo formsRepo) {
    instance.formsRepo = formsRepo;
  }

  public static void injectJobInfo(WorkFlowActivity instance, JobInfo jobInfo) {
    instance.jobInfo = jobInfo;
  }

  public static void injectJobScheduler(WorkFlowActivity instance, JobScheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectEventsRepo(WorkFlowActivity instance,
      AppointmentEventsRepository eventsRepo) {
    instance.eventsRepo = eventsRepo;
  }

  public static void injectStorageManager(WorkFlowActivity instance,
      StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  /**
   * Like the other duplicated dependencies, this fills only the activity's own configDao field,
   * not the inherited one.
   */
  public static void injectConfigDao(WorkFlowActivity instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }

  /**
   * Sets the activity's own appointmentsRepo; the base layer received a separate provider lookup
   * earlier.
   */
  public static void injectAppointmentsRepo(WorkFlowActivity instance,
      AppointmentsRepo appointmentsRepo) {
    instance.appointmentsRepo = appointmentsRepo;
  }

  /**
   * The two Smets2 repositories exist only in this layer, so each is resolved exactly once per
   * injection.
   */
  public static void injectSmets2Repo(WorkFlowActivity instance, Smets2Repo smets2Repo) {
    instance.smets2Repo = smets2Repo;
  }

  public static void injectSmets2RequestRepo(WorkFlowActivity instance,
      Smets2RequestRepo smets2RequestRepo) {
    instance.smets2RequestRepo = smets2RequestRepo;
  }
}
