/*
 * Contract between the vehicle checks screen and its presenter. The presenter loads and validates,
 * and reports back through View; after a field passes validation, the presenter passes null as its
 * error.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import uk.co.lanlano.task.base.BasePresenter;

public interface VehicleChecksMvp {

    interface View {
        void showQuestions(VehicleCheck vehicleCheck);

        void showRegistrationError(String error);

        void showMileageError(String error);

        void proceedToNextActivity();

        void showMissingAnswers(String error);
    }

    interface Presenter extends BasePresenter {
        void proceed(String registration, String mileage);
    }
}
