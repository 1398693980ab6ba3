/*
 * Writes the presenter, Picasso and Bus into the package-visible fields of NewStockOrderActivity.
 * injectMembers pulls one value from each stored Provider, in the order presenter, Picasso, Bus.
 * The static inject methods let a component set a single field with a value it already holds,
 * which is how DaggerNewStockOrderComponent uses them.
 */
package uk.co.lanlano.task.ui.newstockorder;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewStockOrderActivity_MembersInjector implements MembersInjector<NewStockOrderActivity> {
  private final Provider<StockOrderPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Bus> busProvider;

  public NewStockOrderActivity_MembersInjector(
      Provider<StockOrderPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<Bus> busProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<NewStockOrderActivity> create(
      Provider<StockOrderPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<Bus> busProvider) {
    return new NewStockOrderActivity_MembersInjector(
        presenterProvider, picassoProvider, busProvider);
  }

  @Override
  public void injectMembers(NewStockOrderActivity instance) {
    // Whether each get() returns a fresh or a shared object depends on the provider passed in. A
    // DoubleCheck provider returns the same instance every time.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectPresenter(
      NewStockOrderActivity instance, StockOrderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(NewStockOrderActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectBus(NewStockOrderActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
