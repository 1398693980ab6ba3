/*
 * Supplies a PostEventsService with its AppointmentEventsRepository. create wraps the provider,
 * and each call to injectMembers asks it for one repository. The static
 * injectAppointmentEventsRepository assigns the field directly, so callers that already hold a
 * repository can use it as well.
 */
package uk.co.lanlano.task.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.AppointmentEventsRepository;

public final class PostEventsService_MembersInjector implements MembersInjector<PostEventsService> {
  private final Provider<AppointmentEventsRepository> appointmentEventsRepositoryProvider;

  public PostEventsService_MembersInjector(
      Provider<AppointmentEventsRepository> appointmentEventsRepositoryProvider) {
    this.appointmentEventsRepositoryProvider = appointmentEventsRepositoryProvider;
  }

  public static MembersInjector<PostEventsService> create(
      Provider<AppointmentEventsRepository> appointmentEventsRepositoryProvider) {
    return new PostEventsService_MembersInjector(appointmentEventsRepositoryProvider);
  }

  @Override
  public void injectMembers(PostEventsService instance) {
    // The provider is asked only here, at injection time, and not when the injector is built.
    injectAppointmentEventsRepository(instance, appointmentEventsRepositoryProvider.get());
  }

  public static void injectAppointmentEventsRepository(PostEventsService instance,
      AppointmentEventsRepository appointmentEventsRepository) {
    instance.appointmentEventsRepository = appointmentEventsRepository;
  }
}
