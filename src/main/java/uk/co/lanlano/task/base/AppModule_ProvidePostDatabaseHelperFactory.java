/*
 * Creates the PostDatabaseHelper from a Context, an AuthHelper and a StorageManager via
 * AppModule.providePostDatabaseHelper. Providers are stored at construction and resolved only
 * inside provideInstance, in the order Context, AuthHelper, StorageManager, each time get() is
 * called.
 */
package uk.co.lanlano.task.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.database.Util.PostDatabaseHelper;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.login.AuthHelper;

public final class AppModule_ProvidePostDatabaseHelperFactory implements Factory<PostDatabaseHelper> {
  private final AppModule module;

  /**
   * Only the Context handed back by this provider at get() time is used; the factory holds no
   * Context itself.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvidePostDatabaseHelperFactory(AppModule module,
      Provider<Context> contextProvider, Provider<AuthHelper> authHelperProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authHelperProvider = authHelperProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  /**
   * Every call builds a helper through the module method; this class keeps no instance between
   * calls.
   */
  @Override
  public PostDatabaseHelper get() {
    return provideInstance(module, contextProvider, authHelperProvider, storageManagerProvider);
  }

  public static PostDatabaseHelper provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<AuthHelper> authHelperProvider,
      Provider<StorageManager> storageManagerProvider) {
    // If any provider throws, the remaining providers are skipped and the module is never called.
    return proxyProvidePostDatabaseHelper(module, contextProvider.get(), authHelperProvider.get(), storageManagerProvider.get());
  }

  public static AppModule_ProvidePostDatabaseHelperFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AuthHelper> authHelperProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvidePostDatabaseHelperFactory(module, contextProvider, authHelperProvider, storageManagerProvider);
  }

  public static PostDatabaseHelper proxyProvidePostDatabaseHelper(AppModule instance,
      Context context, AuthHelper authHelper, StorageManager storageManager) {
    // A null from the module becomes a NullPointerException carrying this message rather than
    // being returned to the caller.
    return Preconditions.checkNotNull(instance.providePostDatabaseHelper(context, authHelper, storageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
