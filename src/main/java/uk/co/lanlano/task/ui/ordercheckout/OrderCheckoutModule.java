/*
 * Supplies the checkout presenter, bound to the view given at construction and to four app-level
 * dependencies. The view is fixed for each module instance, so every activity needs its own module
 * and component.
 */
package uk.co.lanlano.task.ui.ordercheckout;

import com.google.gson.Gson;

import dagger.Provides;

import uk.co.lanlano.task.repository.HttpSubmissionRepo;
import uk.co.lanlano.task.repository.PendingOrdersRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.PerActivity;

@dagger.Module
class OrderCheckoutModule {
    private final OrderCheckoutView view;

    OrderCheckoutModule(OrderCheckoutView view) {
        this.view = view;
    }

    @Provides
    @PerActivity
    OrderCheckoutPresenter providePresenter(PendingOrdersRepo pendingOrdersRepo,
                                            StorageManager storageManager,
                                            HttpSubmissionRepo httpSubmissionRepo,
                                            Gson gson) {
        return new OrderCheckoutPresenterImpl(view, pendingOrdersRepo, storageManager, httpSubmissionRepo, gson);
    }
}
