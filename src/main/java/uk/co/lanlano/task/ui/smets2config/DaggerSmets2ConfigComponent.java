/*
 * Builds the object graph for the SMETS2 config dialog. A Builder collects the module and the
 * parent AppComponent, and initialize wraps the AppComponent's repository and DAO getters in
 * providers and passes them to the presenter factory. inject then hands the resulting presenter to
 * the dialog. Because the presenter provider is wrapped in DoubleCheck, every injection through
 * one component instance gets the same presenter, which is created on the first get.
 */
package uk.co.lanlano.task.ui.smets2config;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.Smets2Repo;

public final class DaggerSmets2ConfigComponent implements Smets2ConfigComponent {
  /**
   * Memoised by DoubleCheck: the first get() calls the factory, and later calls return the cached
   * presenter.
   */
  private Provider<Smets2ConfigMvpPresenter> providePresenterProvider;

  private Smets2RepoProvider smets2RepoProvider;

  private FormAnswersDaoProvider formAnswersDaoProvider;

  private DaggerSmets2ConfigComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because the two dependency providers must exist before the factory is
   * created; create receives them directly and stores them.
   */
  private void initialize(final Builder builder) {
    this.smets2RepoProvider = new Smets2RepoProvider(builder.appComponent);
    this.formAnswersDaoProvider = new FormAnswersDaoProvider(builder.appComponent);
    this.providePresenterProvider =
        DoubleCheck.provider(
            Smets2ConfigModule_ProvidePresenterFactory.create(
                builder.smets2ConfigModule, smets2RepoProvider, formAnswersDaoProvider));
  }

  @Override
  public void inject(Smets2ConfigDialog smets2ConfigDialog) {
    injectSmets2ConfigDialog(smets2ConfigDialog);
  }

  private Smets2ConfigDialog injectSmets2ConfigDialog(Smets2ConfigDialog instance) {
    // Calling get here creates the presenter on first use, which in turn pulls the repository and
    // DAO from AppComponent.
    Smets2ConfigDialog_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private Smets2ConfigModule smets2ConfigModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required and neither has a default, so a missing one fails here instead of
     * later during injection.
     */
    public Smets2ConfigComponent build() {
      if (smets2ConfigModule == null) {
        throw new IllegalStateException(Smets2ConfigModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSmets2ConfigComponent(this);
    }

    public Builder smets2ConfigModule(Smets2ConfigModule smets2ConfigModule) {
      // checkNotNull rejects null when the value is set, so build's null checks only catch setters
      // that were never called.
      this.smets2ConfigModule = Preconditions.checkNotNull(smets2ConfigModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class Smets2RepoProvider implements Provider<Smets2Repo> {
    private final AppComponent appComponent;

    Smets2RepoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Smets2Repo get() {
      // The AppComponent getter is treated as non-nullable, so a null result throws
      // NullPointerException with this message instead of reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.smets2Repo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FormAnswersDaoProvider implements Provider<FormAnswersDao> {
    private final AppComponent appComponent;

    FormAnswersDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormAnswersDao get() {
      return Preconditions.checkNotNull(
          appComponent.formAnswersDao(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
