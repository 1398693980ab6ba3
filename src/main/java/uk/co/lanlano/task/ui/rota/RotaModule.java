/*
 * Supplies the rota presenter, built from the view held by the module and the repository that the
 * component provides.
 */
package uk.co.lanlano.task.ui.rota;

import dagger.Provides;

import uk.co.lanlano.task.repository.RotaRepo;
import uk.co.lanlano.task.util.PerActivity;

@dagger.Module
public class RotaModule {
    private final RotaView view;

    RotaModule(RotaView view) {
        this.view = view;
    }

    /**
     * With this scope, each component instance holds one presenter.
     */
    @PerActivity
    @Provides
    RotaPresenter provideRotaPresenter(RotaRepo rotaRepo) {
        return new RotaPresenterImpl(view, rotaRepo);
    }
}
