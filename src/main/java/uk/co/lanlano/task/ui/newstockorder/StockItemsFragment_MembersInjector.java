/*
 * Assigns the fragment's injected Picasso and presenter fields, taking each from its provider when
 * injectMembers runs.
 */
package uk.co.lanlano.task.ui.newstockorder;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockItemsFragment_MembersInjector implements MembersInjector<StockItemsFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<StockItemsPresenter> presenterProvider;

  public StockItemsFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<StockItemsPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StockItemsFragment> create(Provider<Picasso> picassoProvider,
      Provider<StockItemsPresenter> presenterProvider) {
    return new StockItemsFragment_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StockItemsFragment instance) {
    // Picasso is assigned before the presenter, and each provider's get() is called once per
    // injection; the static inject methods allow setting a field without an injector instance.
    injectPicasso(instance, picassoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPicasso(StockItemsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(StockItemsFragment instance,
      StockItemsPresenter presenter) {
    instance.presenter = presenter;
  }
}
