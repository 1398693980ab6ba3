/*
 * Supplies a StockOrderPresenter whenever get() runs. It pulls both repositories from their
 * providers, calls the module's providePresenter with them, and rejects a null result. The static
 * create, provideInstance and proxyProvidePresenter methods let a component run the same steps
 * with or without a factory object. Since providePresenter constructs a new presenter on each
 * call, every unscoped get() yields a fresh one.
 */
package uk.co.lanlano.task.ui.newstockorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.repository.UserRepo;

/**
 * A {@link Factory} for creating {@link StockOrderPresenter} instances from
 * methods on a {@link NewStockOrderModule} with dependencies.
 */
public final class NewStockOrderModule_ProvidePresenterFactory
    implements Factory<StockOrderPresenter> {
  private final NewStockOrderModule module;

  private final Provider<PendingOrdersRepo> pendingOrdersRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  public NewStockOrderModule_ProvidePresenterFactory(NewStockOrderModule module,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    this.module = module;
    this.pendingOrdersRepoProvider = pendingOrdersRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public StockOrderPresenter get() {
    return provideInstance(module, pendingOrdersRepoProvider, userRepoProvider);
  }

  public static StockOrderPresenter provideInstance(NewStockOrderModule module,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    // Repositories are fetched from their providers at the moment of the call, not when the
    // factory is built.
    return proxyProvidePresenter(module, pendingOrdersRepoProvider.get(), userRepoProvider.get());
  }

  public static NewStockOrderModule_ProvidePresenterFactory create(
      NewStockOrderModule module,
      Provider<PendingOrdersRepo> pendingOrdersRepoProvider,
      Provider<UserRepo> userRepoProvider) {
    return new NewStockOrderModule_ProvidePresenterFactory(module, pendingOrdersRepoProvider, userRepoProvider);
  }

  public static StockOrderPresenter proxyProvidePresenter(NewStockOrderModule instance,
      PendingOrdersRepo pendingOrdersRepo, UserRepo userRepo) {
    // providePresenter is not marked @Nullable, so a null presenter fails here with a
    // NullPointerException carrying this message instead of surfacing later.
    return Preconditions.checkNotNull(instance.providePresenter(pendingOrdersRepo, userRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
