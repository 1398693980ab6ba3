/*
 * Supplies RiskFormFragment's presenter. It is built from the view and appointment id captured at
 * construction, plus a FormAnswersDao taken from the graph.
 */
package uk.co.lanlano.task.ui.riskassessment;

import dagger.Provides;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.util.PerFragment;

@dagger.Module
class RiskFormModule {

    private final RiskFormMvp.View view;
    private final String appointmentId;

    RiskFormModule(RiskFormMvp.View view, String appointmentId) {
        this.view = view;
        this.appointmentId = appointmentId;
    }

    @Provides
    @PerFragment
    RiskFormMvp.Presenter providePresenter(FormAnswersDao formAnswersDao) {
        return new RiskFormPresenter(view, appointmentId, formAnswersDao);
    }
}
