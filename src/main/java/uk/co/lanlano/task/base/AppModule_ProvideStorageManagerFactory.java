/*
 * Wraps a SharedPreferences instance in a StorageManager by calling
 * AppModule.provideStorageManager. get passes the module and the preferences provider to
 * provideInstance, which resolves the preferences and calls proxyProvideStorageManager.
 */
package uk.co.lanlano.task.base;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.storage.StorageManager;

/**
 * A {@link Factory} for creating instances of {@link StorageManager} objects as declared by
 * {@link AppModule}.
 */
public final class AppModule_ProvideStorageManagerFactory implements Factory<StorageManager> {
  private final AppModule module;

  /**
   * Source of the SharedPreferences; it is read only when a StorageManager is requested, not when
   * the factory is made.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideStorageManagerFactory(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StorageManager get() {
    return provideInstance(module, preferencesProvider);
  }

  public static StorageManager provideInstance(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    // Resolves the preferences once for this call and hands them straight to the module; this
    // class does not reuse a result from an earlier call.
    return proxyProvideStorageManager(module, preferencesProvider.get());
  }

  public static AppModule_ProvideStorageManagerFactory create(AppModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideStorageManagerFactory(module, preferencesProvider);
  }

  public static StorageManager proxyProvideStorageManager(AppModule instance,
      SharedPreferences preferences) {
    // Throws NullPointerException with this message if the module returns null, so get never
    // returns a null StorageManager.
    return Preconditions.checkNotNull(instance.provideStorageManager(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
