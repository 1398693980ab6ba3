package uk.co.lanlano.task.ui.documents;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.repository.DocumentsRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDocumentsComponent implements DocumentsComponent {
  private DocumentsRepoProvider documentsRepoProvider;

  // Wrapped in DoubleCheck, so the repository is fetched and the presenter built only on the first
  // get(); later calls return that same presenter.
  private Provider<DocumentsMvp.Presenter> providePresenterProvider;

  private DaggerDocumentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.documentsRepoProvider = new DocumentsRepoProvider(builder.appComponent);
    this.providePresenterProvider = DoubleCheck.provider(DocumentsModule_ProvidePresenterFactory.create(builder.documentsModule, documentsRepoProvider));
  }

  @Override
  public void inject(DocumentsActivity documentsActivity) {
    injectDocumentsActivity(documentsActivity);
  }

  // The presenter is the activity's only injected field; the views are bound separately by
  // ButterKnife.
  private DocumentsActivity injectDocumentsActivity(DocumentsActivity instance) {
    DocumentsActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  private static class DocumentsRepoProvider implements Provider<DocumentsRepo> {
    private final AppComponent appComponent;

    DocumentsRepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentsRepo get() {
      // Reads the repository from AppComponent on every call and throws NullPointerException if it
      // is null.
      return Preconditions.checkNotNull(appComponent.documentsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private DocumentsModule documentsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required: a missing one gives IllegalStateException, and a null passed to a
     * setter gives NullPointerException straight away.
     */
    public DocumentsComponent build() {
      if (documentsModule == null) {
        throw new IllegalStateException(DocumentsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDocumentsComponent(this);
    }

    public Builder documentsModule(DocumentsModule documentsModule) {
      this.documentsModule = Preconditions.checkNotNull(documentsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
