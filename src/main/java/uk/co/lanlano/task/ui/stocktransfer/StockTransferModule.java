/*
 * Supplies the stock transfer screen's presenter for injection. It binds the view given at
 * construction to the repositories and Gson instance that the injector resolves.
 */
package uk.co.lanlano.task.ui.stocktransfer;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.StockRepo;
import uk.co.lanlano.task.repository.UsersRepo;
import uk.co.lanlano.task.util.PerActivity;

@Module
public class StockTransferModule {
    private final StockTransferView view;

    StockTransferModule(StockTransferView view) {
        this.view = view;
    }

    /**
     * Scoped per activity, so each component builds one presenter. Every call passes the same view
     * captured in the constructor.
     */
    @Provides
    @PerActivity
    StockTransferPresenter providePresenter(UsersRepo usersRepository, StockRepo stockRepository, HttpSubmissionRepo httpSubmissionRepository, Gson gson) {
        return new StockTransferPresenterImpl(view, usersRepository,  stockRepository, httpSubmissionRepository, gson);
    }
}
