/*
 * Sets the dialog's presenter field from a provider. injectMembers takes one presenter from
 * presenterProvider on each call and assigns it through injectPresenter, which can also be called
 * directly with a presenter that is already built.
 */
package uk.co.lanlano.task.ui.smets2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Smets2CommsDialog_MembersInjector implements MembersInjector<Smets2CommsDialog> {
  private final Provider<Smets2MvpPresenter> presenterProvider;

  public Smets2CommsDialog_MembersInjector(Provider<Smets2MvpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Smets2CommsDialog> create(
      Provider<Smets2MvpPresenter> presenterProvider) {
    return new Smets2CommsDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Smets2CommsDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(Smets2CommsDialog instance,
      Smets2MvpPresenter presenter) {
    instance.presenter = presenter;
  }
}
