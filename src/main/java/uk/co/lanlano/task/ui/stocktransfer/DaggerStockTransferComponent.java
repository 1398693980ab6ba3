/*
 * Builder collects a StockTransferModule and an AppComponent; build checks both, and the
 * constructor wires the providers. Each of the four dependency providers reads one accessor of the
 * AppComponent on every get() and rejects null, and the presenter provider combines them through
 * the module's factory. inject fetches the presenter and writes it into the activity, so a
 * component must be built before inject is called.
 */
package uk.co.lanlano.task.ui.stocktransfer;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.repository.UsersRepo;

/**
 * Component for the stock transfer screen; it takes the users, stock and submission repositories
 * and Gson from AppComponent and builds one presenter per component instance.
 */
public final class DaggerStockTransferComponent implements StockTransferComponent {
  /**
   * Each wrapper holds only the AppComponent and caches nothing, so every get() asks the
   * AppComponent again.
   */
  private UsersRepoProvider usersRepoProvider;

  private StockRepoProvider stockRepoProvider;

  private HttpSubmissionsRepoProvider httpSubmissionsRepoProvider;

  private GsonProvider gsonProvider;

  /**
   * Memoised in initialize; read only by injectStockTransferActivity.
   */
  private Provider<StockTransferPresenter> providePresenterProvider;

  /**
   * Private, so a component exists only through Builder.build, after both parts have been checked.
   */
  private DaggerStockTransferComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The dependency providers are created first because the presenter factory captures them; the
   * factory calls get() on them only when the presenter is first requested.
   */
  private void initialize(final Builder builder) {
    this.usersRepoProvider = new UsersRepoProvider(builder.appComponent);
    this.stockRepoProvider = new StockRepoProvider(builder.appComponent);
    this.httpSubmissionsRepoProvider = new HttpSubmissionsRepoProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    // DoubleCheck memoises the factory, so every get() on this component returns the same
    // presenter, matching its @PerActivity scope.
    this.providePresenterProvider =
        DoubleCheck.provider(
            StockTransferModule_ProvidePresenterFactory.create(
                builder.stockTransferModule,
                usersRepoProvider,
                stockRepoProvider,
                httpSubmissionsRepoProvider,
                gsonProvider));
  }

  @Override
  public void inject(StockTransferActivity activity) {
    injectStockTransferActivity(activity);
  }

  private StockTransferActivity injectStockTransferActivity(StockTransferActivity instance) {
    // Because the provider is memoised, injecting two activities with one component would give
    // them the same presenter; StockTransferActivity builds a new component in each onCreate, so
    // each instance gets its own.
    StockTransferActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StockTransferModule stockTransferModule;

    private AppComponent appComponent;

    /**
     * Private constructor; builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * Both parts must be set before build; a missing one fails here with IllegalStateException,
     * and a null argument fails earlier in its setter.
     */
    public StockTransferComponent build() {
      if (stockTransferModule == null) {
        throw new IllegalStateException(StockTransferModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStockTransferComponent(this);
    }

    /**
     * Setters return the builder for chaining and can be called in either order; a second call
     * replaces the first value.
     */
    public Builder stockTransferModule(StockTransferModule stockTransferModule) {
      this.stockTransferModule = Preconditions.checkNotNull(stockTransferModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class UsersRepoProvider implements Provider<UsersRepo> {
    /**
     * The AppComponent supplied to the builder, already checked non-null by its setter.
     */
    private final AppComponent appComponent;

    UsersRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UsersRepo get() {
      // A null from usersRepo() fails here with a NullPointerException carrying this message, when
      // the presenter is first requested rather than at build.
      return Preconditions.checkNotNull(
          appComponent.usersRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StockRepoProvider implements Provider<StockRepo> {
    private final AppComponent appComponent;

    StockRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StockRepo get() {
      return Preconditions.checkNotNull(
          appComponent.stockRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HttpSubmissionsRepoProvider implements Provider<HttpSubmissionRepo> {
    private final AppComponent appComponent;

    HttpSubmissionsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HttpSubmissionRepo get() {
      return Preconditions.checkNotNull(
          appComponent.httpSubmissionsRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // Gson is fetched like the repositories; nothing here caches it, so the AppComponent decides
      // whether the same instance is returned.
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
