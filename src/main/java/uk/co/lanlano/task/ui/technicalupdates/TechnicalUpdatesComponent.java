/*
 * Declares the per-activity injector for the technical updates screen. It takes the repository
 * from AppComponent and the presenter from its module.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = TechnicalUpdatesModule.class)
public interface TechnicalUpdatesComponent {
    void inject(TechnicalUpdatesActivity activity);
}
