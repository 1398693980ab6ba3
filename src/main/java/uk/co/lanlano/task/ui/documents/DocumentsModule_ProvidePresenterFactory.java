/*
 * Factory that produces the documents presenter. get() goes through provideInstance, which reads
 * the repository from its provider and passes it to proxyProvidePresenter, which calls the module
 * method. Nothing is cached here; each get() builds a new presenter, and the component wraps this
 * factory in DoubleCheck to keep one.
 */
package uk.co.lanlano.task.ui.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.DocumentsRepo;

@SuppressWarnings("rawtypes")
public final class DocumentsModule_ProvidePresenterFactory implements Factory<DocumentsMvp.Presenter> {
  private final DocumentsModule module;

  private final Provider<DocumentsRepo> documentsRepoProvider;

  public DocumentsModule_ProvidePresenterFactory(DocumentsModule module,
      Provider<DocumentsRepo> documentsRepoProvider) {
    this.module = module;
    this.documentsRepoProvider = documentsRepoProvider;
  }

  @Override
  public DocumentsMvp.Presenter get() {
    // Runs the whole chain on every call, including a fresh repository lookup.
    return provideInstance(module, documentsRepoProvider);
  }

  public static DocumentsMvp.Presenter provideInstance(DocumentsModule module,
      Provider<DocumentsRepo> documentsRepoProvider) {
    // The repository is fetched only at this point, not when the factory is constructed.
    return proxyProvidePresenter(module, documentsRepoProvider.get());
  }

  public static DocumentsModule_ProvidePresenterFactory create(DocumentsModule module,
      Provider<DocumentsRepo> documentsRepoProvider) {
    return new DocumentsModule_ProvidePresenterFactory(module, documentsRepoProvider);
  }

  public static DocumentsMvp.Presenter proxyProvidePresenter(DocumentsModule instance,
      DocumentsRepo documentsRepo) {
    // A null from providePresenter becomes a NullPointerException here instead of being injected
    // into the activity.
    return Preconditions.checkNotNull(instance.providePresenter(documentsRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
