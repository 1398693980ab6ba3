/*
 * Builds a PendingOrdersRepo through AppModule.providePendingOrdersRepo from a BriteDatabase and a
 * Gson. The constructor and create only store the providers. get() hands them to provideInstance,
 * which resolves both on each call and passes them to proxyProvidePendingOrdersRepo.
 */
package uk.co.lanlano.task.base;

import com.google.gson.Gson;
import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.PendingOrdersRepo;

public final class AppModule_ProvidePendingOrdersRepoFactory
    implements Factory<PendingOrdersRepo> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvidePendingOrdersRepoFactory(
      AppModule module,
      Provider<BriteDatabase> databaseProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PendingOrdersRepo get() {
    return provideInstance(module, databaseProvider, gsonProvider);
  }

  public static PendingOrdersRepo provideInstance(
      AppModule module, Provider<BriteDatabase> databaseProvider, Provider<Gson> gsonProvider) {
    // The database provider is resolved before the Gson provider, since Java evaluates arguments
    // left to right.
    return proxyProvidePendingOrdersRepo(module, databaseProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvidePendingOrdersRepoFactory create(
      AppModule module, Provider<BriteDatabase> databaseProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvidePendingOrdersRepoFactory(module, databaseProvider, gsonProvider);
  }

  public static PendingOrdersRepo proxyProvidePendingOrdersRepo(
      AppModule instance, BriteDatabase database, Gson gson) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // repository.
    return Preconditions.checkNotNull(
        instance.providePendingOrdersRepo(database, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
