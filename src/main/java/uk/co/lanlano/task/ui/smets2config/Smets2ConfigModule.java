/*
 * Supplies the dialog's presenter from the view and appointment id captured at construction, plus
 * the repository and DAO taken from the graph.
 */
package uk.co.lanlano.task.ui.smets2config;

import dagger.Module;
import dagger.Provides;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.repository.Smets2Repo;
import uk.co.lanlano.task.util.PerActivity;

@Module
class Smets2ConfigModule {

    private final Smets2ConfigView view;
    private final String appointmentId;

    Smets2ConfigModule(Smets2ConfigView view, String appointmentId) {
        this.view = view;
        this.appointmentId = appointmentId;
    }

    /**
     * Per-activity scope makes the component cache the result, so one presenter serves each
     * component instance.
     */
    @PerActivity
    @Provides
    Smets2ConfigMvpPresenter providePresenter(Smets2Repo smets2Repo, FormAnswersDao dao) {
        return new Smets2ConfigPresenter(view, appointmentId, smets2Repo, dao);
    }

}
