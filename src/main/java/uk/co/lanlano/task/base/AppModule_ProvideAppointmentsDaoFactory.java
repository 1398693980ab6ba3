/*
 * Supplies an AppointmentsDao built by AppModule.provideAppointmentsDao from a BriteDatabase taken
 * from the injected Provider. get() delegates to provideInstance, which resolves that Provider and
 * calls the proxy; the proxy turns a null result into a NullPointerException.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;

public final class AppModule_ProvideAppointmentsDaoFactory implements Factory<AppointmentsDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvideAppointmentsDaoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AppointmentsDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static AppointmentsDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // The database Provider is asked on every call; this class keeps no dao of its own.
    return proxyProvideAppointmentsDao(module, databaseProvider.get());
  }

  public static AppModule_ProvideAppointmentsDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    // Builds the same factory as the constructor does.
    return new AppModule_ProvideAppointmentsDaoFactory(module, databaseProvider);
  }

  public static AppointmentsDao proxyProvideAppointmentsDao(AppModule module,
      BriteDatabase database) {
    return Preconditions.checkNotNull(
        module.provideAppointmentsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
