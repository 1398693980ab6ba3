/*
 * Fills SelectMapDialog's four injected fields. The providers are stored when the injector is
 * built. injectMembers then asks each provider for a value and assigns it through a static setter
 * for that field. The statics let another injector set any one of these fields directly, so the
 * fields must be visible within the package.
 */
package uk.co.lanlano.task.ui.workflow;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;

public final class SelectMapDialog_MembersInjector implements MembersInjector<SelectMapDialog> {
  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ConfigDao> configDaoProvider;

  /**
   * Providers are held here but not resolved. Each injectMembers call asks them again, so whether
   * dialogs share an instance depends on how each binding is scoped.
   */
  public SelectMapDialog_MembersInjector(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<Bus> busProvider,
      Provider<ConfigDao> configDaoProvider) {
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.busProvider = busProvider;
    this.configDaoProvider = configDaoProvider;
  }

  public static MembersInjector<SelectMapDialog> create(
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<Bus> busProvider,
      Provider<ConfigDao> configDaoProvider) {
    return new SelectMapDialog_MembersInjector(formAnswersDaoProvider, appointmentsDaoProvider, busProvider, configDaoProvider);
  }

  @Override
  public void injectMembers(SelectMapDialog instance) {
    // Each setter only assigns its field and none reads another, so the order of these calls has
    // no effect.
    injectFormAnswersDao(instance, formAnswersDaoProvider.get());
    injectAppointmentsDao(instance, appointmentsDaoProvider.get());
    injectBus(instance, busProvider.get());
    injectConfigDao(instance, configDaoProvider.get());
  }

  public static void injectFormAnswersDao(SelectMapDialog instance, FormAnswersDao formAnswersDao) {
    instance.formAnswersDao = formAnswersDao;
  }

  public static void injectAppointmentsDao(SelectMapDialog instance,
      AppointmentsDao appointmentsDao) {
    instance.appointmentsDao = appointmentsDao;
  }

  public static void injectBus(SelectMapDialog instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectConfigDao(SelectMapDialog instance, ConfigDao configDao) {
    instance.configDao = configDao;
  }
}
