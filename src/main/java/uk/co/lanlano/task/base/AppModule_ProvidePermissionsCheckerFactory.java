/*
 * Supplies a PermissionsChecker by asking AppModule to build one from a Context. get() delegates
 * to provideInstance, which pulls the Context from its provider and passes it to
 * proxyProvidePermissionsChecker, where the module method runs and a null result is rejected.
 */
package uk.co.lanlano.task.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.lanlano.task.ui.permissions.PermissionsChecker;

public final class AppModule_ProvidePermissionsCheckerFactory implements Factory<PermissionsChecker> {
  private final AppModule module;

  /**
   * Read only when get() runs, so each call fetches the Context afresh from this provider.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePermissionsCheckerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsChecker get() {
    return provideInstance(module, contextProvider);
  }

  public static PermissionsChecker provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvidePermissionsChecker(module, contextProvider.get());
  }

  public static AppModule_ProvidePermissionsCheckerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePermissionsCheckerFactory(module, contextProvider);
  }

  public static PermissionsChecker proxyProvidePermissionsChecker(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePermissionsChecker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
