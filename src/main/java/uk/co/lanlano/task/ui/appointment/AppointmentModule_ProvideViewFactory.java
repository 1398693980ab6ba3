/*
 * Supplies the AppointmentMvp.View held by an AppointmentModule to the graph. get, provideInstance
 * and proxyProvideView all end in module.provideView and reject a null result, so a module built
 * with a null view fails here with the not-null message.
 */
package uk.co.lanlano.task.ui.appointment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentModule_ProvideViewFactory implements Factory<AppointmentMvp.View> {
  private final AppointmentModule module;

  public AppointmentModule_ProvideViewFactory(AppointmentModule module) {
    this.module = module;
  }

  @Override
  public AppointmentMvp.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppointmentModule_ProvideViewFactory create(AppointmentModule module) {
    return new AppointmentModule_ProvideViewFactory(module);
  }

  /**
   * Forwards straight to proxyProvideView.
   */
  public static AppointmentMvp.View provideInstance(AppointmentModule module) {
    return proxyProvideView(module);
  }

  public static AppointmentMvp.View proxyProvideView(AppointmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
