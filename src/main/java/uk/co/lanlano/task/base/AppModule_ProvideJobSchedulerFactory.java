/*
 * Provides a JobScheduler obtained from AppModule.provideJobScheduler with the Context from
 * contextProvider. The Context is resolved only inside provideInstance, on every get() call, and
 * passed on to proxyProvideJobScheduler, which calls the module. Nothing is cached, so each call
 * asks the module again.
 */
package uk.co.lanlano.task.base;

import android.app.job.JobScheduler;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideJobSchedulerFactory implements Factory<JobScheduler> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideJobSchedulerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobScheduler get() {
    return provideInstance(module, contextProvider);
  }

  public static JobScheduler provideInstance(
      AppModule module, Provider<Context> contextProvider) {
    return proxyProvideJobScheduler(module, contextProvider.get());
  }

  public static AppModule_ProvideJobSchedulerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideJobSchedulerFactory(module, contextProvider);
  }

  public static JobScheduler proxyProvideJobScheduler(AppModule instance, Context context) {
    // If the module yields null, checkNotNull throws NullPointerException with this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(
        instance.provideJobScheduler(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
