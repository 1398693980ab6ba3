/*
 * Dagger component, scoped per fragment, that adds ApplianceFormModule bindings on top of
 * AppComponent and injects them into ApplianceFormFragment.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerFragment;

@PerFragment
@Component(modules = {
        ApplianceFormModule.class
}, dependencies = {
        AppComponent.class
})
public interface ApplianceFormComponent {

    void inject(ApplianceFormFragment fragment);
}
