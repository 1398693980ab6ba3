package uk.co.lanlano.task.ui.stocktransfer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a StockTransferPresenter into StockTransferActivity's presenter field; the static
 * injectPresenter is what the stock transfer component calls.
 */
public final class StockTransferActivity_MembersInjector
    implements MembersInjector<StockTransferActivity> {
  private final Provider<StockTransferPresenter> presenterProvider;

  public StockTransferActivity_MembersInjector(Provider<StockTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StockTransferActivity> create(
      Provider<StockTransferPresenter> presenterProvider) {
    return new StockTransferActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StockTransferActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      StockTransferActivity instance, StockTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
