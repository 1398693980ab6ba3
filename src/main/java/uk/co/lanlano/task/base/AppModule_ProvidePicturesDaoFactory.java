/*
 * Builds a PicturesDao over a BriteDatabase through AppModule.providePicturesDao. get() goes
 * through provideInstance, which resolves the database provider, then proxyProvidePicturesDao,
 * which calls the module and fails fast on null.
 */
package uk.co.lanlano.task.base;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.PicturesDao;

public final class AppModule_ProvidePicturesDaoFactory implements Factory<PicturesDao> {
  private final AppModule module;

  private final Provider<BriteDatabase> databaseProvider;

  public AppModule_ProvidePicturesDaoFactory(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * No caching happens here: each call resolves the database and invokes the module method again,
   * so whether callers share one PicturesDao is decided by the module, not by this factory.
   */
  @Override
  public PicturesDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static PicturesDao provideInstance(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return proxyProvidePicturesDao(module, databaseProvider.get());
  }

  public static AppModule_ProvidePicturesDaoFactory create(AppModule module,
      Provider<BriteDatabase> databaseProvider) {
    return new AppModule_ProvidePicturesDaoFactory(module, databaseProvider);
  }

  public static PicturesDao proxyProvidePicturesDao(AppModule instance, BriteDatabase database) {
    return Preconditions.checkNotNull(instance.providePicturesDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
