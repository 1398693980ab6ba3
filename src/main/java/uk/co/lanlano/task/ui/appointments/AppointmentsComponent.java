/*
 * Dagger component scoped per activity that injects AppointmentsActivity from AppComponent's
 * bindings plus AppointmentsModule.
 */
package uk.co.lanlano.task.ui.appointments;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,
        modules = AppointmentsModule.class)
public interface AppointmentsComponent {

    void inject(AppointmentsActivity activity);

}
