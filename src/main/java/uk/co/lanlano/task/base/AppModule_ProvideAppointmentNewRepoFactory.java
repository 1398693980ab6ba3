/*
 * Assembles an AppointmentsRepo from eight dependencies: a Context, the appointments, pictures and
 * form-answer daos, the Fusion and Task APIs, a StorageManager and a Gson. The factory keeps one
 * Provider per dependency. get() hands them all to provideInstance, which resolves each one and
 * passes the plain objects to the proxy. The proxy calls AppModule.provideAppointmentNewRepo and
 * rejects null. Nothing is cached here, so each get() repeats the whole resolution.
 */
package uk.co.lanlano.task.base;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.AppointmentsDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.PicturesDao;
import uk.co.lanlano.task.network.fusion.FusionApi;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideAppointmentNewRepoFactory implements Factory<AppointmentsRepo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppointmentsDao> appointmentsDaoProvider;

  private final Provider<FusionApi> fusionApiProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<PicturesDao> picturesDaoProvider;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the Providers without calling them, so building the factory does not create any
   * dependency; resolution waits until get() or provideInstance runs.
   */
  public AppModule_ProvideAppointmentNewRepoFactory(AppModule module,
      Provider<Context> contextProvider, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FusionApi> fusionApiProvider, Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<PicturesDao> picturesDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appointmentsDaoProvider = appointmentsDaoProvider;
    this.fusionApiProvider = fusionApiProvider;
    this.taskApiProvider = taskApiProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.picturesDaoProvider = picturesDaoProvider;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppointmentsRepo get() {
    // Passes the fields in the same order as the constructor and provideInstance declare them.
    return provideInstance(module, contextProvider, appointmentsDaoProvider, fusionApiProvider, taskApiProvider, storageManagerProvider, picturesDaoProvider, formAnswersDaoProvider, gsonProvider);
  }

  public static AppointmentsRepo provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FusionApi> fusionApiProvider, Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<PicturesDao> picturesDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider, Provider<Gson> gsonProvider) {
    // Java evaluates arguments left to right, so the Providers are resolved from Context first to
    // Gson last; if any of them throws, the later ones are not called and the module method is
    // never reached.
    return proxyProvideAppointmentNewRepo(module, contextProvider.get(), appointmentsDaoProvider.get(), fusionApiProvider.get(), taskApiProvider.get(), storageManagerProvider.get(), picturesDaoProvider.get(), formAnswersDaoProvider.get(), gsonProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order; it resolves nothing.
   */
  public static AppModule_ProvideAppointmentNewRepoFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<AppointmentsDao> appointmentsDaoProvider,
      Provider<FusionApi> fusionApiProvider, Provider<TaskApi> taskApiProvider,
      Provider<StorageManager> storageManagerProvider, Provider<PicturesDao> picturesDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideAppointmentNewRepoFactory(module, contextProvider, appointmentsDaoProvider, fusionApiProvider, taskApiProvider, storageManagerProvider, picturesDaoProvider, formAnswersDaoProvider, gsonProvider);
  }

  /**
   * Takes already resolved objects, so a caller that holds them can build the repo without
   * Providers; the null check still applies.
   */
  public static AppointmentsRepo proxyProvideAppointmentNewRepo(AppModule instance,
      Context context, AppointmentsDao appointmentsDao, FusionApi fusionApi, TaskApi taskApi,
      StorageManager storageManager, PicturesDao picturesDao, FormAnswersDao formAnswersDao,
      Gson gson) {
    // A null repo from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideAppointmentNewRepo(context, appointmentsDao, fusionApi, taskApi, storageManager, picturesDao, formAnswersDao, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
