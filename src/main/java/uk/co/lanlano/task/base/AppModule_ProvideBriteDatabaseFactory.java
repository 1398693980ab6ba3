/*
 * Produces a BriteDatabase by giving AppModule.provideBriteDatabase a SqlBrite and a
 * SQLiteOpenHelper, each taken from its own Provider. BriteDatabase is the type that the dao
 * factories in this package take through their database Providers. get() goes through
 * provideInstance, which resolves both inputs, and then through the proxy, which checks for null.
 */
package uk.co.lanlano.task.base;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBriteDatabaseFactory implements Factory<BriteDatabase> {
  private final AppModule module;

  private final Provider<SqlBrite> sqlBriteProvider;

  private final Provider<SQLiteOpenHelper> dbHelperProvider;

  public AppModule_ProvideBriteDatabaseFactory(AppModule module,
      Provider<SqlBrite> sqlBriteProvider, Provider<SQLiteOpenHelper> dbHelperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public BriteDatabase get() {
    return provideInstance(module, sqlBriteProvider, dbHelperProvider);
  }

  public static BriteDatabase provideInstance(AppModule module,
      Provider<SqlBrite> sqlBriteProvider, Provider<SQLiteOpenHelper> dbHelperProvider) {
    // The SqlBrite Provider is resolved before the helper Provider. Each get() resolves both again
    // and calls the module again, so this class caches no database.
    return proxyProvideBriteDatabase(module, sqlBriteProvider.get(), dbHelperProvider.get());
  }

  public static AppModule_ProvideBriteDatabaseFactory create(AppModule module,
      Provider<SqlBrite> sqlBriteProvider, Provider<SQLiteOpenHelper> dbHelperProvider) {
    return new AppModule_ProvideBriteDatabaseFactory(module, sqlBriteProvider, dbHelperProvider);
  }

  public static BriteDatabase proxyProvideBriteDatabase(AppModule instance, SqlBrite sqlBrite,
      SQLiteOpenHelper dbHelper) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(
        instance.provideBriteDatabase(sqlBrite, dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
