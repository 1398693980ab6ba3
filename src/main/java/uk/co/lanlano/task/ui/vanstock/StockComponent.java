/*
 * Declares the PerActivity-scoped component that draws on AppComponent and StockModule to inject
 * StockActivity.
 */
package uk.co.lanlano.task.ui.vanstock;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = StockModule.class)
public interface StockComponent {
    void inject(StockActivity activity);
}
