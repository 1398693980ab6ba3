/*
 * Creates the checkout presenter by resolving each dependency from its provider and passing them
 * to OrderCheckoutModule.providePresenter. get resolves all four providers on every call, so any
 * caching is up to the caller, which in the component is DoubleCheck. The static methods let
 * callers build a presenter without a factory instance, either from providers or from values
 * already resolved. create only stores its arguments and resolves nothing until get is called.
 */
package uk.co.lanlano.task.ui.ordercheckout;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class OrderCheckoutModule_ProvidePresenterFactory implements Factory<OrderCheckoutPresenter> {
  private final OrderCheckoutModule module;

  private final Provider<PendingOrdersRepo> pendingOrdersRepoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<HttpSubmissionRepo> httpSubmissionRepoProvider;

  private final Provider<Gson> gsonProvider;

  public OrderCheckoutModule_ProvidePresenterFactory(OrderCheckoutModule module,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.pendingOrdersRepoProvider = pendingOrdersRepoProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.httpSubmissionRepoProvider = httpSubmissionRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OrderCheckoutPresenter get() {
    // Every call yields a new presenter from a fresh round of provider lookups, and nothing is
    // kept between calls.
    return provideInstance(module, pendingOrdersRepoProvider, storageManagerProvider, httpSubmissionRepoProvider, gsonProvider);
  }

  public static OrderCheckoutPresenter provideInstance(OrderCheckoutModule module,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider, Provider<Gson> gsonProvider) {
    // Dependencies are fetched in parameter order, so if any provider throws, the module method is
    // never reached.
    return proxyProvidePresenter(module, pendingOrdersRepoProvider.get(), storageManagerProvider.get(), httpSubmissionRepoProvider.get(), gsonProvider.get());
  }

  public static OrderCheckoutModule_ProvidePresenterFactory create(OrderCheckoutModule module,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider, Provider<Gson> gsonProvider) {
    return new OrderCheckoutModule_ProvidePresenterFactory(module, pendingOrdersRepoProvider, storageManagerProvider, httpSubmissionRepoProvider, gsonProvider);
  }

  public static OrderCheckoutPresenter proxyProvidePresenter(OrderCheckoutModule instance,
      PendingOrdersRepo pendingOrdersRepo, StorageManager storageManager,
      HttpSubmissionRepo httpSubmissionRepo, Gson gson) {
    // A null from the module method becomes a NullPointerException with this message, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(pendingOrdersRepo, storageManager, httpSubmissionRepo, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
