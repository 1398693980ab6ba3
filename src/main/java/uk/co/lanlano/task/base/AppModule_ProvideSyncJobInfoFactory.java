/*
 * Produces a JobInfo from a Context by calling AppModule.provideSyncJobInfo. It has the same shape
 * as the surveys job factory but calls a different module method, so the two are not
 * interchangeable.
 */
package uk.co.lanlano.task.base;

import android.app.job.JobInfo;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSyncJobInfoFactory implements Factory<JobInfo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSyncJobInfoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobInfo get() {
    return provideInstance(module, contextProvider);
  }

  public static JobInfo provideInstance(AppModule module, Provider<Context> contextProvider) {
    // Resolves the Context anew on every get and passes it directly to the module method.
    return proxyProvideSyncJobInfo(module, contextProvider.get());
  }

  public static AppModule_ProvideSyncJobInfoFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSyncJobInfoFactory(module, contextProvider);
  }

  public static JobInfo proxyProvideSyncJobInfo(AppModule instance, Context context) {
    // A null JobInfo from the module makes this throw NullPointerException instead of returning.
    return Preconditions.checkNotNull(instance.provideSyncJobInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
