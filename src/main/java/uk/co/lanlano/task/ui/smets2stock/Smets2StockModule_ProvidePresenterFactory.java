/*
 * Creates presenters for the component by calling the module's providePresenter with repositories
 * pulled from two providers. get delegates to provideInstance, which fetches both repositories.
 * proxyProvidePresenter then makes the call and rejects a null result. Each get builds a new
 * presenter, and any caching is left to whatever wraps this factory.
 */
package uk.co.lanlano.task.ui.smets2stock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.StockRepo;

public final class Smets2StockModule_ProvidePresenterFactory
    implements Factory<Smets2StockMvpPresenter> {
  private final Smets2StockModule module;

  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<Smets2Repo> smets2RepoProvider;

  public Smets2StockModule_ProvidePresenterFactory(
      Smets2StockModule module,
      Provider<StockRepo> stockRepoProvider,
      Provider<Smets2Repo> smets2RepoProvider) {
    this.module = module;
    this.stockRepoProvider = stockRepoProvider;
    this.smets2RepoProvider = smets2RepoProvider;
  }

  @Override
  public Smets2StockMvpPresenter get() {
    return provideInstance(module, stockRepoProvider, smets2RepoProvider);
  }

  public static Smets2StockMvpPresenter provideInstance(
      Smets2StockModule module,
      Provider<StockRepo> stockRepoProvider,
      Provider<Smets2Repo> smets2RepoProvider) {
    // The stock repository is fetched before the Smets2 repository, and both lookups happen on
    // every call.
    return proxyProvidePresenter(
        module, stockRepoProvider.get(), smets2RepoProvider.get());
  }

  public static Smets2StockModule_ProvidePresenterFactory create(
      Smets2StockModule module,
      Provider<StockRepo> stockRepoProvider,
      Provider<Smets2Repo> smets2RepoProvider) {
    return new Smets2StockModule_ProvidePresenterFactory(
        module, stockRepoProvider, smets2RepoProvider);
  }

  public static Smets2StockMvpPresenter proxyProvidePresenter(
      Smets2StockModule instance, StockRepo stockRepo, Smets2Repo smets2Repo) {
    // A null presenter from the module becomes a NullPointerException carrying this message,
    // rather than a null injected field.
    return Preconditions.checkNotNull(
        instance.providePresenter(stockRepo, smets2Repo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
