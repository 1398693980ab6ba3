/*
 * Assigns the presenter into OrderCheckoutActivity's package-visible field in one of two ways.
 * injectMembers fetches a value from the supplied provider on every call. The static
 * injectPresenter takes a ready instance, and the component uses it with its own cached presenter.
 */
package uk.co.lanlano.task.ui.ordercheckout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCheckoutActivity_MembersInjector implements MembersInjector<OrderCheckoutActivity> {
  private final Provider<OrderCheckoutPresenter> presenterProvider;

  public OrderCheckoutActivity_MembersInjector(Provider<OrderCheckoutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderCheckoutActivity> create(
      Provider<OrderCheckoutPresenter> presenterProvider) {
    return new OrderCheckoutActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderCheckoutActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderCheckoutActivity instance,
      OrderCheckoutPresenter presenter) {
    instance.presenter = presenter;
  }
}
