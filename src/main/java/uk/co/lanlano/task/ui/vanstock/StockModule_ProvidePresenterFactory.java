/*
 * Produces a StockPresenter by taking a StockRepo from its provider and passing it to
 * StockModule.providePresenter. get and the static provideInstance share that path, and create
 * builds the factory that the stock component uses. The factory does no caching itself;
 * DaggerStockComponent adds caching by wrapping it in DoubleCheck.
 */
package uk.co.lanlano.task.ui.vanstock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.StockRepo;

public final class StockModule_ProvidePresenterFactory implements Factory<StockPresenter> {
  private final StockModule module;

  private final Provider<StockRepo> stockRepoProvider;

  public StockModule_ProvidePresenterFactory(StockModule module,
      Provider<StockRepo> stockRepoProvider) {
    this.module = module;
    this.stockRepoProvider = stockRepoProvider;
  }

  @Override
  public StockPresenter get() {
    return provideInstance(module, stockRepoProvider);
  }

  public static StockPresenter provideInstance(StockModule module,
      Provider<StockRepo> stockRepoProvider) {
    return proxyProvidePresenter(module, stockRepoProvider.get());
  }

  public static StockModule_ProvidePresenterFactory create(StockModule module,
      Provider<StockRepo> stockRepoProvider) {
    return new StockModule_ProvidePresenterFactory(module, stockRepoProvider);
  }

  public static StockPresenter proxyProvidePresenter(StockModule instance, StockRepo stockRepo) {
    // A null presenter from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providePresenter(stockRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
