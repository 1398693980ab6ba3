/*
 * Dagger module that passes the activity's view into a new stock order presenter, along with the
 * pending orders and user repositories supplied by the app component.
 */
package uk.co.lanlano.task.ui.newstockorder;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.repository.UserRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
public class NewStockOrderModule {

    private final StockOrderView view;

    public NewStockOrderModule(StockOrderView view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    StockOrderPresenter providePresenter(PendingOrdersRepo pendingOrdersRepo,
                                         UserRepo userRepo) {

        // Scoped per activity, so one component instance hands out this one presenter.
        return new NewStockOrderPresenterImpl(view, pendingOrdersRepo, userRepo);
    }
}
