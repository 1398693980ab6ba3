/*
 * Supplies the technical updates presenter, tying the view given at construction to the repository
 * obtained through injection.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.repository.TechnicalUpdatesRepository;
import uk.co.lanlano.task.util.PerActivity;

@Module
class TechnicalUpdatesModule {
    private final TechnicalUpdatesMvp.View view;

    public TechnicalUpdatesModule(TechnicalUpdatesMvp.View view) {
        this.view = view;
    }

    /**
     * Per-activity scope means one presenter per component instance, built with the view captured
     * in the constructor.
     */
    @Provides
    @PerActivity
    TechnicalUpdatesMvp.Presenter providePresenter(TechnicalUpdatesRepository techUpdatesRepo) {
        return new TechnicalUpdatesPresenter(view, techUpdatesRepo);
    }
}
