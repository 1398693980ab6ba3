/*
 * Writes the Picasso field of ItemDetailsActivity. injectMembers takes the value from the stored
 * Provider, while the static injectPicasso sets a value the caller already holds. The field is
 * package-visible, which lets this class in the same package assign it.
 */
package uk.co.lanlano.task.ui.newstockorder;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsActivity_MembersInjector implements MembersInjector<ItemDetailsActivity> {
  private final Provider<Picasso> picassoProvider;

  public ItemDetailsActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ItemDetailsActivity> create(Provider<Picasso> picassoProvider) {
    return new ItemDetailsActivity_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(ItemDetailsActivity instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(ItemDetailsActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
