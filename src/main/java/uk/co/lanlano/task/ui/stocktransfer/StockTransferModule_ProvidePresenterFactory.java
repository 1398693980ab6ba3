/*
 * Builds stock transfer presenters on demand. get() pulls each dependency from its Provider at
 * call time and passes them to proxyProvidePresenter. That method delegates to
 * StockTransferModule.providePresenter and rejects a null result. The static helpers let a caller
 * build a presenter, or this factory, without holding an existing factory instance.
 */
package uk.co.lanlano.task.ui.stocktransfer;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.repository.UsersRepo;

public final class StockTransferModule_ProvidePresenterFactory
    implements Factory<StockTransferPresenter> {
  /**
   * The module whose providePresenter does the construction. The factory keeps no presenter of its
   * own.
   */
  private final StockTransferModule module;

  private final Provider<UsersRepo> usersRepositoryProvider;

  private final Provider<StockRepo> stockRepositoryProvider;

  private final Provider<HttpSubmissionRepo> httpSubmissionRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public StockTransferModule_ProvidePresenterFactory(
      StockTransferModule module,
      Provider<UsersRepo> usersRepositoryProvider,
      Provider<StockRepo> stockRepositoryProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.stockRepositoryProvider = stockRepositoryProvider;
    this.httpSubmissionRepositoryProvider = httpSubmissionRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Resolves all four providers afresh on each call. Without a caching wrapper around this
   * factory, every call yields a new presenter.
   */
  @Override
  public StockTransferPresenter get() {
    return provideInstance(
        module,
        usersRepositoryProvider,
        stockRepositoryProvider,
        httpSubmissionRepositoryProvider,
        gsonProvider);
  }

  /**
   * Each Provider.get() runs here, left to right: users, stock, submission, then Gson. A failing
   * provider stops construction before the module is called.
   */
  public static StockTransferPresenter provideInstance(
      StockTransferModule module,
      Provider<UsersRepo> usersRepositoryProvider,
      Provider<StockRepo> stockRepositoryProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return proxyProvidePresenter(
        module,
        usersRepositoryProvider.get(),
        stockRepositoryProvider.get(),
        httpSubmissionRepositoryProvider.get(),
        gsonProvider.get());
  }

  /**
   * Only stores the module and providers; nothing is resolved until get() or provideInstance runs.
   */
  public static StockTransferModule_ProvidePresenterFactory create(
      StockTransferModule module,
      Provider<UsersRepo> usersRepositoryProvider,
      Provider<StockRepo> stockRepositoryProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new StockTransferModule_ProvidePresenterFactory(
        module,
        usersRepositoryProvider,
        stockRepositoryProvider,
        httpSubmissionRepositoryProvider,
        gsonProvider);
  }

  /**
   * Takes already-resolved dependencies, so callers that have the instances in hand can skip the
   * providers.
   */
  public static StockTransferPresenter proxyProvidePresenter(
      StockTransferModule instance,
      UsersRepo usersRepository,
      StockRepo stockRepository,
      HttpSubmissionRepo httpSubmissionRepository,
      Gson gson) {
    // If the module returns null, this throws NullPointerException with this message. That keeps a
    // null presenter from ever reaching an injected field through this binding.
    return Preconditions.checkNotNull(
        instance.providePresenter(usersRepository, stockRepository, httpSubmissionRepository, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
