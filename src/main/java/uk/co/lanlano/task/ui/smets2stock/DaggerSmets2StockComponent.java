/*
 * Builds the object graph for the SMETS 2 stock screen. The Builder collects a module and an
 * AppComponent, the private constructor wires providers from them, and inject fills an activity's
 * presenter and bus fields. The two repository providers ask AppComponent each time they are
 * called. The presenter provider is wrapped in DoubleCheck, so one presenter is created per
 * component and then reused. The repositories are fetched only when the presenter is first built,
 * not when build runs.
 */
package uk.co.lanlano.task.ui.smets2stock;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.StockRepo;

public final class DaggerSmets2StockComponent implements Smets2StockComponent {
  /**
   * Kept so the bus can be fetched from the parent on each injection; it is assigned in initialize
   * after the providers.
   */
  private AppComponent appComponent;

  private Provider<Smets2StockMvpPresenter> providePresenterProvider;

  private StockRepoProvider stockRepoProvider;

  private Smets2RepoProvider smets2RepoProvider;

  private DaggerSmets2StockComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.stockRepoProvider = new StockRepoProvider(builder.appComponent);
    this.smets2RepoProvider = new Smets2RepoProvider(builder.appComponent);
    // DoubleCheck caches the first presenter the factory produces, so repeated inject calls on the
    // same component share one presenter; without it each injection would construct a new one.
    this.providePresenterProvider =
        DoubleCheck.provider(
            Smets2StockModule_ProvidePresenterFactory.create(
                builder.smets2StockModule, stockRepoProvider, smets2RepoProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(Smets2StockActivity activity) {
    injectSmets2StockActivity(activity);
  }

  private Smets2StockActivity injectSmets2StockActivity(Smets2StockActivity instance) {
    // The presenter is set before the bus; building the presenter here is what first pulls both
    // repositories from AppComponent.
    Smets2StockActivity_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    Smets2StockActivity_MembersInjector.injectBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private Smets2StockModule smets2StockModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required, and build fails fast with an IllegalStateException naming
     * the missing type rather than failing later at injection.
     */
    public Smets2StockComponent build() {
      if (smets2StockModule == null) {
        throw new IllegalStateException(
            Smets2StockModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSmets2StockComponent(this);
    }

    public Builder smets2StockModule(Smets2StockModule smets2StockModule) {
      // Passing null throws at once, so a Builder field is only null when its setter was never
      // called.
      this.smets2StockModule = Preconditions.checkNotNull(smets2StockModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class StockRepoProvider implements Provider<StockRepo> {
    private final AppComponent appComponent;

    StockRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to the parent on every call with no caching; a null repository from AppComponent
     * raises a NullPointerException with the given message.
     */
    @Override
    public StockRepo get() {
      return Preconditions.checkNotNull(
          appComponent.stockRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class Smets2RepoProvider implements Provider<Smets2Repo> {
    private final AppComponent appComponent;

    Smets2RepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Smets2Repo get() {
      return Preconditions.checkNotNull(
          appComponent.smets2Repo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
