/*
 * Creates a RotaPresenter by asking the repository provider for a RotaRepo and passing it to
 * RotaModule.provideRotaPresenter. get repeats this on every call, so each call yields a new
 * presenter unless the caller caches it. The component does cache it, by wrapping this factory in
 * DoubleCheck.
 */
package uk.co.lanlano.task.ui.rota;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.RotaRepo;

public final class RotaModule_ProvideRotaPresenterFactory implements Factory<RotaPresenter> {
  private final RotaModule module;

  private final Provider<RotaRepo> rotaRepoProvider;

  public RotaModule_ProvideRotaPresenterFactory(
      RotaModule module, Provider<RotaRepo> rotaRepoProvider) {
    this.module = module;
    this.rotaRepoProvider = rotaRepoProvider;
  }

  @Override
  public RotaPresenter get() {
    return provideInstance(module, rotaRepoProvider);
  }

  public static RotaPresenter provideInstance(
      RotaModule module, Provider<RotaRepo> rotaRepoProvider) {
    // The repository is fetched again on every call, not held by the factory.
    return proxyProvideRotaPresenter(module, rotaRepoProvider.get());
  }

  public static RotaModule_ProvideRotaPresenterFactory create(
      RotaModule module, Provider<RotaRepo> rotaRepoProvider) {
    return new RotaModule_ProvideRotaPresenterFactory(module, rotaRepoProvider);
  }

  public static RotaPresenter proxyProvideRotaPresenter(RotaModule instance, RotaRepo rotaRepo) {
    // A null returned from the module method fails here with this message, instead of being handed
    // on to the activity.
    return Preconditions.checkNotNull(
        instance.provideRotaPresenter(rotaRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
