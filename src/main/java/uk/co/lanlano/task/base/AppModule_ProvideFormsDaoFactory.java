/*
 * Returns a FormsDao built by AppModule.provideFormsDao from the BriteDatabase the provider
 * supplies when get() is called. get() delegates to the static provideInstance, which resolves the
 * provider and passes the database to proxyProvideFormsDao. No result is kept, so each call goes
 * back to the module.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormsDao;

public final class AppModule_ProvideFormsDaoFactory implements Factory<FormsDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideFormsDaoFactory(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FormsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static FormsDao provideInstance(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    return proxyProvideFormsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideFormsDaoFactory create(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideFormsDaoFactory(module, databaseProvider);
  }

  public static FormsDao proxyProvideFormsDao(AppModule instance, BriteDatabase database) {
    // A null from provideFormsDao raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFormsDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
