/*
 * Dagger members injector for FcmInstanceIdService. It keeps a provider of FcmRegisterManager. On
 * injectMembers it asks that provider for an instance and writes it into the service's
 * fcmRegisterManager field. The static create and injectFcmRegisterManager methods let callers
 * build the injector or set the field directly.
 */
package uk.co.lanlano.task.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmInstanceIdService_MembersInjector
    implements MembersInjector<FcmInstanceIdService> {
  private final Provider<FcmRegisterManager> fcmRegisterManagerProvider;

  public FcmInstanceIdService_MembersInjector(
      Provider<FcmRegisterManager> fcmRegisterManagerProvider) {
    this.fcmRegisterManagerProvider = fcmRegisterManagerProvider;
  }

  public static MembersInjector<FcmInstanceIdService> create(
      Provider<FcmRegisterManager> fcmRegisterManagerProvider) {
    return new FcmInstanceIdService_MembersInjector(fcmRegisterManagerProvider);
  }

  @Override
  public void injectMembers(FcmInstanceIdService instance) {
    injectFcmRegisterManager(instance, fcmRegisterManagerProvider.get());
  }

  public static void injectFcmRegisterManager(FcmInstanceIdService instance,
      FcmRegisterManager fcmRegisterManager) {
    instance.fcmRegisterManager = fcmRegisterManager;
  }
}
