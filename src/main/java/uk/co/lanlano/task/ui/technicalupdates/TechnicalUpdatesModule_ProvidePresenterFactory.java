/*
 * Builds a TechnicalUpdatesMvp.Presenter by taking a repository from the injected provider and
 * handing it to the module's providePresenter method. get delegates to the static provideInstance,
 * which resolves the repository and then calls proxyProvidePresenter. create is the static way to
 * build the factory. Nothing is cached here, so every get call asks the provider for a repository
 * and the module for a presenter again.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;

public final class TechnicalUpdatesModule_ProvidePresenterFactory implements Factory<TechnicalUpdatesMvp.Presenter> {
  private final TechnicalUpdatesModule module;

  private final Provider<TechnicalUpdatesRepository> technicalUpdatesRepoProvider;

  public TechnicalUpdatesModule_ProvidePresenterFactory(TechnicalUpdatesModule module,
      Provider<TechnicalUpdatesRepository> technicalUpdatesRepoProvider) {
    this.module = module;
    this.technicalUpdatesRepoProvider = technicalUpdatesRepoProvider;
  }

  @Override
  public TechnicalUpdatesMvp.Presenter get() {
    return provideInstance(module, technicalUpdatesRepoProvider);
  }

  public static TechnicalUpdatesMvp.Presenter provideInstance(TechnicalUpdatesModule module,
      Provider<TechnicalUpdatesRepository> technicalUpdatesRepoProvider) {
    return proxyProvidePresenter(module, technicalUpdatesRepoProvider.get());
  }

  public static TechnicalUpdatesModule_ProvidePresenterFactory create(TechnicalUpdatesModule module,
      Provider<TechnicalUpdatesRepository> technicalUpdatesRepoProvider) {
    return new TechnicalUpdatesModule_ProvidePresenterFactory(module, technicalUpdatesRepoProvider);
  }

  public static TechnicalUpdatesMvp.Presenter proxyProvidePresenter(TechnicalUpdatesModule instance,
      TechnicalUpdatesRepository technicalUpdatesRepo) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching the code being injected.
    return Preconditions.checkNotNull(instance.providePresenter(technicalUpdatesRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
