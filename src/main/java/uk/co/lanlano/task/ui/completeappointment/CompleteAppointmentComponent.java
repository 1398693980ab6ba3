/*
 * Per-activity Dagger component that combines AppComponent's bindings with
 * CompleteAppointmentModule to inject CompleteAppointmentActivity. onCreate builds it.
 */
package uk.co.lanlano.task.ui.completeappointment;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = CompleteAppointmentModule.class)
public interface CompleteAppointmentComponent {
    void inject(CompleteAppointmentActivity activity);
}
