/*
 * Supplies a RiskFormFragment's dependencies from an AppComponent and a RiskFormModule. The
 * builder demands both, and initialize feeds a provider that reads FormAnswersDao from the app
 * component into the module's presenter factory. inject then fills the fragment's bus, presenter
 * and validator. The presenter provider is wrapped in DoubleCheck, so one component gives the same
 * presenter to every fragment it injects, while bus and validator are asked of the app component
 * on each injection.
 */
package uk.co.lanlano.task.ui.riskassessment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.dao.FormAnswersDao;

public final class DaggerRiskFormComponent implements RiskFormComponent {
  private AppComponent appComponent;

  private FormAnswersDaoProvider formAnswersDaoProvider;

  private Provider<RiskFormMvp.Presenter> providePresenterProvider;

  private DaggerRiskFormComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    this.formAnswersDaoProvider = new FormAnswersDaoProvider(builder.appComponent);
    this.providePresenterProvider =
        DoubleCheck.provider(
            RiskFormModule_ProvidePresenterFactory.create(
                builder.riskFormModule, formAnswersDaoProvider));
  }

  @Override
  public void inject(RiskFormFragment riskFormFragment) {
    injectRiskFormFragment(riskFormFragment);
  }

  private RiskFormFragment injectRiskFormFragment(RiskFormFragment instance) {
    // The null check turns a null from the app component into an immediate exception with this
    // message, instead of a failure later inside the fragment.
    RiskFormFragment_MembersInjector.injectBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    RiskFormFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    RiskFormFragment_MembersInjector.injectValidator(
        instance,
        Preconditions.checkNotNull(
            appComponent.formAnswerValidator(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RiskFormModule riskFormModule;

    private AppComponent appComponent;

    private Builder() {}

    public RiskFormComponent build() {
      // Both inputs are required, so build fails at once rather than letting a null reach
      // initialize.
      if (riskFormModule == null) {
        throw new IllegalStateException(
            RiskFormModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRiskFormComponent(this);
    }

    public Builder riskFormModule(RiskFormModule riskFormModule) {
      this.riskFormModule = Preconditions.checkNotNull(riskFormModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Defers the DAO lookup until the presenter factory asks for it, querying the app component on
   * each get.
   */
  private static class FormAnswersDaoProvider implements Provider<FormAnswersDao> {
    private final AppComponent appComponent;

    FormAnswersDaoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormAnswersDao get() {
      return Preconditions.checkNotNull(
          appComponent.formAnswersDao(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
