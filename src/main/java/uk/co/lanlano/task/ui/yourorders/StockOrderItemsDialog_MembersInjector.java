/*
 * Assigns the dialog's stockOrdersRepo field. injectMembers fetches a value from the provider on
 * each call. The static injectStockOrdersRepo assigns a repository the caller has already
 * obtained.
 */
package uk.co.lanlano.task.ui.yourorders;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.StockOrdersRepo;

public final class StockOrderItemsDialog_MembersInjector implements MembersInjector<StockOrderItemsDialog> {
  private final Provider<StockOrdersRepo> stockOrdersRepoProvider;

  public StockOrderItemsDialog_MembersInjector(Provider<StockOrdersRepo> stockOrdersRepoProvider) {
    this.stockOrdersRepoProvider = stockOrdersRepoProvider;
  }

  public static MembersInjector<StockOrderItemsDialog> create(
      Provider<StockOrdersRepo> stockOrdersRepoProvider) {
    return new StockOrderItemsDialog_MembersInjector(stockOrdersRepoProvider);
  }

  @Override
  public void injectMembers(StockOrderItemsDialog instance) {
    injectStockOrdersRepo(instance, stockOrdersRepoProvider.get());
  }

  public static void injectStockOrdersRepo(
      StockOrderItemsDialog instance, StockOrdersRepo stockOrdersRepo) {
    // This works because the field is package-private and this class is in the same package.
    instance.stockOrdersRepo = stockOrdersRepo;
  }
}
