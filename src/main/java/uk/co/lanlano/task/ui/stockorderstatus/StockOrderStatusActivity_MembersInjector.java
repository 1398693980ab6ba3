/*
 * Single-field injector: injectMembers takes a repository from its provider and passes it to the
 * static setter.
 */
package uk.co.lanlano.task.ui.stockorderstatus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;

/**
 * Writes the submission repository straight into the activity's package-private field.
 */
public final class StockOrderStatusActivity_MembersInjector
    implements MembersInjector<StockOrderStatusActivity> {
  private final Provider<HttpSubmissionRepo> httpSubmissionRepoProvider;

  public StockOrderStatusActivity_MembersInjector(
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider) {
    this.httpSubmissionRepoProvider = httpSubmissionRepoProvider;
  }

  public static MembersInjector<StockOrderStatusActivity> create(
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider) {
    return new StockOrderStatusActivity_MembersInjector(httpSubmissionRepoProvider);
  }

  @Override
  public void injectMembers(StockOrderStatusActivity instance) {
    // A fresh get() on each call; whether activities share one repository depends on the
    // provider's scope.
    injectHttpSubmissionRepo(instance, httpSubmissionRepoProvider.get());
  }

  /**
   * Static, so a component can assign the field without an injector instance; this relies on the
   * field being package-private.
   */
  public static void injectHttpSubmissionRepo(
      StockOrderStatusActivity instance, HttpSubmissionRepo httpSubmissionRepo) {
    instance.httpSubmissionRepo = httpSubmissionRepo;
  }
}
