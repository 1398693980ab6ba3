/*
 * Produces a FormAnswersDao by calling AppModule.provideFormAnswers with a BriteDatabase and a
 * StorageManager. The stored providers are read only inside provideInstance, so constructing the
 * factory or calling create resolves nothing. Dependencies are pulled only when get() runs, and
 * again on each later call.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideFormAnswersFactory implements Factory<FormAnswersDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideFormAnswersFactory(
      AppModule module,
      Provider<BriteDatabase> databaseProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public FormAnswersDao get() {
    return provideInstance(module, databaseProvider, storageManagerProvider);
  }

  public static FormAnswersDao provideInstance(
      AppModule module,
      Provider<BriteDatabase> databaseProvider,
      Provider<StorageManager> storageManagerProvider) {
    // The database provider is resolved before the storage manager provider because Java evaluates
    // arguments left to right.
    return proxyProvideFormAnswers(module, databaseProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvideFormAnswersFactory create(
      AppModule module,
      Provider<BriteDatabase> databaseProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideFormAnswersFactory(
        module, databaseProvider, storageManagerProvider);
  }

  public static FormAnswersDao proxyProvideFormAnswers(
      AppModule instance, BriteDatabase database, StorageManager storageManager) {
    // Wraps the module call so that a null DAO fails at once with a NullPointerException instead
    // of being handed out.
    return Preconditions.checkNotNull(
        instance.provideFormAnswers(database, storageManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
