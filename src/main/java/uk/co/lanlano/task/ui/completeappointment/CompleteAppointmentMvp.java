/*
 * Contract between the complete-appointment screen and its presenter. The activity calls the
 * presenter to load, check and complete, and the presenter answers through the View methods.
 */
package uk.co.lanlano.task.ui.completeappointment;

import uk.co.lanlano.task.base.BasePresenter;

public interface CompleteAppointmentMvp {
    /**
     * start and stop come from BasePresenter. The activity calls them in onCreate and onDestroy.
     */
    interface Presenter extends BasePresenter{
        void markCompleted(String appointmentId);
        void verifyExistingApplianceChecks();
    }

    interface View{
        void showAppointmentList();
        /**
         * Receives a form id chosen by the presenter, one of the completion form names.
         */
        void setFragment(String formId);
        void showNoApplianceDialog();
    }

}
