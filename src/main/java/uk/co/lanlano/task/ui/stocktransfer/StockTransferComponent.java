/*
 * Declares the PerActivity-scoped component that draws on AppComponent and StockTransferModule to
 * inject StockTransferActivity.
 */
package uk.co.lanlano.task.ui.stocktransfer;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = StockTransferModule.class)
public interface StockTransferComponent {
    void inject(StockTransferActivity activity);
}
