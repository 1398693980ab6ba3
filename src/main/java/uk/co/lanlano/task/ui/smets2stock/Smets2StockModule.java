/*
 * Supplies the stock screen's presenter, built from the view and appointment id given at
 * construction plus two repositories taken from the graph; @PerActivity keeps one presenter per
 * component.
 */
package uk.co.lanlano.task.ui.smets2stock;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
public class Smets2StockModule {

    private final Smets2StockView view;
    private final String appointmentId;

    /**
     * The constructor is package-private, so only code in this package can create the module; the
     * activity passes itself as the view.
     */
    Smets2StockModule(Smets2StockView view, String appointmentId) {
        this.view = view;
        this.appointmentId = appointmentId;
    }

    @PerActivity
    @Provides
    Smets2StockMvpPresenter providePresenter(StockRepo stockRepo, Smets2Repo smets2Repo) {
        return new Smets2StockPresenter(view, stockRepo, appointmentId, smets2Repo);
    }
}
