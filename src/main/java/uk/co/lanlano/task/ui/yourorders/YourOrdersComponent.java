/*
 * Dagger component for the orders screen, scoped per activity, with dependencies from AppComponent
 * and the presenter from YourOrdersModule.
 */
package uk.co.lanlano.task.ui.yourorders;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,
           modules = YourOrdersModule.class)
public interface YourOrdersComponent {

	void inject(YourOrdersActivity orderHistoryActivity);

}
