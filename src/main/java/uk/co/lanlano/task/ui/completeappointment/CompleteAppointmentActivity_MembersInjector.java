/*
 * Fills the activity's injected fields from Dagger providers. The base-class dependencies (form
 * answers DAO, validator, config DAO, appointments repo) go through
 * BaseFormActivity_MembersInjector's static setters, and then the presenter and bus are set
 * directly. Each provider's get is called once per injectMembers call, so scoping decides whether
 * instances are shared.
 */
package uk.co.lanlano.task.ui.completeappointment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;

/**
 * Holds one provider per injected field, covering both the inherited fields and the activity's
 * own.
 */
public final class CompleteAppointmentActivity_MembersInjector implements MembersInjector<CompleteAppointmentActivity> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<CompleteAppointmentMvp.Presenter> presenterProvider;

  private final Provider<Bus> busProvider;

  public CompleteAppointmentActivity_MembersInjector(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<CompleteAppointmentMvp.Presenter> presenterProvider,
      Provider<Bus> busProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static entry point that simply wraps the six providers in a new injector.
   */
  public static MembersInjector<CompleteAppointmentActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<CompleteAppointmentMvp.Presenter> presenterProvider,
      Provider<Bus> busProvider) {
    return new CompleteAppointmentActivity_MembersInjector(formAnswersDaoProvider, formAnswerValidatorProvider, configDaoProvider, appointmentsRepoProvider, presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(CompleteAppointmentActivity instance) {
    // Inherited fields are set first, through the base class injector, before the activity's own
    // fields.
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, configDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, which needs presenter to be non-private and in the same package.
   */
  public static void injectPresenter(CompleteAppointmentActivity instance,
      CompleteAppointmentMvp.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct assignment for bus, so bus also has to stay non-private.
   */
  public static void injectBus(CompleteAppointmentActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
