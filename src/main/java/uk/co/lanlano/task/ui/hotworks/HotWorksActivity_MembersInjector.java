/*
 * Fills HotWorksActivity's injectable fields. Four providers feed the BaseFormActivity fields
 * through that class's injector, and one feeds this activity's bus field. The constructor and
 * create take the providers in the same order. injectMembers calls get() on each provider once per
 * call, so whether instances are shared depends on each provider's scoping.
 */
package uk.co.lanlano.task.ui.hotworks;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class HotWorksActivity_MembersInjector implements MembersInjector<HotWorksActivity> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<Bus> busProvider;

  public HotWorksActivity_MembersInjector(Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<Bus> busProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.busProvider = busProvider;
  }

  /**
   * This static factory is equivalent to the constructor, and its parameter order must match the
   * constructor's.
   */
  public static MembersInjector<HotWorksActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<Bus> busProvider) {
    return new HotWorksActivity_MembersInjector(formAnswersDaoProvider, formAnswerValidatorProvider, configDaoProvider, appointmentsRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(HotWorksActivity instance) {
    // Base-class fields are filled before the subclass's own bus field.
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, configDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The field is assigned directly, which is why the field in HotWorksActivity is package-visible
   * rather than private.
   */
  public static void injectBus(HotWorksActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
