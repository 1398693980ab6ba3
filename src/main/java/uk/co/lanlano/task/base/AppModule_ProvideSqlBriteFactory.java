/*
 * Supplies a SqlBrite through AppModule.provideSqlBrite, which takes no arguments, so get,
 * provideInstance and proxyProvideSqlBrite simply pass the stored module along to one another.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for creating instances of {@link SqlBrite} objects as declared by
 * {@link AppModule}.
 */
public final class AppModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {
  private final AppModule module;

  public AppModule_ProvideSqlBriteFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    return provideInstance(module);
  }

  public static SqlBrite provideInstance(AppModule module) {
    return proxyProvideSqlBrite(module);
  }

  public static AppModule_ProvideSqlBriteFactory create(AppModule module) {
    return new AppModule_ProvideSqlBriteFactory(module);
  }

  public static SqlBrite proxyProvideSqlBrite(AppModule instance) {
    // A null result from the module raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
