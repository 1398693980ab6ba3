/*
 * Implements Dagger's MembersInjector for BaseFormActivity by filling its four @Inject fields from
 * Providers. injectMembers takes one value from each provider per instance and assigns it
 * directly. This works because the target fields are package-private and this class is in the same
 * package. Each static inject method sets a single field, and create is simply a factory for the
 * constructor.
 */
package uk.co.lanlano.task.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class BaseFormActivity_MembersInjector
    implements MembersInjector<BaseFormActivity> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  /**
   * Stores the providers without resolving them; nothing is fetched until injectMembers runs.
   */
  public BaseFormActivity_MembersInjector(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
  }

  public static MembersInjector<BaseFormActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider,
      Provider<AppointmentsRepo> appointmentsRepoProvider) {
    return new BaseFormActivity_MembersInjector(formAnswersDaoProvider,
        formAnswerValidatorProvider,
        configDaoProvider,
        appointmentsRepoProvider);
  }

  /**
   * Calls get on every provider for each instance, so whether instances share a value depends on
   * each provider's scope.
   */
  @Override
  public void injectMembers(BaseFormActivity instance) {
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    injectConfigDao(instance, configDaoProvider.get());
    injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
  }

  /**
   * Plain assignment with no null check: whatever value is passed, including null, replaces the
   * field.
   */
  public static void injectFormAnswersDao(BaseFormActivity instance,
      FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }

  public static void injectFormAnswerValidator(BaseFormActivity instance,
      FormAnswerValidator formAnswerValidator) {
    instance.formAnswerValidator = formAnswerValidator;
  }

  public static void injectConfigDao(BaseFormActivity instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }

  public static void injectAppointmentsRepo(BaseFormActivity instance,
      AppointmentsRepo appointmentsRepo) {
    instance.appointmentsRepo = appointmentsRepo;
  }
}
