/*
 * Supplies the vehicle checks presenter to Dagger. The module holds the view passed to its
 * constructor and pairs it with the repository from the graph, and @PerActivity makes the
 * component reuse one presenter.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
class VehicleChecksModule {

    private final VehicleChecksMvp.View view;

    VehicleChecksModule(VehicleChecksMvp.View view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    VehicleChecksMvp.Presenter providePresenter(VehicleChecksRepo vehicleChecksRepo) {
        return new VehicleChecksPresenter(view, vehicleChecksRepo);
    }
}
