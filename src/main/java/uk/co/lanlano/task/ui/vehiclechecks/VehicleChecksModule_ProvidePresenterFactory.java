/*
 * Dagger factory that builds the presenter through the module's providePresenter. get delegates to
 * provideInstance, which takes a repository from its provider and passes it to
 * proxyProvidePresenter. create is the static way to construct the factory from a module and a
 * repository provider.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.VehicleChecksRepo;

public final class VehicleChecksModule_ProvidePresenterFactory implements Factory<VehicleChecksMvp.Presenter> {
  private final VehicleChecksModule module;

  private final Provider<VehicleChecksRepo> vehicleChecksRepoProvider;

  public VehicleChecksModule_ProvidePresenterFactory(VehicleChecksModule module,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider) {
    this.module = module;
    this.vehicleChecksRepoProvider = vehicleChecksRepoProvider;
  }

  @Override
  public VehicleChecksMvp.Presenter get() {
    return provideInstance(module, vehicleChecksRepoProvider);
  }

  public static VehicleChecksMvp.Presenter provideInstance(VehicleChecksModule module,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider) {
    // The repository is fetched from its provider on every call, and any reuse comes from how that
    // provider is scoped.
    return proxyProvidePresenter(module, vehicleChecksRepoProvider.get());
  }

  public static VehicleChecksModule_ProvidePresenterFactory create(VehicleChecksModule module,
      Provider<VehicleChecksRepo> vehicleChecksRepoProvider) {
    return new VehicleChecksModule_ProvidePresenterFactory(module, vehicleChecksRepoProvider);
  }

  public static VehicleChecksMvp.Presenter proxyProvidePresenter(VehicleChecksModule instance,
      VehicleChecksRepo vehicleChecksRepo) {
    // providePresenter is not marked @Nullable, so a null result throws NullPointerException with
    // this message instead of being injected.
    return Preconditions.checkNotNull(instance.providePresenter(vehicleChecksRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
