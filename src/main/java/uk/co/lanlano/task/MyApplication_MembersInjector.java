/*
 * Sets the application's two injected fields from providers; injectMembers calls get() on each
 * provider at that moment, the DAO first and then StorageManager, so the fields hold whatever the
 * providers give at injection time.
 */
package uk.co.lanlano.task;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppEventsDao;
import uk.co.lanlano.task.storage.StorageManager;

/**
 * Fills the event DAO and StorageManager fields of the application; both must stay non-private.
 */
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<AppEventsDao> appEventsDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public MyApplication_MembersInjector(Provider<AppEventsDao> appEventsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.appEventsDaoProvider = appEventsDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<AppEventsDao> appEventsDaoProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new MyApplication_MembersInjector(appEventsDaoProvider, storageManagerProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectAppEventsDao(instance, appEventsDaoProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
  }

  /**
   * These static setters write the package-private fields directly, which is why those fields
   * cannot be private; a component can also call them without creating this injector.
   */
  public static void injectAppEventsDao(MyApplication instance, AppEventsDao appEventsDao) {
    instance.appEventsDao = appEventsDao;
  }

  public static void injectStorageManager(MyApplication instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }
}
