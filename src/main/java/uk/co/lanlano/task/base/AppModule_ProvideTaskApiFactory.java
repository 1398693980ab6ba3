/*
 * Supplies the TaskApi by passing an OkHttpClient, fetched from its provider on every get(), to
 * AppModule.provideTaskApi and rejecting a null result; nothing is cached between calls.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import uk.co.lanlano.task.network.task.TaskApi;

public final class AppModule_ProvideTaskApiFactory implements Factory<TaskApi> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideTaskApiFactory(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TaskApi get() {
    return provideInstance(module, clientProvider);
  }

  public static TaskApi provideInstance(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    // The client is requested on each call, not at construction, so the factory can exist before
    // the client's provider has produced anything.
    return proxyProvideTaskApi(module, clientProvider.get());
  }

  public static AppModule_ProvideTaskApiFactory create(AppModule module,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideTaskApiFactory(module, clientProvider);
  }

  public static TaskApi proxyProvideTaskApi(AppModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideTaskApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
