/*
 * Supplies the RotaRepo from a BriteDatabase, the TaskApi, a StorageManager and Gson through
 * AppModule.provideRotaRepo. The constructor and create only capture the four providers. When
 * get() runs, provideInstance resolves them in that order and passes them to proxyProvideRotaRepo,
 * which calls the module and throws NullPointerException if it returns null.
 */
package uk.co.lanlano.task.base;

import com.google.gson.Gson;
import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.RotaRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideRotaRepoFactory implements Factory<RotaRepo> {
  private final AppModule module;

  /**
   * Unlike the questions repository factory, this one receives the database directly rather than a
   * DAO built on it.
   */
  private final Provider<BriteDatabase> databaseProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideRotaRepoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider, Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.taskApiProvider = taskApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call yields whatever the module builds at that moment; no instance is kept here.
   */
  @Override
  public RotaRepo get() {
    return provideInstance(module, databaseProvider, taskApiProvider, storageManagerProvider, gsonProvider);
  }

  public static RotaRepo provideInstance(AppModule module, Provider<BriteDatabase> databaseProvider,
      Provider<TaskApi> taskApiProvider, Provider<StorageManager> storageManagerProvider,
      Provider<Gson> gsonProvider) {
    // If the database provider throws, none of the other three is queried and the module is not
    // called.
    return proxyProvideRotaRepo(module, databaseProvider.get(), taskApiProvider.get(), storageManagerProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRotaRepoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider, Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRotaRepoFactory(module, databaseProvider, taskApiProvider, storageManagerProvider, gsonProvider);
  }

  /**
   * Direct path for callers holding all four values; only the null check on the result is added.
   */
  public static RotaRepo proxyProvideRotaRepo(AppModule instance, BriteDatabase database,
      TaskApi taskApi, StorageManager storageManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideRotaRepo(database, taskApi, storageManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
