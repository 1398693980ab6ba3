/*
 * Builds the dependencies of the new-stock-order screen and injects them into
 * NewStockOrderActivity. A Builder collects a NewStockOrderModule and an AppComponent, and build()
 * refuses to go on unless both are set. The constructor then wires all providers once, in
 * initialize(). Repositories come from the AppComponent through small Provider adapters. The
 * presenter provider is wrapped so that the module's factory runs at most once per component.
 * inject() pushes the presenter, Picasso and Bus into the activity's fields, and every
 * AppComponent lookup fails fast if it returns null.
 */
package uk.co.lanlano.task.ui.newstockorder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.repository.UserRepo;

public final class DaggerNewStockOrderComponent implements NewStockOrderComponent {
  /**
   * Kept for the Picasso and Bus lookups made during injection. It is assigned last in initialize,
   * but nothing reads it until inject runs.
   */
  private AppComponent appComponent;

  private PendingOrdersRepoProvider pendingOrdersRepoProvider;

  private UserRepoProvider userRepoProvider;

  /**
   * Wrapped in DoubleCheck, so repeated inject calls on this one component share a single
   * StockOrderPresenter.
   */
  private Provider<StockOrderPresenter> providePresenterProvider;

  private DaggerNewStockOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.pendingOrdersRepoProvider =
        new PendingOrdersRepoProvider(builder.appComponent);
    this.userRepoProvider = new UserRepoProvider(builder.appComponent);
    // The repo providers must exist before this call because the factory receives them as
    // arguments. They are only asked for values when the presenter is first built.
    this.providePresenterProvider =
        DoubleCheck.provider(
            NewStockOrderModule_ProvidePresenterFactory.create(
                builder.newStockOrderModule,
                pendingOrdersRepoProvider,
                userRepoProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(NewStockOrderActivity activity) {
    injectNewStockOrderActivity(activity);
  }

  /**
   * The presenter is resolved first, so its repo lookups happen before the Picasso and Bus
   * lookups. A null from any AppComponent method throws NullPointerException partway through,
   * leaving the fields set so far in place.
   */
  private NewStockOrderActivity injectNewStockOrderActivity(NewStockOrderActivity instance) {
    NewStockOrderActivity_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    NewStockOrderActivity_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    NewStockOrderActivity_MembersInjector.injectBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private NewStockOrderModule newStockOrderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first. A missing one throws IllegalStateException naming the
     * missing type, for example "...NewStockOrderModule must be set".
     */
    public NewStockOrderComponent build() {
      if (newStockOrderModule == null) {
        throw new IllegalStateException(
            NewStockOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewStockOrderComponent(this);
    }

    /**
     * Null is rejected here, at the setter, so build() only reports a setter that was never
     * called.
     */
    public Builder newStockOrderModule(NewStockOrderModule newStockOrderModule) {
      this.newStockOrderModule = Preconditions.checkNotNull(newStockOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts pendingOrdersRepo() to a Provider. Each get() asks the AppComponent again, so any reuse
   * of the repository is up to the AppComponent.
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
   * The same adapter for userRepo(), passed to the presenter factory alongside the pending-orders
   * provider.
   */
  private static class UserRepoProvider implements Provider<UserRepo> {
    private final AppComponent appComponent;

    UserRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserRepo get() {
      return Preconditions.checkNotNull(
          appComponent.userRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
