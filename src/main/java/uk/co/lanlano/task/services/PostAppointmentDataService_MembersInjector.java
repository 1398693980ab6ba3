/*
 * Sets the three repository fields of a PostAppointmentDataService from providers. create wraps
 * the providers in an injector. injectMembers pulls one value from each provider in a fixed order
 * (forms, then events, then pictures) and hands each value to its static setter. The setters write
 * the package-private fields directly, so callers that already hold the values can use them too.
 */
package uk.co.lanlano.task.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.AppointmentEventsRepository;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;

public final class PostAppointmentDataService_MembersInjector implements MembersInjector<PostAppointmentDataService> {
  private final Provider<FormsRepo> formsRepoProvider;

  private final Provider<AppointmentEventsRepository> eventsRepoProvider;

  private final Provider<PicturesRepo> picturesRepoProvider;

  public PostAppointmentDataService_MembersInjector(Provider<FormsRepo> formsRepoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<PicturesRepo> picturesRepoProvider) {
    this.formsRepoProvider = formsRepoProvider;
    this.eventsRepoProvider = eventsRepoProvider;
    this.picturesRepoProvider = picturesRepoProvider;
  }

  public static MembersInjector<PostAppointmentDataService> create(
      Provider<FormsRepo> formsRepoProvider,
      Provider<AppointmentEventsRepository> eventsRepoProvider,
      Provider<PicturesRepo> picturesRepoProvider) {
    return new PostAppointmentDataService_MembersInjector(formsRepoProvider, eventsRepoProvider, picturesRepoProvider);
  }

  @Override
  public void injectMembers(PostAppointmentDataService instance) {
    // Each get happens at injection time. A provider that builds new objects therefore gives each
    // service instance its own repositories.
    injectFormsRepo(instance, formsRepoProvider.get());
    injectEventsRepo(instance, eventsRepoProvider.get());
    injectPicturesRepo(instance, picturesRepoProvider.get());
  }

  public static void injectFormsRepo(PostAppointmentDataService instance, FormsRepo formsRepo) {
    instance.formsRepo = formsRepo;
  }

  public static void injectEventsRepo(PostAppointmentDataService instance,
      AppointmentEventsRepository eventsRepo) {
    instance.eventsRepo = eventsRepo;
  }

  public static void injectPicturesRepo(PostAppointmentDataService instance,
      PicturesRepo picturesRepo) {
    instance.picturesRepo = picturesRepo;
  }
}
