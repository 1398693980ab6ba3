/*
 * Declares an activity-scoped component that takes the repositories and bus from AppComponent and
 * the presenter from Smets2StockModule.
 */
package uk.co.lanlano.task.ui.smets2stock;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(
    modules = Smets2StockModule.class,
    dependencies = AppComponent.class
)
public interface Smets2StockComponent {
    void inject(Smets2StockActivity activity);
}
