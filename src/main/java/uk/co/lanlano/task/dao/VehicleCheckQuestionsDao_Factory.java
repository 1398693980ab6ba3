/*
 * Dagger factory that builds VehicleCheckQuestionsDao from a provider of BriteDatabase. Every get
 * call makes a new instance, and the static helpers let code build one from a provider or from a
 * database it already holds.
 */
package uk.co.lanlano.task.dao;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleCheckQuestionsDao_Factory implements Factory<VehicleCheckQuestionsDao> {
  private final Provider<BriteDatabase> databaseProvider;

  public VehicleCheckQuestionsDao_Factory(Provider<BriteDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VehicleCheckQuestionsDao get() {
    return provideInstance(databaseProvider);
  }

  public static VehicleCheckQuestionsDao provideInstance(Provider<BriteDatabase> databaseProvider) {
    // The provider is read at each call, so each instance gets whatever database the provider
    // gives at that moment.
    return new VehicleCheckQuestionsDao(databaseProvider.get());
  }

  public static VehicleCheckQuestionsDao_Factory create(Provider<BriteDatabase> databaseProvider) {
    return new VehicleCheckQuestionsDao_Factory(databaseProvider);
  }

  public static VehicleCheckQuestionsDao newVehicleCheckQuestionsDao(BriteDatabase database) {
    return new VehicleCheckQuestionsDao(database);
  }
}
