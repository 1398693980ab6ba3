/*
 * Supplies the SQLiteOpenHelper that AppModule.provideDatabase builds from a Context taken from
 * the Context Provider. SQLiteOpenHelper is the type that the BriteDatabase factory in this
 * package accepts through its helper Provider. get() resolves the Context in provideInstance and
 * then calls the proxy, which rejects null.
 */
package uk.co.lanlano.task.base;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseFactory implements Factory<SQLiteOpenHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    return provideInstance(module, contextProvider);
  }

  public static SQLiteOpenHelper provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    // The Context Provider is asked on every call; the helper is not kept here.
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static SQLiteOpenHelper proxyProvideDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
