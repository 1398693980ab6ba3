/*
 * Fills every injected field of AbortActivity from one provider per field. injectMembers first
 * sets the four fields inherited from the base form activity through
 * BaseFormActivity_MembersInjector, and then sets the presenter, storage manager and bus declared
 * on the activity itself. Each provider's get is called at injection time, so whether a value is
 * shared or fresh depends on the providers passed in.
 */
package uk.co.lanlano.task.ui.abort;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.BaseFormActivity_MembersInjector;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class AbortActivity_MembersInjector implements MembersInjector<AbortActivity> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FormAnswerValidator> formAnswerValidatorProvider;

  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<AppointmentsRepo> appointmentsRepoProvider;

  private final Provider<AbortMvp.Presenter> presenterProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Bus> busProvider;

  /**
   * The providers are kept as given, and nothing is resolved until injectMembers runs.
   */
  public AbortActivity_MembersInjector(Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<AbortMvp.Presenter> presenterProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.formAnswerValidatorProvider = formAnswerValidatorProvider;
    this.configDaoProvider = configDaoProvider;
    this.appointmentsRepoProvider = appointmentsRepoProvider;
    this.presenterProvider = presenterProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AbortActivity> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FormAnswerValidator> formAnswerValidatorProvider,
      Provider<ConfigDao> configDaoProvider, Provider<AppointmentsRepo> appointmentsRepoProvider,
      Provider<AbortMvp.Presenter> presenterProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider) {
    return new AbortActivity_MembersInjector(formAnswersDaoProvider, formAnswerValidatorProvider, configDaoProvider, appointmentsRepoProvider, presenterProvider, storageManagerProvider, busProvider);
  }

  @Override
  public void injectMembers(AbortActivity instance) {
    // Each provider is asked exactly once per injectMembers call, with the base-class fields
    // filled before the activity's own.
    BaseFormActivity_MembersInjector.injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    BaseFormActivity_MembersInjector.injectFormAnswerValidator(instance, formAnswerValidatorProvider.get());
    BaseFormActivity_MembersInjector.injectConfigDao(instance, configDaoProvider.get());
    BaseFormActivity_MembersInjector.injectAppointmentsRepo(instance, appointmentsRepoProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * These static setters assign the fields directly, which works only because the fields are not
   * private and this class shares the activity's package.
   */
  public static void injectPresenter(AbortActivity instance, AbortMvp.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStorageManager(AbortActivity instance,
      StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectBus(AbortActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
