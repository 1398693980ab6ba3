/*
 * Sets the storage manager and bus fields on an AllStopActivity, either from stored providers
 * through injectMembers or directly through the static helpers.
 */
package uk.co.lanlano.task.ui.allstop;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.storage.StorageManager;

public final class AllStopActivity_MembersInjector implements MembersInjector<AllStopActivity> {
  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Bus> busProvider;

  public AllStopActivity_MembersInjector(
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<AllStopActivity> create(
      Provider<StorageManager> storageManagerProvider, Provider<Bus> busProvider) {
    return new AllStopActivity_MembersInjector(storageManagerProvider, busProvider);
  }

  /**
   * Asks each provider for a value on every call, the storage manager before the bus.
   */
  @Override
  public void injectMembers(AllStopActivity instance) {
    injectStorageManager(instance, storageManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Static, so a component can set the field with a value it already holds without building an
   * injector, as DaggerAbortComponent does with the AbortActivity helpers.
   */
  public static void injectStorageManager(AllStopActivity instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectBus(AllStopActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
