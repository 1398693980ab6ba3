/*
 * Creates RiskFormFragment's presenter through RiskFormModule.providePresenter, fetching a
 * FormAnswersDao from its provider on every call. get() keeps no instance of its own, so each call
 * builds a new presenter.
 */
package uk.co.lanlano.task.ui.riskassessment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.dao.FormAnswersDao;

public final class RiskFormModule_ProvidePresenterFactory implements Factory<RiskFormMvp.Presenter> {
  private final RiskFormModule module;

  private final Provider<FormAnswersDao> formAnswersDaoProvider;

  public RiskFormModule_ProvidePresenterFactory(
      RiskFormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    this.module = module;
    this.formAnswersDaoProvider = formAnswersDaoProvider;
  }

  @Override
  public RiskFormMvp.Presenter get() {
    return provideInstance(module, formAnswersDaoProvider);
  }

  /**
   * Static form of get(). It resolves the dao first and then delegates to the module through
   * proxyProvidePresenter.
   */
  public static RiskFormMvp.Presenter provideInstance(
      RiskFormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    return proxyProvidePresenter(module, formAnswersDaoProvider.get());
  }

  public static RiskFormModule_ProvidePresenterFactory create(
      RiskFormModule module,
      Provider<FormAnswersDao> formAnswersDaoProvider) {
    return new RiskFormModule_ProvidePresenterFactory(module, formAnswersDaoProvider);
  }

  public static RiskFormMvp.Presenter proxyProvidePresenter(
      RiskFormModule module,
      FormAnswersDao formAnswersDao) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providePresenter(formAnswersDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
