/*
 * Keeps one provider per dependency and, on injectMembers, takes a value from each and passes it
 * to the matching static setter.
 */
package uk.co.lanlano.task.ui.stockcheck;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;

/**
 * Writes the submission repository and Gson straight into the activity's package-private fields.
 */
public final class StockCheckActivity_MembersInjector implements MembersInjector<StockCheckActivity> {
  private final Provider<HttpSubmissionRepo> httpSubmissionRepoProvider;

  private final Provider<Gson> gsonProvider;

  public StockCheckActivity_MembersInjector(
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider, Provider<Gson> gsonProvider) {
    this.httpSubmissionRepoProvider = httpSubmissionRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<StockCheckActivity> create(
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider, Provider<Gson> gsonProvider) {
    return new StockCheckActivity_MembersInjector(httpSubmissionRepoProvider, gsonProvider);
  }

  @Override
  public void injectMembers(StockCheckActivity instance) {
    // Providers are queried on every call, so an activity recreated by the system receives
    // whatever instances their scope yields at that time.
    injectHttpSubmissionRepo(instance, httpSubmissionRepoProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectHttpSubmissionRepo(
      StockCheckActivity instance, HttpSubmissionRepo httpSubmissionRepo) {
    instance.httpSubmissionRepo = httpSubmissionRepo;
  }

  /**
   * Static setters let a component write fields without an injector instance, which relies on the
   * fields being package-private in the same package.
   */
  public static void injectGson(StockCheckActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
