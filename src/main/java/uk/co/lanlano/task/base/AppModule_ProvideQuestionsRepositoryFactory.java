/*
 * Supplies the FormQuestionsRepo by passing a Context, the FormQuestionsDao, the TaskApi client
 * and a Gson instance to AppModule.provideQuestionsRepository. get() forwards the stored providers
 * to provideInstance, which resolves them and calls proxyProvideQuestionsRepository. That method
 * runs the module and fails with a NullPointerException on a null result.
 */
package uk.co.lanlano.task.base;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormQuestionsDao;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.repository.FormQuestionsRepo;

public final class AppModule_ProvideQuestionsRepositoryFactory implements Factory<FormQuestionsRepo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FormQuestionsDao> questionsDaoProvider;

  private final Provider<TaskApi> taskApiProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideQuestionsRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FormQuestionsDao> questionsDaoProvider,
      Provider<TaskApi> taskApiProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.questionsDaoProvider = questionsDaoProvider;
    this.taskApiProvider = taskApiProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Not cached: each call resolves all four providers and asks the module for a repository.
   */
  @Override
  public FormQuestionsRepo get() {
    return provideInstance(module, contextProvider, questionsDaoProvider, taskApiProvider, gsonProvider);
  }

  public static FormQuestionsRepo provideInstance(AppModule module,
      Provider<Context> contextProvider, Provider<FormQuestionsDao> questionsDaoProvider,
      Provider<TaskApi> taskApiProvider, Provider<Gson> gsonProvider) {
    // Arguments are evaluated left to right, so the Context is fetched first and the Gson last; a
    // failure in an earlier provider prevents the later ones from being queried.
    return proxyProvideQuestionsRepository(module, contextProvider.get(), questionsDaoProvider.get(), taskApiProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideQuestionsRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FormQuestionsDao> questionsDaoProvider,
      Provider<TaskApi> taskApiProvider, Provider<Gson> gsonProvider) {
    return new AppModule_ProvideQuestionsRepositoryFactory(module, contextProvider, questionsDaoProvider, taskApiProvider, gsonProvider);
  }

  /**
   * Usable when all four dependencies are already in hand; the parameter named formQuestionsDao
   * corresponds to the field called questionsDaoProvider.
   */
  public static FormQuestionsRepo proxyProvideQuestionsRepository(AppModule instance,
      Context context, FormQuestionsDao formQuestionsDao, TaskApi taskApi, Gson gson) {
    return Preconditions.checkNotNull(instance.provideQuestionsRepository(context, formQuestionsDao, taskApi, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
