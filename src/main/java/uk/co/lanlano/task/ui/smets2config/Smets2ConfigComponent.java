/*
 * Declares the per-activity injection graph for the config dialog, combining Smets2ConfigModule
 * with objects exposed by AppComponent.
 */
package uk.co.lanlano.task.ui.smets2config;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(
    modules = {Smets2ConfigModule.class},
    dependencies = {AppComponent.class}
)
public interface Smets2ConfigComponent {
    void inject(Smets2ConfigDialog smets2ConfigDialog);
}
