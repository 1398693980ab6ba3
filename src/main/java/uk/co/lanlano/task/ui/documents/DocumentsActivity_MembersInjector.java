/*
 * Sets the presenter on a DocumentsActivity. injectMembers pulls a value from the stored provider
 * and passes it to the static injectPresenter. The component calls injectPresenter directly with
 * its own cached presenter.
 */
package uk.co.lanlano.task.ui.documents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentsActivity_MembersInjector implements MembersInjector<DocumentsActivity> {
  private final Provider<DocumentsMvp.Presenter> presenterProvider;

  public DocumentsActivity_MembersInjector(Provider<DocumentsMvp.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DocumentsActivity> create(
      Provider<DocumentsMvp.Presenter> presenterProvider) {
    return new DocumentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DocumentsActivity instance) {
    // Asks the provider on each call, so whether the same presenter is returned depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DocumentsActivity instance,
      DocumentsMvp.Presenter presenter) {
    // Direct field write, which works because presenter is package-private in DocumentsActivity.
    instance.presenter = presenter;
  }
}
