/*
 * Dagger component, scoped per activity, that builds the presenter from AppointmentModule and the
 * AppComponent's bindings and injects it into AppointmentActivity.
 */
package uk.co.lanlano.task.ui.appointment;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = AppointmentModule.class)
public interface AppointmentComponent {

    void inject(AppointmentActivity appointmentActivity);
}
