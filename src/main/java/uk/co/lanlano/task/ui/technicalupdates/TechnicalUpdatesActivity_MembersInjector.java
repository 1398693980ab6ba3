/*
 * Puts the presenter into TechnicalUpdatesActivity's field. injectMembers draws it from a held
 * provider, while the static injectPresenter takes one directly and is what the component calls.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TechnicalUpdatesActivity_MembersInjector
    implements MembersInjector<TechnicalUpdatesActivity> {
  private final Provider<TechnicalUpdatesMvp.Presenter> presenterProvider;

  public TechnicalUpdatesActivity_MembersInjector(
      Provider<TechnicalUpdatesMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TechnicalUpdatesActivity> create(
      Provider<TechnicalUpdatesMvp.Presenter> presenterProvider) {
    return new TechnicalUpdatesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TechnicalUpdatesActivity instance) {
    // Takes a presenter from the provider on every call; whether it is a shared instance depends
    // on that provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write; the field must stay non-private for this to compile.
   */
  public static void injectPresenter(
      TechnicalUpdatesActivity instance, TechnicalUpdatesMvp.Presenter presenter) {
    instance.presenter = presenter;
  }
}
