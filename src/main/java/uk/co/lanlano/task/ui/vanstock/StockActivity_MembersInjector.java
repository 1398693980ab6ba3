/*
 * Puts a StockPresenter into StockActivity's presenter field. injectMembers takes the presenter
 * from a provider; the static injectPresenter takes it directly and is what the stock component
 * calls.
 */
package uk.co.lanlano.task.ui.vanstock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockActivity_MembersInjector implements MembersInjector<StockActivity> {
  private final Provider<StockPresenter> presenterProvider;

  public StockActivity_MembersInjector(Provider<StockPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StockActivity> create(Provider<StockPresenter> presenterProvider) {
    return new StockActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StockActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is a plain field assignment, so the presenter field cannot be private.
   */
  public static void injectPresenter(StockActivity instance, StockPresenter presenter) {
    instance.presenter = presenter;
  }
}
