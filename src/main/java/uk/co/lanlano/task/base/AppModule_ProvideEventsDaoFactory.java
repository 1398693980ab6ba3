/*
 * Builds an AppointmentEventsDao by resolving the BriteDatabase Provider and handing the database
 * to AppModule.provideEventsDao. get() delegates to provideInstance, which does the resolution,
 * and then to the proxy, which turns a null dao into a NullPointerException with the shown
 * message.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentEventsDao;

public final class AppModule_ProvideEventsDaoFactory implements Factory<AppointmentEventsDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideEventsDaoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppointmentEventsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static AppointmentEventsDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // The Provider is asked on each call. This class caches no dao, so whether instances are
    // reused depends on what the Provider and the module return.
    return proxyProvideEventsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideEventsDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvideEventsDaoFactory(module, databaseProvider);
  }

  public static AppointmentEventsDao proxyProvideEventsDao(AppModule instance,
      BriteDatabase database) {
    return Preconditions.checkNotNull(
        instance.provideEventsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
