/*
 * Builds the object graph that gives an OrderCheckoutActivity its presenter. The Builder collects
 * an OrderCheckoutModule and an AppComponent, and both are required. initialize wraps each
 * AppComponent accessor in a small Provider and passes those to the presenter factory. It then
 * wraps that factory in DoubleCheck, so each component instance creates the presenter only once.
 * inject takes the presenter from that cached provider and assigns it through the members
 * injector, and nothing is read from the AppComponent until that first request.
 */
package uk.co.lanlano.task.ui.ordercheckout;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.storage.StorageManager;

@SuppressWarnings("unchecked")
public final class DaggerOrderCheckoutComponent implements OrderCheckoutComponent {
  private GsonProvider gsonProvider;
  private HttpSubmissionRepoProvider httpSubmissionsRepoProvider;
  private PendingOrdersRepoProvider pendingOrdersRepoProvider;
  private StorageManagerProvider storageManagerProvider;
  /**
   * Wrapped in DoubleCheck, the first get() builds the presenter and every later get() on this
   * component returns the same object. A component built for another activity instance gets its
   * own presenter.
   */
  private Provider<OrderCheckoutPresenter> providePresenterProvider;

  private DaggerOrderCheckoutComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four dependency providers must be assigned before the presenter provider, because the
   * factory captures the field values when it is created. A null left here would only surface when
   * the presenter is first requested.
   */
  private void initialize(final Builder builder) {
    this.pendingOrdersRepoProvider =
        new PendingOrdersRepoProvider(builder.appComponent);
    this.storageManagerProvider = new StorageManagerProvider(builder.appComponent);
    this.httpSubmissionsRepoProvider =
        new HttpSubmissionRepoProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    // The factory holds the module that carries the activity as its view, so the presenter it
    // builds is tied to that one activity.
    this.providePresenterProvider =
        DoubleCheck.provider(
            OrderCheckoutModule_ProvidePresenterFactory.create(
                builder.orderCheckoutModule,
                pendingOrdersRepoProvider,
                storageManagerProvider,
                httpSubmissionsRepoProvider,
                gsonProvider));
  }

  @Override
  public void inject(OrderCheckoutActivity activity) {
    injectOrderCheckoutActivity(activity);
  }

  /**
   * Because of DoubleCheck, calling inject twice on the same component assigns the same presenter
   * instance again rather than a new one.
   */
  private OrderCheckoutActivity injectOrderCheckoutActivity(OrderCheckoutActivity instance) {
    OrderCheckoutActivity_MembersInjector.injectPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrderCheckoutModule orderCheckoutModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Neither input has a default, so forgetting a setter fails here with IllegalStateException
     * naming the missing type, not later during injection.
     */
    public OrderCheckoutComponent build() {
      if (orderCheckoutModule == null) {
        throw new IllegalStateException(OrderCheckoutModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderCheckoutComponent(this);
    }

    /**
     * A null is rejected at once, so build can only fail for a setter that was never called.
     */
    public Builder orderCheckoutModule(OrderCheckoutModule orderCheckoutModule) {
      this.orderCheckoutModule = Preconditions.checkNotNull(orderCheckoutModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This provider and the three below call AppComponent again on every get() and keep nothing
   * themselves. checkNotNull turns a null from the parent graph into a NullPointerException with a
   * fixed message instead of injecting null.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HttpSubmissionRepoProvider implements Provider<HttpSubmissionRepo> {
    private final AppComponent appComponent;

    HttpSubmissionRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HttpSubmissionRepo get() {
      return Preconditions.checkNotNull(appComponent.httpSubmissionsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StorageManagerProvider implements Provider<StorageManager> {
    private final AppComponent appComponent;

    StorageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StorageManager get() {
      return Preconditions.checkNotNull(appComponent.storageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PendingOrdersRepoProvider implements Provider<PendingOrdersRepo> {
    private final AppComponent appComponent;

    PendingOrdersRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PendingOrdersRepo get() {
      return Preconditions.checkNotNull(appComponent.pendingOrdersRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
