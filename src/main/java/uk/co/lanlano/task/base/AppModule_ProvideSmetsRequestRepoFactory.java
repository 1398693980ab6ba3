/*
 * Builds a Smets2Repo from four dependencies: a BriteDatabase, an S2Api, an AppointmentsDao and a
 * StorageManager. Callers make the factory with create or the constructor and then call get. get
 * passes the stored module and providers to provideInstance, which resolves each provider and
 * hands the results to proxyProvideSmetsRequestRepo. The factory keeps no copy of what it returns,
 * so every get asks the module again.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.network.s2.S2Api;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideSmetsRequestRepoFactory implements Factory<Smets2Repo> {
  /**
   * Module whose provideSmetsRequestRepo method does the actual construction; it is set once in
   * the constructor and never replaced.
   */
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  private final Provider<S2Api> s2ApiProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideSmetsRequestRepoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider,
      Provider<S2Api> s2ApiProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.s2ApiProvider = s2ApiProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public Smets2Repo get() {
    // Routes the instance call through the static path, so static callers and factory holders
    // build the repository the same way.
    return provideInstance(module, databaseProvider, s2ApiProvider, appointmentsDaoProvider, storageManagerProvider);
  }

  public static Smets2Repo provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider,
      Provider<S2Api> s2ApiProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in the order database,
    // S2 API, appointments DAO, storage manager, all before the module method runs; if any
    // provider throws, construction stops there.
    return proxyProvideSmetsRequestRepo(module, databaseProvider.get(), s2ApiProvider.get(), appointmentsDaoProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideSmetsRequestRepoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider,
      Provider<S2Api> s2ApiProvider,
      Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideSmetsRequestRepoFactory(module, databaseProvider, s2ApiProvider, appointmentsDaoProvider, storageManagerProvider);
  }

  public static Smets2Repo proxyProvideSmetsRequestRepo(AppModule instance,
      BriteDatabase database,
      S2Api s2Service,
      AppointmentsDao appointmentsDao,
      StorageManager storageManager) {
    // If the module method returns null, this throws NullPointerException with the given message,
    // so a null repository is never handed out.
    return Preconditions.checkNotNull(instance.provideSmetsRequestRepo(database, s2Service, appointmentsDao, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
