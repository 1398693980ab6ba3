/*
 * Builds the Smets2RequestRepo from the form answers and appointments DAOs, a StockRepo, the S2Api
 * and a StorageManager using AppModule.provideSmets2RequestRepo. Providers are captured at
 * construction and resolved only in provideInstance, left to right, each time get() runs.
 * proxyProvideSmets2RequestRepo performs the module call and converts a null result into a
 * NullPointerException.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.network.s2.S2Api;
import uk.co.lanlano.task.repository.Smets2RequestRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideSmets2RequestRepoFactory implements Factory<Smets2RequestRepo> {
  private final AppModule module;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  /**
   * The only repository among the inputs; the rest are DAOs, the S2Api client and the
   * StorageManager.
   */
  private final Provider<StockRepo> stockRepoProvider;

  private final Provider<S2Api> s2ApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideSmets2RequestRepoFactory(AppModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<StockRepo> stockRepoProvider,
      Provider<S2Api> s2ApiProvider, Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.stockRepoProvider = stockRepoProvider;
    this.s2ApiProvider = s2ApiProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  /**
   * No memoisation: every call resolves all five providers and asks the module for a repository.
   */
  @Override
  public Smets2RequestRepo get() {
    return provideInstance(module, formAnswersDaoProvider, appointmentsDaoProvider, stockRepoProvider, s2ApiProvider, storageManagerProvider);
  }

  public static Smets2RequestRepo provideInstance(AppModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<StockRepo> stockRepoProvider,
      Provider<S2Api> s2ApiProvider, Provider<StorageManager> storageManagerProvider) {
    // Resolution order is form answers DAO, appointments DAO, StockRepo, S2Api, StorageManager; an
    // exception from one stops the later providers and the module call.
    return proxyProvideSmets2RequestRepo(module, formAnswersDaoProvider.get(), appointmentsDaoProvider.get(), stockRepoProvider.get(), s2ApiProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideSmets2RequestRepoFactory create(AppModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider, Provider<StockRepo> stockRepoProvider,
      Provider<S2Api> s2ApiProvider, Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideSmets2RequestRepoFactory(module, formAnswersDaoProvider, appointmentsDaoProvider, stockRepoProvider, s2ApiProvider, storageManagerProvider);
  }

  /**
   * For callers that already hold all five dependencies; no Provider is involved, only the module
   * call and the null check.
   */
  public static Smets2RequestRepo proxyProvideSmets2RequestRepo(AppModule instance,
      FormAnswersDao formAnswersDao, AppointmentsDao appointmentsDao, StockRepo stockRepo,
      S2Api s2Api, StorageManager storageManager) {
    // A null here surfaces as a NullPointerException with this message, so get() never returns
    // null.
    return Preconditions.checkNotNull(instance.provideSmets2RequestRepo(formAnswersDao, appointmentsDao, stockRepo, s2Api, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
