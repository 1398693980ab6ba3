/*
 * Declares a per-activity graph that depends on AppComponent and uses OrderCheckoutModule to
 * inject OrderCheckoutActivity.
 */
package uk.co.lanlano.task.ui.ordercheckout;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class,
    modules = {OrderCheckoutModule.class})
public interface OrderCheckoutComponent {
    void inject(OrderCheckoutActivity activity);
}
