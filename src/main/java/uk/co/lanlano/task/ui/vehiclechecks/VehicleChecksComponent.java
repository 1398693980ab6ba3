/*
 * Dagger component scoped per activity that draws on AppComponent and VehicleChecksModule to
 * inject VehicleChecksActivity.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(
        dependencies = AppComponent.class,
        modules = VehicleChecksModule.class
)
interface VehicleChecksComponent {
    void inject(VehicleChecksActivity activity);
}
