/*
 * Dagger factory for the form's view. get goes through provideInstance and proxyProvideView to the
 * module's provideView, so each call returns the one view object the module was built with. A null
 * from the module raises a NullPointerException instead of being returned.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplianceFormModule_ProvideViewFactory implements Factory<ApplianceFormMvp.View> {
  private final ApplianceFormModule module;

  public ApplianceFormModule_ProvideViewFactory(ApplianceFormModule module) {
    this.module = module;
  }

  @Override
  public ApplianceFormMvp.View get() {
    return provideInstance(module);
  }

  public static ApplianceFormMvp.View provideInstance(ApplianceFormModule module) {
    return proxyProvideView(module);
  }

  public static ApplianceFormModule_ProvideViewFactory create(ApplianceFormModule module) {
    return new ApplianceFormModule_ProvideViewFactory(module);
  }

  public static ApplianceFormMvp.View proxyProvideView(ApplianceFormModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
