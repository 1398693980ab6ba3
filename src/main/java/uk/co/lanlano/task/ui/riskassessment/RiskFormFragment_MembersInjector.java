/*
 * Sets a RiskFormFragment's bus, presenter and validator from three providers held since
 * construction. injectMembers calls get() on each one per injection and passes the result to a
 * static setter, which can also be called on its own.
 */
package uk.co.lanlano.task.ui.riskassessment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.lanlano.task.util.FormAnswerValidator;

public final class RiskFormFragment_MembersInjector implements MembersInjector<RiskFormFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<RiskFormMvp.Presenter> presenterProvider;

  private final Provider<FormAnswerValidator> validatorProvider;

  public RiskFormFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<RiskFormMvp.Presenter> presenterProvider,
      Provider<FormAnswerValidator> validatorProvider) {
    this.busProvider = busProvider;
    this.presenterProvider = presenterProvider;
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<RiskFormFragment> create(
      Provider<Bus> busProvider,
      Provider<RiskFormMvp.Presenter> presenterProvider,
      Provider<FormAnswerValidator> validatorProvider) {
    return new RiskFormFragment_MembersInjector(busProvider, presenterProvider, validatorProvider);
  }

  @Override
  public void injectMembers(RiskFormFragment instance) {
    injectBus(instance, busProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectValidator(instance, validatorProvider.get());
  }

  public static void injectBus(RiskFormFragment instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * The Object parameter keeps the package-private RiskFormMvp type out of this public signature.
   * Passing anything other than a presenter throws ClassCastException.
   */
  public static void injectPresenter(RiskFormFragment instance, Object presenter) {
    instance.presenter = (RiskFormMvp.Presenter) presenter;
  }

  public static void injectValidator(RiskFormFragment instance, FormAnswerValidator validator) {
    instance.validator = validator;
  }
}
