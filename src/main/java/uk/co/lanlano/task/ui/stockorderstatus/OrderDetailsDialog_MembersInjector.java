/*
 * One provider per @Inject field; injectMembers takes a value from each and writes it through the
 * matching static setter.
 */
package uk.co.lanlano.task.ui.stockorderstatus;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;

/**
 * Writes the submission repository and Gson straight into the dialog's package-private fields.
 */
public final class OrderDetailsDialog_MembersInjector implements MembersInjector<OrderDetailsDialog> {
  private final Provider<HttpSubmissionRepo> httpSubmissionRepoProvider;

  private final Provider<Gson> gsonProvider;

  public OrderDetailsDialog_MembersInjector(
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider, Provider<Gson> gsonProvider) {
    this.httpSubmissionRepoProvider = httpSubmissionRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OrderDetailsDialog> create(
      Provider<HttpSubmissionRepo> httpSubmissionRepoProvider, Provider<Gson> gsonProvider) {
    return new OrderDetailsDialog_MembersInjector(httpSubmissionRepoProvider, gsonProvider);
  }

  @Override
  public void injectMembers(OrderDetailsDialog instance) {
    // Values come from the providers on each call, so sharing between dialog instances depends on
    // their scope.
    injectHttpSubmissionRepo(instance, httpSubmissionRepoProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Public and static so a component can set the field directly; the write compiles only because
   * the field is package-private and in this package.
   */
  public static void injectHttpSubmissionRepo(
      OrderDetailsDialog instance, HttpSubmissionRepo httpSubmissionRepo) {
    instance.httpSubmissionRepo = httpSubmissionRepo;
  }

  public static void injectGson(OrderDetailsDialog instance, Gson gson) {
    instance.gson = gson;
  }
}
