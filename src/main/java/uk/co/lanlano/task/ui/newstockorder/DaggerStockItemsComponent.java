/*
 * Wires the dependencies of StockItemsFragment from a StockItemsModule and an AppComponent. The
 * Builder checks that both are present. initialize() then wraps the AppComponent's stock-items
 * repository, pending-orders repository and Bus in Provider adapters and hands them to the
 * module's presenter factory. That factory is wrapped in DoubleCheck, so the presenter is created
 * on the first injection and reused by every later injection through this component. inject() sets
 * Picasso before the presenter, so a null Picasso stops injection before the presenter is ever
 * built.
 */
package uk.co.lanlano.task.ui.newstockorder;

import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.repository.StockItemsRepo;

public final class DaggerStockItemsComponent implements StockItemsComponent {
  /**
   * Read during injection for Picasso. Picasso is not wrapped in a Provider; it is looked up
   * directly on every inject.
   */
  private AppComponent appComponent;

  private BusProvider busProvider;

  private PendingOrdersRepoProvider pendingOrdersRepoProvider;

  private Provider<StockItemsPresenter> providePresenterProvider;

  private StockItemsRepoProvider stockItemsRepoProvider;

  private DaggerStockItemsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three adapters take the same AppComponent. They must be created before the factory call
   * below, which receives them as arguments.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.stockItemsRepoProvider = new StockItemsRepoProvider(builder.appComponent);
    this.pendingOrdersRepoProvider = new PendingOrdersRepoProvider(builder.appComponent);
    this.busProvider = new BusProvider(builder.appComponent);
    // Arguments follow the factory's create order: module, stock-items repo, pending-orders repo,
    // bus. The presenter is built only when providePresenterProvider.get() is first called.
    this.providePresenterProvider =
        DoubleCheck.provider(
            StockItemsModule_ProvidePresenterFactory.create(
                builder.stockItemsModule,
                stockItemsRepoProvider,
                pendingOrdersRepoProvider,
                busProvider));
  }

  @Override
  public void inject(StockItemsFragment fragment) {
    injectStockItemsFragment(fragment);
  }

  /**
   * Returns the instance it received; inject() ignores the return value.
   */
  private StockItemsFragment injectStockItemsFragment(StockItemsFragment instance) {
    StockItemsFragment_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    StockItemsFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StockItemsModule stockItemsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing the module or the AppComponent throws IllegalStateException naming the missing type;
     * null was already rejected by the setters.
     */
    public StockItemsComponent build() {
      if (stockItemsModule == null) {
        throw new IllegalStateException(
            StockItemsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStockItemsComponent(this);
    }

    public Builder stockItemsModule(StockItemsModule stockItemsModule) {
      this.stockItemsModule = Preconditions.checkNotNull(stockItemsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Hands the AppComponent's Bus to the presenter lazily, so bus() is called only when the
   * presenter is first built.
   */
  private static class BusProvider implements Provider<Bus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(
          appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A separate copy of the pending-orders adapter, private to this component. A null repository
   * throws NullPointerException with the shared message.
   */
  private static class PendingOrdersRepoProvider implements Provider<PendingOrdersRepo> {
    private final AppComponent appComponent;

    PendingOrdersRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PendingOrdersRepo get() {
      return Preconditions.checkNotNull(
          appComponent.pendingOrdersRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for stockItemsRepo(). Each get() delegates to the AppComponent again and throws on
   * null.
   */
  private static class StockItemsRepoProvider implements Provider<StockItemsRepo> {
    private final AppComponent appComponent;

    StockItemsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StockItemsRepo get() {
      return Preconditions.checkNotNull(
          appComponent.stockItemsRepo(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
