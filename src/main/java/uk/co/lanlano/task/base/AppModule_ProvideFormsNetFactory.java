/*
 * Assembles a FormsRepo through AppModule.provideFormsNet from five dependencies: the forms DAO,
 * the form answers DAO, a FusionApi, a Gson and a StorageManager. The constructor and create only
 * store the module and the providers. get() forwards them to provideInstance, which resolves each
 * provider and passes the values to proxyProvideFormsNet, where the module is called and a null
 * result is refused. The factory stores no result, so every get() resolves all five providers
 * again.
 */
package uk.co.lanlano.task.base;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.network.fusion.FusionApi;
import uk.co.lanlano.task.repository.FormsRepo;
import uk.co.lanlano.task.storage.StorageManager;

public final class AppModule_ProvideFormsNetFactory implements Factory<FormsRepo> {
  private final AppModule module;

  private final Provider<FormsDao> formsDaoProvider;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  private final Provider<FusionApi> fusionApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public AppModule_ProvideFormsNetFactory(
      AppModule module,
      Provider<FormsDao> formsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FusionApi> fusionApiProvider,
      Provider<Gson> gsonProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.module = module;
    this.formsDaoProvider = formsDaoProvider;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
    this.fusionApiProvider = fusionApiProvider;
    this.gsonProvider = gsonProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public FormsRepo get() {
    return provideInstance(
        module,
        formsDaoProvider,
        formAnswersDaoProvider,
        fusionApiProvider,
        gsonProvider,
        storageManagerProvider);
  }

  public static FormsRepo provideInstance(
      AppModule module,
      Provider<FormsDao> formsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FusionApi> fusionApiProvider,
      Provider<Gson> gsonProvider,
      Provider<StorageManager> storageManagerProvider) {
    // The five providers are resolved left to right in this order. If one throws, those after it
    // are never asked and the module is not called.
    return proxyProvideFormsNet(
        module,
        formsDaoProvider.get(),
        formAnswersDaoProvider.get(),
        fusionApiProvider.get(),
        gsonProvider.get(),
        storageManagerProvider.get());
  }

  public static AppModule_ProvideFormsNetFactory create(
      AppModule module,
      Provider<FormsDao> formsDaoProvider,
      Provider<FormAnswersDao> formAnswersDaoProvider,
      Provider<FusionApi> fusionApiProvider,
      Provider<Gson> gsonProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new AppModule_ProvideFormsNetFactory(
        module,
        formsDaoProvider,
        formAnswersDaoProvider,
        fusionApiProvider,
        gsonProvider,
        storageManagerProvider);
  }

  /**
   * Lets a caller that already holds the five resolved values call the module directly, skipping
   * the providers. The parameters follow provideFormsNet's order, with formsDao first and
   * storageManager last.
   */
  public static FormsRepo proxyProvideFormsNet(
      AppModule instance,
      FormsDao formsDao,
      FormAnswersDao formAnswersDao,
      FusionApi fusionApi,
      Gson gson,
      StorageManager storageManager) {
    // Turns a null FormsRepo into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFormsNet(formsDao, formAnswersDao, fusionApi, gson, storageManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
