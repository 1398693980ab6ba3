/*
 * Puts a presenter into an AppointmentActivity's presenter field. create wraps a provider,
 * injectMembers takes one presenter from it per call and hands it to injectPresenter, which
 * assigns the field directly; that is why the activity's field cannot be private.
 */
package uk.co.lanlano.task.ui.appointment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentActivity_MembersInjector implements MembersInjector<AppointmentActivity> {
  private final Provider<AppointmentMvp.Presenter> presenterProvider;

  public AppointmentActivity_MembersInjector(Provider<AppointmentMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppointmentActivity> create(
      Provider<AppointmentMvp.Presenter> presenterProvider) {
    return new AppointmentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppointmentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AppointmentActivity instance, AppointmentMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
