/*
 * Creates a presenter by pulling the repository and DAO from their providers and calling the
 * module's providePresenter. get delegates to provideInstance, which resolves the providers and
 * then calls proxyProvidePresenter. proxyProvidePresenter calls the module and rejects a null
 * result. Nothing is cached here, so each get builds a new presenter, and the component's
 * DoubleCheck wrapper provides the single shared instance.
 */
package uk.co.lanlano.task.ui.smets2config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.Smets2Repo;

public final class Smets2ConfigModule_ProvidePresenterFactory
    implements Factory<Smets2ConfigMvpPresenter> {
  private final Smets2ConfigModule module;

  private final Provider<Smets2Repo> smets2RepoProvider;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  public Smets2ConfigModule_ProvidePresenterFactory(
      Smets2ConfigModule module,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    this.module = module;
    this.smets2RepoProvider = smets2RepoProvider;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
  }

  @Override
  public Smets2ConfigMvpPresenter get() {
    return provideInstance(module, smets2RepoProvider, formAnswersDaoProvider);
  }

  public static Smets2ConfigMvpPresenter provideInstance(
      Smets2ConfigModule module,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    // The providers are resolved on every call, so each presenter built here triggers a fresh
    // repository and DAO lookup.
    return proxyProvidePresenter(module, smets2RepoProvider.get(), formAnswersDaoProvider.get());
  }

  public static Smets2ConfigModule_ProvidePresenterFactory create(
      Smets2ConfigModule module,
      Provider<Smets2Repo> smets2RepoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    return new Smets2ConfigModule_ProvidePresenterFactory(
        module, smets2RepoProvider, formAnswersDaoProvider);
  }

  public static Smets2ConfigMvpPresenter proxyProvidePresenter(
      Smets2ConfigModule instance, Smets2Repo smets2Repo, FormAnswersDao formAnswersDao) {
    // A null result from providePresenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(smets2Repo, formAnswersDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
