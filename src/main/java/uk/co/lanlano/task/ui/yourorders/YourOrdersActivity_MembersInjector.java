/*
 * Assigns the activity's presenter field. injectMembers pulls from the provider on each call. The
 * component instead calls the static injectPresenter directly, passing the presenter from its
 * DoubleCheck provider.
 */
package uk.co.lanlano.task.ui.yourorders;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YourOrdersActivity_MembersInjector implements MembersInjector<YourOrdersActivity> {
  private final Provider<StockOrdersPresenter> presenterProvider;

  public YourOrdersActivity_MembersInjector(Provider<StockOrdersPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<YourOrdersActivity> create(
      Provider<StockOrdersPresenter> presenterProvider) {
    return new YourOrdersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(YourOrdersActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      YourOrdersActivity instance, StockOrdersPresenter presenter) {
    // This works because the field is package-private and this class is in the same package.
    instance.presenter = presenter;
  }
}
