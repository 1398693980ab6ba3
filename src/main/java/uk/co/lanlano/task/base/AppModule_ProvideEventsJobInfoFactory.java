/*
 * Supplies a JobInfo by asking AppModule.provideEventsJobInfo for one each time get() is called,
 * passing it the Context that contextProvider returns at that moment. Control runs from get() to
 * provideInstance, which resolves the provider, and then to proxyProvideEventsJobInfo, which calls
 * the module and refuses a null result.
 */
package uk.co.lanlano.task.base;

import android.app.job.JobInfo;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEventsJobInfoFactory implements Factory<JobInfo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideEventsJobInfoFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobInfo get() {
    return provideInstance(module, contextProvider);
  }

  public static JobInfo provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideEventsJobInfo(module, contextProvider.get());
  }

  public static AppModule_ProvideEventsJobInfoFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideEventsJobInfoFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null, so
   * callers never receive null.
   */
  public static JobInfo proxyProvideEventsJobInfo(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideEventsJobInfo(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
