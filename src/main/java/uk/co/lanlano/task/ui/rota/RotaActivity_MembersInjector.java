/*
 * Assigns the presenter field of a RotaActivity, either from a stored provider through
 * injectMembers or directly through the static injectPresenter, which the rota component calls.
 * Each injectMembers call asks the provider again, so whether the presenter is shared depends on
 * the provider given.
 */
package uk.co.lanlano.task.ui.rota;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotaActivity_MembersInjector implements MembersInjector<RotaActivity> {
  private final Provider<RotaPresenter> presenterProvider;

  public RotaActivity_MembersInjector(Provider<RotaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RotaActivity> create(Provider<RotaPresenter> presenterProvider) {
    return new RotaActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RotaActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, with no null check.
   */
  public static void injectPresenter(RotaActivity instance, RotaPresenter presenter) {
    instance.presenter = presenter;
  }
}
