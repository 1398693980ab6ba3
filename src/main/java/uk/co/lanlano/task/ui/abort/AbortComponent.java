/*
 * Activity-scoped Dagger component that injects AbortActivity from AbortModule plus bindings
 * exposed by AppComponent.
 */
package uk.co.lanlano.task.ui.abort;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(modules = AbortModule.class, dependencies = AppComponent.class)
interface AbortComponent {
    void inject(AbortActivity activity);
}
