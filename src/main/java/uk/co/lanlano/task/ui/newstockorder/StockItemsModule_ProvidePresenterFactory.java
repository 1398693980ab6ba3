/*
 * Builds a StockItemsPresenter on each get(): it asks its three providers for the stock items
 * repository, the pending orders repository and the Otto bus, passes them to the module's
 * providePresenter, and rejects a null result. The static create, provideInstance and
 * proxyProvidePresenter methods allow the same steps without holding a factory instance.
 */
package uk.co.lanlano.task.ui.newstockorder;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.repository.StockItemsRepo;

/**
 * A {@link Factory} for creating {@link StockItemsPresenter} instances from
 * methods on a {@link StockItemsModule} with dependencies.
 */
public final class StockItemsModule_ProvidePresenterFactory
    implements Factory<StockItemsPresenter> {
  /**
   * The module holds the view and contract details, so each factory is tied to one module and the
   * fragment it was made for.
   */
  private final StockItemsModule module;

  private final Provider<StockItemsRepo> stockItemsRepoProvider;

  private final Provider<PendingOrdersRepo> pendingOrdersRepoProvider;

  private final Provider<Bus> busProvider;

  public StockItemsModule_ProvidePresenterFactory(StockItemsModule module,
      Provider<StockItemsRepo> stockItemsRepoProvider,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider, Provider<Bus> busProvider) {
    this.module = module;
    this.stockItemsRepoProvider = stockItemsRepoProvider;
    this.pendingOrdersRepoProvider = pendingOrdersRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public StockItemsPresenter get() {
    return provideInstance(module, stockItemsRepoProvider, pendingOrdersRepoProvider, busProvider);
  }

  public static StockItemsPresenter provideInstance(StockItemsModule module,
      Provider<StockItemsRepo> stockItemsRepoProvider,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider, Provider<Bus> busProvider) {
    // Dependencies are resolved at call time in argument order, the stock items repository first
    // and the bus last.
    return proxyProvidePresenter(module, stockItemsRepoProvider.get(), pendingOrdersRepoProvider.get(), busProvider.get());
  }

  public static StockItemsModule_ProvidePresenterFactory create(StockItemsModule module,
      Provider<StockItemsRepo> stockItemsRepoProvider,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider, Provider<Bus> busProvider) {
    return new StockItemsModule_ProvidePresenterFactory(module, stockItemsRepoProvider, pendingOrdersRepoProvider, busProvider);
  }

  public static StockItemsPresenter proxyProvidePresenter(StockItemsModule instance,
      StockItemsRepo stockItemsRepo, PendingOrdersRepo pendingOrdersRepo, Bus bus) {
    // providePresenter is not marked @Nullable, so a null return throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providePresenter(stockItemsRepo, pendingOrdersRepo, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
