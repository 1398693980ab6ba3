/*
 * Contract between the appointment screen and its presenter. View exposes display updates,
 * warnings and navigation actions such as calling and opening directions, while Presenter receives
 * lifecycle calls and user actions.
 */
package uk.co.lanlano.task.ui.appointment;

import android.net.Uri;

import uk.co.lanlano.task.ui.appointments.model.Appointment;

/**
 * The MVP interfaces for the appointment flow.
 */
public interface AppointmentMvp {
    interface View {
        void setStatus(String status);

        void setPositiveButtonText(String positiveButtonText);

        void setPositiveButtonEnabled(boolean enable);

        void setEta(String eta);

        void showAppointmentData(Appointment appointment);

        void setLogo(String logo);

        void showRiskAssessment();

        void showDateWarning();

        void showStartTimeWarning(String startTime);

        void call(Uri intentUri);

        void openDirections(String location);
    }

    interface Presenter {
        /**
         * start and stop bracket the presenter's active period; the interface itself does not
         * enforce their order.
         */
        void start();

        void stop();

        void getDistance(String currentLocation, String siteLocation);

        void directionsClicked();

        void proceed();

        void proceedCallCustomer();

        void setOnSite();

        void callCustomer();
    }
}
