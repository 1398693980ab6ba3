/*
 * Creates a HttpSubmissionsDao through AppModule.provideHttpSubmissionsDao using the BriteDatabase
 * from databaseProvider. Construction and create only store references. The database is pulled
 * from the provider inside provideInstance each time get() is called, then handed to
 * proxyProvideHttpSubmissionsDao.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.HttpSubmissionsDao;

public final class AppModule_ProvideHttpSubmissionsDaoFactory
    implements Factory<HttpSubmissionsDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideHttpSubmissionsDaoFactory(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public HttpSubmissionsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static HttpSubmissionsDao provideInstance(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    return proxyProvideHttpSubmissionsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideHttpSubmissionsDaoFactory create(
      AppModule module, Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideHttpSubmissionsDaoFactory(module, databaseProvider);
  }

  public static HttpSubmissionsDao proxyProvideHttpSubmissionsDao(
      AppModule instance, BriteDatabase database) {
    // checkNotNull makes a null DAO from the module fail at once with NullPointerException and
    // this message, so the returned value is never null.
    return Preconditions.checkNotNull(
        instance.provideHttpSubmissionsDao(database),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
