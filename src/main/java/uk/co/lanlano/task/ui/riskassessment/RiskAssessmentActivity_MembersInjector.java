/*
 * Fills a RiskAssessmentActivity's injected fields from eight providers. The providers are
 * captured once, through the constructor or create, and nothing is resolved until injectMembers
 * runs. injectMembers calls get() on each provider and passes the result to a static setter. Four
 * of the setters belong to BaseFormActivity_MembersInjector and five are declared below; the five
 * write the activity's fields directly. The static setters can also be called on their own to set
 * a single field without a provider.
 */
package uk.co.lanlano.task.ui.riskassessment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class RiskAssessmentActivity_MembersInjector implements MembersInjector<RiskAssessmentActivity> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<AppointmentEventsRepository> eventsRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FormsRepo> formsRepoProvider;

  /**
   * Only stores the providers. Each one is asked for its value later, once per injectMembers call,
   * so every injection gets whatever the providers return at that moment.
   */
  public RiskAssessmentActivity_MembersInjector(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<Bus> busProvider,
      Provider<FormsRepo> formsRepoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.eventsRepoProvider = eventsRepoProvider;
    this.busProvider = busProvider;
    this.formsRepoProvider = formsRepoProvider;
  }

  /**
   * Same as calling the constructor with the same eight providers in the same order.
   */
  public static MembersInjector<RiskAssessmentActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<Bus> busProvider,
      Provider<FormsRepo> formsRepoProvider) {
    return new RiskAssessmentActivity_MembersInjector(
        formAnswersDaoProvider,
        formAnswerValidatorProvider,
        configDaoProvider,
        appointmentsRepoProvider,
        appointmentsDaoProvider,
        eventsRepoProvider,
        busProvider,
        formsRepoProvider);
  }

  @Override
  public void injectMembers(RiskAssessmentActivity instance) {
    // Fields handled by the base-form injector are set first and the activity's own setters run
    // after them. Whether each get() returns a fresh or a shared object depends on the provider,
    // not on this class.
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, configDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectAppointmentsDao(instance, appointmentsDaoProvider.get());
    injectEventsRepo(instance, eventsRepoProvider.get());
    // Assigns instance.formAnswersDao through this class's own setter. The value comes from a
    // second get() on the same provider that already fed the base-form call at the top of this
    // method.
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    injectBus(instance, busProvider.get());
    injectFormsRepo(instance, formsRepoProvider.get());
  }

  /**
   * Each setter is a plain field write with no null check, so passing null leaves the field null.
   */
  public static void injectAppointmentsDao(RiskAssessmentActivity instance,
      AppointmentsDao appointmentsDao) {
    instance.appointmentsDao = appointmentsDao;
  }

  public static void injectEventsRepo(RiskAssessmentActivity instance,
      AppointmentEventsRepository eventsRepo) {
    instance.eventsRepo = eventsRepo;
  }

  public static void injectFormAnswersDao(RiskAssessmentActivity instance,
      FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }

  public static void injectBus(RiskAssessmentActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFormsRepo(RiskAssessmentActivity instance, FormsRepo formsRepo) {
    instance.formsRepo = formsRepo;
  }
}
