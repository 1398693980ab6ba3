/*
 * Contract for the abort screen: the view can return to the appointment list, and the presenter
 * handles answer changes and next.
 */
package uk.co.lanlano.task.ui.abort;

import uk.co.lanlano.task.base.BasePresenter;
import uk.co.lanlano.task.database.model.FormAnswer;

public interface AbortMvp {
    interface View {
        void showAppointmentList();
    }

    interface Presenter extends BasePresenter {
        void onAnswerChanged(FormAnswer answer);
        void onNext();
    }
}
