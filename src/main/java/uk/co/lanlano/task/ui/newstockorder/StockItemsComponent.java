/*
 * Declares the Dagger component for one fragment scope, injecting the stock items fragment from
 * its module and the app component.
 */
package uk.co.lanlano.task.ui.newstockorder;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerFragment;

@PerFragment
@Component(modules = {StockItemsModule.class}, dependencies = {AppComponent.class})
interface StockItemsComponent {

    void inject(StockItemsFragment stockItemsFragment);
}
