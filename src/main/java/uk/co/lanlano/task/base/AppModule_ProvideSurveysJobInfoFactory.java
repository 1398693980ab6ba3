/*
 * Produces a JobInfo by passing a Context from its provider to AppModule.provideSurveysJobInfo. It
 * shares the Factory<JobInfo> type with the sync job factory and differs from it only in which
 * module method it calls.
 */
package uk.co.lanlano.task.base;

import android.app.job.JobInfo;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSurveysJobInfoFactory implements Factory<JobInfo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSurveysJobInfoFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobInfo get() {
    return provideInstance(module, contextProvider);
  }

  public static JobInfo provideInstance(AppModule module, Provider<Context> contextProvider) {
    // The Context is fetched on each call, just before the module builds the job description.
    return proxyProvideSurveysJobInfo(module, contextProvider.get());
  }

  public static AppModule_ProvideSurveysJobInfoFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSurveysJobInfoFactory(module, contextProvider);
  }

  public static JobInfo proxyProvideSurveysJobInfo(AppModule instance, Context context) {
    // Throws NullPointerException with the message shown if provideSurveysJobInfo returns null.
    return Preconditions.checkNotNull(instance.provideSurveysJobInfo(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
