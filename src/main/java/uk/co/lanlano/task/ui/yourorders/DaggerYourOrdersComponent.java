/*
 * Builds the object graph for the orders screen. The Builder takes a YourOrdersModule and an
 * AppComponent, and both are required. The constructor then sets up four providers, each of which
 * reads one dependency from the AppComponent whenever it is asked. These providers feed the
 * presenter factory. The factory is wrapped in DoubleCheck, so one component hands out a single
 * presenter. inject takes that presenter and assigns it to the activity through
 * YourOrdersActivity_MembersInjector.
 */
package uk.co.lanlano.task.ui.yourorders;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.StockRepo;

public final class DaggerYourOrdersComponent implements YourOrdersComponent {
  private StockOrdersRepoProvider stockOrdersRepoProvider;

  private HttpSubmissionRepoProvider httpSubmissionsRepoProvider;

  private StockRepoProvider stockRepoProvider;

  private GsonProvider gsonProvider;

  private Provider<StockOrdersPresenter> providePresenterProvider;

  private DaggerYourOrdersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four providers are created first because the presenter factory takes them as arguments.
   * Nothing is fetched from the AppComponent here; that happens only when the presenter is first
   * requested.
   */
  private void initialize(final Builder builder) {
    this.stockOrdersRepoProvider = new StockOrdersRepoProvider(builder.appComponent);
    this.httpSubmissionsRepoProvider = new HttpSubmissionRepoProvider(builder.appComponent);
    this.stockRepoProvider = new StockRepoProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter it builds. Repeated inject calls on the same component
    // therefore share one presenter, which matches the @PerActivity scope of the module method.
    this.providePresenterProvider =
        DoubleCheck.provider(
            YourOrdersModule_ProvidePresenterFactory.create(
                builder.yourOrdersModule,
                stockOrdersRepoProvider,
                httpSubmissionsRepoProvider,
                stockRepoProvider,
                gsonProvider));
  }

  @Override
  public void inject(YourOrdersActivity orderHistoryActivity) {
    injectYourOrdersActivity(orderHistoryActivity);
  }

  /**
   * The first call builds the presenter, and that pulls all four dependencies from the
   * AppComponent. Later calls reuse the cached presenter.
   */
  private YourOrdersActivity injectYourOrdersActivity(YourOrdersActivity instance) {
    YourOrdersActivity_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private YourOrdersModule yourOrdersModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build. If one is missing, build throws
     * IllegalStateException naming that type's canonical name, for example when yourOrdersModule
     * was never set.
     */
    public YourOrdersComponent build() {
      if (yourOrdersModule == null) {
        throw new IllegalStateException(YourOrdersModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerYourOrdersComponent(this);
    }

    public Builder yourOrdersModule(YourOrdersModule yourOrdersModule) {
      // A null argument throws here, at set time, so build never sees a null that was explicitly
      // passed.
      this.yourOrdersModule = Preconditions.checkNotNull(yourOrdersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls stockOrdersRepo() again on every get, so any caching is the AppComponent's. A null
   * result throws NullPointerException with the message below. The other three providers follow
   * the same pattern for their own accessor.
   */
  private static class StockOrdersRepoProvider implements Provider<StockOrdersRepo> {
    private final AppComponent appComponent;

    StockOrdersRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StockOrdersRepo get() {
      return Preconditions.checkNotNull(
          appComponent.stockOrdersRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation as above, but for httpSubmissionsRepo().
   */
  private static class HttpSubmissionRepoProvider implements Provider<HttpSubmissionRepo> {
    private final AppComponent appComponent;

    HttpSubmissionRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HttpSubmissionRepo get() {
      return Preconditions.checkNotNull(
          appComponent.httpSubmissionsRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation, but for stockRepo().
   */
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

  /**
   * Same delegation, but for gson().
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
