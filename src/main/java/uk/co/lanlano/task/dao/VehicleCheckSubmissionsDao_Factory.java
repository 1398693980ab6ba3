/*
 * Dagger factory that builds VehicleCheckSubmissionsDao from a provider of BriteDatabase. Because
 * it sits in the same package, it can call the package-private constructor; every get call creates
 * a new instance, and the static helpers build one from a provider or from a database directly.
 */
package uk.co.lanlano.task.dao;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleCheckSubmissionsDao_Factory implements Factory<VehicleCheckSubmissionsDao> {
  private final Provider<BriteDatabase> databaseProvider;

  public VehicleCheckSubmissionsDao_Factory(Provider<BriteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VehicleCheckSubmissionsDao get() {
    return provideInstance(databaseProvider);
  }

  public static VehicleCheckSubmissionsDao provideInstance(Provider<BriteDatabase> databaseProvider) {
    // The database is taken from the provider on each call, not once when the factory is built.
    return new VehicleCheckSubmissionsDao(databaseProvider.get());
  }

  public static VehicleCheckSubmissionsDao_Factory create(Provider<BriteDatabase> databaseProvider) {
    return new VehicleCheckSubmissionsDao_Factory(databaseProvider);
  }

  public static VehicleCheckSubmissionsDao newVehicleCheckSubmissionsDao(BriteDatabase database) {
    return new VehicleCheckSubmissionsDao(database);
  }
}
