/*
 * Hands out a FormAnswerValidator made by AppModule.provideFormAnswerValidator from the StockRepo
 * the provider yields at call time. get() and the static provideInstance resolve the provider on
 * every call. proxyProvideFormAnswerValidator takes a StockRepo that is already resolved and only
 * forwards it to the module.
 */
package uk.co.lanlano.task.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.util.FormAnswerValidator;

public final class AppModule_ProvideFormAnswerValidatorFactory
    implements Factory<FormAnswerValidator> {
  private final AppModule module;

  private final Provider<StockRepo> stockRepoProvider;

  public AppModule_ProvideFormAnswerValidatorFactory(
      AppModule module, Provider<StockRepo> stockRepoProvider) {
    this.module = module;
    this.stockRepoProvider = stockRepoProvider;
  }

  @Override
  public FormAnswerValidator get() {
    return provideInstance(module, stockRepoProvider);
  }

  public static FormAnswerValidator provideInstance(
      AppModule module, Provider<StockRepo> stockRepoProvider) {
    return proxyProvideFormAnswerValidator(module, stockRepoProvider.get());
  }

  public static AppModule_ProvideFormAnswerValidatorFactory create(
      AppModule module, Provider<StockRepo> stockRepoProvider) {
    return new AppModule_ProvideFormAnswerValidatorFactory(module, stockRepoProvider);
  }

  public static FormAnswerValidator proxyProvideFormAnswerValidator(
      AppModule instance, StockRepo stockRepo) {
    // Rejects a null validator with a NullPointerException carrying this message, so the factory's
    // result is never null.
    return Preconditions.checkNotNull(
        instance.provideFormAnswerValidator(stockRepo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
