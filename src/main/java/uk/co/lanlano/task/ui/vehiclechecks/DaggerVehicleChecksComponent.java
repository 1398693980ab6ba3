/*
 * Builds the object graph for the vehicle checks screen: the Builder collects a module and an
 * app-level component, the constructor wires the providers once, and inject() puts a presenter
 * into an activity. The repository is fetched from the app component through a small Provider
 * adapter. The presenter provider is wrapped in DoubleCheck, so one presenter is created lazily
 * and reused by this component. Both builder inputs must be set before build(), or it throws.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.VehicleChecksRepo;

public final class DaggerVehicleChecksComponent implements VehicleChecksComponent {
  private VehicleChecksRepoProvider vehicleChecksRepoProvider;

  private Provider<VehicleChecksMvp.Presenter> providePresenterProvider;

  private DaggerVehicleChecksComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The adapter asks the app component for the repo on every get() and keeps no cache of its
    // own, so any sharing of the repo depends on the app component.
    this.vehicleChecksRepoProvider = new VehicleChecksRepoProvider(builder.appComponent);

    // DoubleCheck memoizes the factory result, so repeated inject calls on the same component
    // receive the same presenter. The factory is given the repo provider rather than a repo
    // instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            VehicleChecksModule_ProvidePresenterFactory.create(
                builder.vehicleChecksModule, vehicleChecksRepoProvider));
  }

  @Override
  public void inject(VehicleChecksActivity activity) {
    injectVehicleChecksActivity(activity);
  }

  /**
   * The returned instance is only for chaining; inject ignores it.
   */
  private VehicleChecksActivity injectVehicleChecksActivity(VehicleChecksActivity instance) {
    VehicleChecksActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private VehicleChecksModule vehicleChecksModule;

    private Builder() {}

    public VehicleChecksComponent build() {
      // The checks run in this order, so with neither input set, the missing module is the error
      // reported.
      if (vehicleChecksModule == null) {
        throw new IllegalStateException(
            VehicleChecksModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVehicleChecksComponent(this);
    }

    public Builder vehicleChecksModule(VehicleChecksModule vehicleChecksModule) {
      this.vehicleChecksModule = Preconditions.checkNotNull(vehicleChecksModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class VehicleChecksRepoProvider implements Provider<VehicleChecksRepo> {
    private final AppComponent appComponent;

    VehicleChecksRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VehicleChecksRepo get() {
      // A null repo is rejected here with a NullPointerException carrying this message, instead of
      // reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.vehicleChecksRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
