/*
 * Builds a HttpSubmissionRepo via AppModule.provideHttpSubmissionsRepo from a ReachApi and a
 * HttpSubmissionsDao. get() passes the stored providers to provideInstance, which resolves both
 * and calls proxyProvideHttpSubmissionsRepo. No value is stored, so each get() resolves the
 * providers and calls the module again.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.HttpSubmissionsDao;
import uk.co.lanlano.task.network.reach.ReachApi;
import uk.co.lanlano.task.repository.HttpSubmissionRepo;

public final class AppModule_ProvideHttpSubmissionsRepoFactory
    implements Factory<HttpSubmissionRepo> {
  private final AppModule module;

  private final Provider<ReachApi> reachApiProvider;

  private final Provider<HttpSubmissionsDao> httpSubmissionsDaoProvider;

  public AppModule_ProvideHttpSubmissionsRepoFactory(
      AppModule module,
      Provider<ReachApi> reachApiProvider,
      Provider<HttpSubmissionsDao> httpSubmissionsDaoProvider) {
    this.module = module;
    this.reachApiProvider = reachApiProvider;
    this.httpSubmissionsDaoProvider = httpSubmissionsDaoProvider;
  }

  @Override
  public HttpSubmissionRepo get() {
    return provideInstance(module, reachApiProvider, httpSubmissionsDaoProvider);
  }

  public static HttpSubmissionRepo provideInstance(
      AppModule module,
      Provider<ReachApi> reachApiProvider,
      Provider<HttpSubmissionsDao> httpSubmissionsDaoProvider) {
    // Arguments are evaluated left to right, so the ReachApi provider is resolved before the DAO
    // provider. The API comes first here, matching the module method's parameter order.
    return proxyProvideHttpSubmissionsRepo(
        module, reachApiProvider.get(), httpSubmissionsDaoProvider.get());
  }

  public static AppModule_ProvideHttpSubmissionsRepoFactory create(
      AppModule module,
      Provider<ReachApi> reachApiProvider,
      Provider<HttpSubmissionsDao> httpSubmissionsDaoProvider) {
    return new AppModule_ProvideHttpSubmissionsRepoFactory(
        module, reachApiProvider, httpSubmissionsDaoProvider);
  }

  public static HttpSubmissionRepo proxyProvideHttpSubmissionsRepo(
      AppModule instance, ReachApi reachApi, HttpSubmissionsDao httpSubmissionsDao) {
    // A null repository from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHttpSubmissionsRepo(reachApi, httpSubmissionsDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
