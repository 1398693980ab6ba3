/*
 * Assigns the presenter field of a VehicleChecksActivity. It does this either through an instance
 * built around a presenter provider or through the static injectPresenter, which the component
 * calls directly with a presenter it has already obtained. Each injectMembers call asks the
 * provider again, so whether presenters are shared depends on that provider.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleChecksActivity_MembersInjector
    implements MembersInjector<VehicleChecksActivity> {
  private final Provider<VehicleChecksMvp.Presenter> presenterProvider;

  public VehicleChecksActivity_MembersInjector(
      Provider<VehicleChecksMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VehicleChecksActivity> create(
      Provider<VehicleChecksMvp.Presenter> presenterProvider) {
    return new VehicleChecksActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VehicleChecksActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      VehicleChecksActivity instance, VehicleChecksMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
