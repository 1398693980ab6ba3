/*
 * Builds the presenter by calling YourOrdersModule.providePresenter with values taken from four
 * providers. get delegates to provideInstance, which reads each provider and passes the results to
 * proxyProvidePresenter. That split lets a caller that already holds the values call the module
 * directly. The factory itself caches nothing; each get builds a new presenter, which is why the
 * component wraps it in DoubleCheck.
 */
package uk.co.lanlano.task.ui.yourorders;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.StockRepo;

public final class YourOrdersModule_ProvidePresenterFactory implements Factory<StockOrdersPresenter> {
  private final YourOrdersModule module;

  private final Provider<StockOrdersRepo> stockOrdersRepoProvider;

  private final Provider<HttpSubmissionRepo> httpSubmissionRepoProvider;

  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<Gson> gsonProvider;

  public YourOrdersModule_ProvidePresenterFactory(
      YourOrdersModule module,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.stockOrdersRepoProvider = stockOrdersRepoProvider;
    this.httpSubmissionRepoProvider = httpSubmissionRepoProvider;
    this.stockRepoProvider = stockRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StockOrdersPresenter get() {
    return provideInstance(
        module, stockOrdersRepoProvider, httpSubmissionRepoProvider, stockRepoProvider, gsonProvider);
  }

  public static StockOrdersPresenter provideInstance(
      YourOrdersModule module,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<Gson> gsonProvider) {
    // The providers are read in order: stock orders repo, HTTP submission repo, stock repo, then
    // Gson. A null from any AppComponent accessor throws inside its provider before the module is
    // called.
    return proxyProvidePresenter(
        module,
        stockOrdersRepoProvider.get(),
        httpSubmissionRepoProvider.get(),
        stockRepoProvider.get(),
        gsonProvider.get());
  }

  /**
   * The component uses this method, passing the module and the four providers it created.
   */
  public static YourOrdersModule_ProvidePresenterFactory create(
      YourOrdersModule module,
      Provider<StockOrdersRepo> stockOrdersRepoProvider,
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider,
      Provider<StockRepo> stockRepoProvider,
      Provider<Gson> gsonProvider) {
    return new YourOrdersModule_ProvidePresenterFactory(
        module, stockOrdersRepoProvider, httpSubmissionRepoProvider, stockRepoProvider, gsonProvider);
  }

  public static StockOrdersPresenter proxyProvidePresenter(
      YourOrdersModule instance,
      StockOrdersRepo stockOrdersRepo,
      HttpSubmissionRepo httpSubmissionRepo,
      StockRepo stockRepo,
      Gson gson) {
    // A null from providePresenter throws NullPointerException with this message, instead of
    // letting a null presenter reach the activity.
    return Preconditions.checkNotNull(
        instance.providePresenter(stockOrdersRepo, httpSubmissionRepo, stockRepo, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
