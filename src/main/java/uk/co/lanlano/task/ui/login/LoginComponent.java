/*
 * Declares the activity-scoped login injector, which needs an AppComponent and a LoginModule and
 * fills a LoginActivity.
 */
package uk.co.lanlano.task.ui.login;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = LoginModule.class)
public interface LoginComponent {

    void inject(LoginActivity loginActivity);
}
