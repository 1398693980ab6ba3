/*
 * Dagger module that supplies the appointments screen's presenter. It is constructed with the
 * screen's View, which it keeps and passes to the presenter. For that reason the module must be
 * built and handed to the component before injection. Dagger resolves the presenter's eight other
 * dependencies from the component's graph.
 */
package uk.co.lanlano.task.ui.appointments;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.StockOrdersRepo;
import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.login.AuthHelper;
import uk.co.lanlano.task.ui.permissions.PermissionsChecker;
import uk.co.lanlano.task.util.PerActivity;

@Module()
public class AppointmentsModule {

    private final AppointmentsMvp.View view;

    public AppointmentsModule(AppointmentsMvp.View view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    AppointmentsMvp.Presenter providePresenter(AppointmentsRepo appointmentsRepo,
                                               AuthHelper authHelper,
                                               StorageManager storageManager,
                                               ConfigDao configDao,
                                               TechnicalUpdatesRepository techUpdatesRepo,
                                               VehicleChecksRepo vehicleChecksRepo,
                                               StockOrdersRepo stockOrdersRepo,
                                               PermissionsChecker permissionsChecker) {
        return new AppointmentsPresenter(view,
                appointmentsRepo,
                authHelper,
                storageManager,
                configDao,
                techUpdatesRepo,
                vehicleChecksRepo,
                stockOrdersRepo,
                permissionsChecker);
    }

}
