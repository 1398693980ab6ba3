/*
 * Wires up the van stock screen. A builder collects a StockModule and an AppComponent. initialize
 * then creates two providers: one that reads StockRepo from the AppComponent, and one for the
 * presenter wrapped in DoubleCheck. inject assigns that presenter to the activity's presenter
 * field. Because of DoubleCheck, one component instance hands out the same presenter on every
 * injection, while a new component creates a new one.
 */
package uk.co.lanlano.task.ui.vanstock;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.StockRepo;

public final class DaggerStockComponent implements StockComponent {
  private StockRepoProvider stockRepoProvider;

  private Provider<StockPresenter> providePresenterProvider;

  private DaggerStockComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.stockRepoProvider = new StockRepoProvider(builder.appComponent);
    // DoubleCheck memoizes the factory, so the module's providePresenter runs at most once per
    // component. The repository is fetched from the AppComponent at that first call.
    this.providePresenterProvider = DoubleCheck.provider(StockModule_ProvidePresenterFactory.create(builder.stockModule, stockRepoProvider));
  }

  @Override
  public void inject(StockActivity stockActivity) {
    injectStockActivity(stockActivity);
  }

  private StockActivity injectStockActivity(StockActivity instance) {
    StockActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StockModule stockModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are required. The setters reject null at once, and build rejects any that
     * were never set; for example, calling only appComponent(...) throws an IllegalStateException
     * naming StockModule.
     */
    public StockComponent build() {
      if (stockModule == null) {
        throw new IllegalStateException(StockModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStockComponent(this);
    }

    public Builder stockModule(StockModule stockModule) {
      this.stockModule = Preconditions.checkNotNull(stockModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the repository from AppComponent on each get and turns a null result into a
   * NullPointerException.
   */
  private static class StockRepoProvider implements Provider<StockRepo> {
    private final AppComponent appComponent;

    StockRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StockRepo get() {
      return Preconditions.checkNotNull(appComponent.stockRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
