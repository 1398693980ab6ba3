/*
 * Dependency graph for the rota screen, scoped per activity: RotaRepo comes from AppComponent and
 * the presenter from RotaModule.
 */
package uk.co.lanlano.task.ui.rota;

import dagger.Component;

import uk.co.lanlano.task.base.AppComponent;
import uk.co.lanlano.task.util.PerActivity;

@PerActivity
@Component(dependencies = AppComponent.class, modules = RotaModule.class)
public interface RotaComponent {

    void inject(RotaActivity activity);
}
