/*
 * Sets the dialog's injected presenter field. It does this either from a held provider through
 * injectMembers, or directly through the static injectPresenter, which the component calls.
 */
package uk.co.lanlano.task.ui.smets2config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Smets2ConfigDialog_MembersInjector
    implements MembersInjector<Smets2ConfigDialog> {
  private final Provider<Smets2ConfigMvpPresenter> presenterProvider;

  public Smets2ConfigDialog_MembersInjector(Provider<Smets2ConfigMvpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Smets2ConfigDialog> create(
      Provider<Smets2ConfigMvpPresenter> presenterProvider) {
    return new Smets2ConfigDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Smets2ConfigDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      Smets2ConfigDialog instance, Smets2ConfigMvpPresenter presenter) {
    // The field is package-visible, so this class in the same package assigns it directly.
    instance.presenter = presenter;
  }
}
