/*
 * Fills the syncManager field of a GlobalSyncService from a provider. create builds the injector,
 * and each call to injectMembers takes one SyncManager from the provider and passes it to the
 * static setter. Callers that already hold a SyncManager can call that setter directly.
 */
package uk.co.lanlano.task.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.sync.SyncManager;

public final class GlobalSyncService_MembersInjector implements MembersInjector<GlobalSyncService> {
  private final Provider<SyncManager> syncManagerProvider;

  public GlobalSyncService_MembersInjector(Provider<SyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<GlobalSyncService> create(Provider<SyncManager> syncManagerProvider) {
    return new GlobalSyncService_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(GlobalSyncService instance) {
    injectSyncManager(instance, syncManagerProvider.get());
  }

  public static void injectSyncManager(GlobalSyncService instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
