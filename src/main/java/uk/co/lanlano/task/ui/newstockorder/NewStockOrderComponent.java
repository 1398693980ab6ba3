/*
 * Declares the Dagger component for one activity scope, building the activity's presenter from its
 * module plus dependencies exposed by the app component.
 */
package uk.co.lanlano.task.ui.newstockorder;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(modules = {NewStockOrderModule.class}, dependencies = {AppComponent.class})
public interface NewStockOrderComponent {

    void inject(NewStockOrderActivity activity);

}
