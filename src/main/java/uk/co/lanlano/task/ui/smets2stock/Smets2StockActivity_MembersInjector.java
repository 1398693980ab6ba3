/*
 * Sets the activity's injected presenter and bus fields by direct assignment. This happens either
 * through injectMembers, using the stored providers, or through the static helpers, which the
 * component calls with its own values.
 */
package uk.co.lanlano.task.ui.smets2stock;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Smets2StockActivity_MembersInjector
    implements MembersInjector<Smets2StockActivity> {
  private final Provider<Smets2StockMvpPresenter> presenterProvider;

  private final Provider<Bus> busProvider;

  public Smets2StockActivity_MembersInjector(
      Provider<Smets2StockMvpPresenter> presenterProvider, Provider<Bus> busProvider) {
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<Smets2StockActivity> create(
      Provider<Smets2StockMvpPresenter> presenterProvider, Provider<Bus> busProvider) {
    return new Smets2StockActivity_MembersInjector(presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(Smets2StockActivity instance) {
    // The presenter is set before the bus; whether each get builds a new value or returns a cached
    // one depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectPresenter(
      Smets2StockActivity instance, Smets2StockMvpPresenter presenter) {
    // This is a direct field write, so the presenter field must stay non-private and in this
    // package.
    instance.presenter = presenter;
  }

  public static void injectBus(Smets2StockActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
