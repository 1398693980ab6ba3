/*
 * Builds an AppointmentEventsRepository through AppModule.provideEventsNet from a DAO, a FusionApi
 * and a StorageManager. get() passes the stored providers to the static provideInstance, which
 * resolves each one and hands the values to proxyProvideEventsNet. Nothing is cached here, so
 * every get() call resolves all three providers again and asks the module for a result again.
 * Whether that yields a new object depends on the module and the providers.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentEventsDao;
import uk.co.lanlano.task.network.fusion.FusionApi;
import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideEventsNetFactory
    implements Factory<AppointmentEventsRepository> {
  private final AppModule module;

  private final Provider<AppointmentEventsDao> appointmentEventsDaoProvider;

  private final Provider<FusionApi> fusionApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideEventsNetFactory(
      AppModule module,
      Provider<AppointmentEventsDao> appointmentEventsDaoProvider,
      Provider<FusionApi> fusionApiProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.appointmentEventsDaoProvider = appointmentEventsDaoProvider;
    this.fusionApiProvider = fusionApiProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public AppointmentEventsRepository get() {
    return provideInstance(
        module, appointmentEventsDaoProvider, fusionApiProvider, storageManagerProvider);
  }

  public static AppointmentEventsRepository provideInstance(
      AppModule module,
      Provider<AppointmentEventsDao> appointmentEventsDaoProvider,
      Provider<FusionApi> fusionApiProvider,
      Provider<StorageManager> storageManagerProvider) {
    // Java evaluates arguments left to right, so the DAO provider is resolved first and the
    // storage provider last. If a provider throws, the ones after it are never asked.
    return proxyProvideEventsNet(
        module,
        appointmentEventsDaoProvider.get(),
        fusionApiProvider.get(),
        storageManagerProvider.get());
  }

  public static AppModule_ProvideEventsNetFactory create(
      AppModule module,
      Provider<AppointmentEventsDao> appointmentEventsDaoProvider,
      Provider<FusionApi> fusionApiProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideEventsNetFactory(
        module, appointmentEventsDaoProvider, fusionApiProvider, storageManagerProvider);
  }

  public static AppointmentEventsRepository proxyProvideEventsNet(
      AppModule instance,
      AppointmentEventsDao appointmentEventsDao,
      FusionApi fusionApi,
      StorageManager storageManager) {
    // A null from the module becomes a NullPointerException here rather than reaching the code
    // that asked for the repository.
    return Preconditions.checkNotNull(
        instance.provideEventsNet(appointmentEventsDao, fusionApi, storageManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
