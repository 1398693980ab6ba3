/*
 * Supplies a VehicleChecksRepo by taking a Context, TaskApi, both vehicle-check DAOs, a
 * StorageManager and a Gson from their providers and passing them to
 * AppModule.provideVehicleChecksRepo. create and the constructor only store the module and the
 * providers, and nothing is resolved until get runs. Each get resolves all six providers again and
 * calls the module method again, since this class keeps no cached repository. A null result from
 * the module is rejected with a NullPointerException rather than handed on.
 */
package uk.co.lanlano.task.base;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.VehicleCheckQuestionsDao;
import uk.co.lanlano.task.dao.VehicleCheckSubmissionsDao;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideVehicleChecksRepoFactory implements Factory<VehicleChecksRepo> {
  /**
   * Module whose provideVehicleChecksRepo builds the repository; every build from this factory
   * goes through this one instance.
   */
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<VehicleCheckSubmissionsDao> vehicleCheckSubmissionsDaoProvider;

  private final Provider<VehicleCheckQuestionsDao> vehicleCheckQuestionsDaoProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideVehicleChecksRepoFactory(AppModule module,
      Provider<Context> contextProvider, Provider<TaskApi> taskApiProvider,
      Provider<VehicleCheckSubmissionsDao> vehicleCheckSubmissionsDaoProvider,
      Provider<VehicleCheckQuestionsDao> vehicleCheckQuestionsDaoProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.taskApiProvider = taskApiProvider;
    this.vehicleCheckSubmissionsDaoProvider = vehicleCheckSubmissionsDaoProvider;
    this.vehicleCheckQuestionsDaoProvider = vehicleCheckQuestionsDaoProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public VehicleChecksRepo get() {
    // Delegates to the static path, so code holding this factory and code holding only the
    // providers get the same behaviour.
    return provideInstance(
        module,
        contextProvider,
        taskApiProvider,
        vehicleCheckSubmissionsDaoProvider,
        vehicleCheckQuestionsDaoProvider,
        storageManagerProvider,
        gsonProvider);
  }

  /**
   * Calls each provider's get in argument order, Context first and Gson last, before the module is
   * invoked; if any provider throws, the module is never called and no repository is made.
   */
  public static VehicleChecksRepo provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<TaskApi> taskApiProvider,
      Provider<VehicleCheckSubmissionsDao> vehicleCheckSubmissionsDaoProvider,
      Provider<VehicleCheckQuestionsDao> vehicleCheckQuestionsDaoProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Gson> gsonProvider) {
    return proxyProvideVehicleChecksRepo(
        module,
        contextProvider.get(),
        taskApiProvider.get(),
        vehicleCheckSubmissionsDaoProvider.get(),
        vehicleCheckQuestionsDaoProvider.get(),
        storageManagerProvider.get(),
        gsonProvider.get());
  }

  /**
   * Same result as calling the constructor: the providers are stored unresolved, and none is
   * called until get.
   */
  public static AppModule_ProvideVehicleChecksRepoFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<TaskApi> taskApiProvider,
      Provider<VehicleCheckSubmissionsDao> vehicleCheckSubmissionsDaoProvider,
      Provider<VehicleCheckQuestionsDao> vehicleCheckQuestionsDaoProvider,
      Provider<StorageManager> storageManagerProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideVehicleChecksRepoFactory(
        module,
        contextProvider,
        taskApiProvider,
        vehicleCheckSubmissionsDaoProvider,
        vehicleCheckQuestionsDaoProvider,
        storageManagerProvider,
        gsonProvider);
  }

  /**
   * Path for callers that already hold the resolved dependencies and want the module call plus the
   * non-null check without going through providers.
   */
  public static VehicleChecksRepo proxyProvideVehicleChecksRepo(AppModule instance, Context context,
      TaskApi taskApi, VehicleCheckSubmissionsDao vehicleCheckSubmissionsDao,
      VehicleCheckQuestionsDao vehicleCheckQuestionsDao, StorageManager storageManager,
      Gson gson) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a repository from this factory is never null.
    return Preconditions.checkNotNull(
        instance.provideVehicleChecksRepo(context, taskApi, vehicleCheckSubmissionsDao, vehicleCheckQuestionsDao, storageManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
