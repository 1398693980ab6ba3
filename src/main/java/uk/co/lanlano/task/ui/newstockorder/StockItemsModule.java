/*
 * Dagger module for the stock items screen. It carries the fragment's view plus the contract id
 * and name into a newly built presenter, along with the stock and pending orders repositories and
 * an Otto event bus supplied by the app component.
 */
package uk.co.lanlano.task.ui.newstockorder;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.repository.StockItemsRepo;
import uk.co.lanlano.task.util.PerFragment;

@Module
public class StockItemsModule {

    private final StockItemsView view;

    private final int contractId;

    private final String contractName;

    /**
     * The view and contract details are fixed at construction, so each module serves one fragment.
     */
    StockItemsModule(StockItemsView view, int contractId, String contractName) {
        this.view = view;
        this.contractId = contractId;
        this.contractName = contractName;
    }

    @Provides
    @PerFragment
    StockItemsPresenter providePresenter(StockItemsRepo stockItemsRepo,
                                         PendingOrdersRepo pendingOrdersRepo,
                                         Bus bus) {

        // Scoped per fragment, so one component instance hands out this one presenter.
        return new StockItemsPresenterImpl(view, contractId, contractName, stockItemsRepo, pendingOrdersRepo, bus);
    }


}
