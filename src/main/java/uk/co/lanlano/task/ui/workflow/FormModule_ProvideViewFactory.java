/*
 * Factory whose get returns the FormMvp.View held by a FormModule. It goes through provideInstance
 * and proxyProvideView to call provideView.
 */
package uk.co.lanlano.task.ui.workflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FormModule_ProvideViewFactory implements Factory<FormMvp.View> {
  private final FormModule module;

  public FormModule_ProvideViewFactory(FormModule module) {
    this.module = module;
  }

  @Override
  public FormMvp.View get() {
    return provideInstance(module);
  }

  public static FormMvp.View provideInstance(FormModule module) {
    return proxyProvideView(module);
  }

  public static FormModule_ProvideViewFactory create(FormModule module) {
    return new FormModule_ProvideViewFactory(module);
  }

  public static FormMvp.View proxyProvideView(FormModule instance) {
    // Throws a NullPointerException with this message if the module was constructed with a null
    // view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
