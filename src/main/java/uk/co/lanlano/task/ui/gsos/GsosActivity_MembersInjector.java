/*
 * Fills GsosActivity's injectable fields. Four providers feed the BaseFormActivity fields through
 * that class's injector, and two feed this activity's own bus and formsRepo fields. The
 * constructor and create take the providers in the same order. injectMembers calls get() on each
 * provider once per call, so whether instances are shared depends on each provider's scoping.
 */
package uk.co.lanlano.task.ui.gsos;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class GsosActivity_MembersInjector implements MembersInjector<GsosActivity> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<FormsRepo> formsRepoProvider;

  public GsosActivity_MembersInjector(Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<Bus> busProvider, Provider<FormsRepo> formsRepoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.busProvider = busProvider;
    this.formsRepoProvider = formsRepoProvider;
  }

  /**
   * This static factory is equivalent to the constructor, and its parameter order must match the
   * constructor's.
   */
  public static MembersInjector<GsosActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<Bus> busProvider, Provider<FormsRepo> formsRepoProvider) {
    return new GsosActivity_MembersInjector(formAnswersDaoProvider, formAnswerValidatorProvider, configDaoProvider, appointmentsRepoProvider, busProvider, formsRepoProvider);
  }

  @Override
  public void injectMembers(GsosActivity instance) {
    // Base-class fields are filled first, then the subclass's own fields.
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, configDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectBus(instance, busProvider.get());
    injectFormsRepo(instance, formsRepoProvider.get());
  }

  /**
   * The field is assigned directly, which is why the target field cannot be private.
   */
  public static void injectBus(GsosActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectFormsRepo(GsosActivity instance, FormsRepo formsRepo) {
    instance.formsRepo = formsRepo;
  }
}
