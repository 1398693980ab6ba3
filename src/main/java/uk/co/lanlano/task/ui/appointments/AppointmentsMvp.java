/*
 * Contract between the appointments screen and its presenter. View lists what the presenter can
 * ask the screen to display or open. Presenter lists the actions and lifecycle calls the screen
 * forwards to it.
 */
package uk.co.lanlano.task.ui.appointments;

import java.util.List;

import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.appointments.model.User;

public interface AppointmentsMvp {

    /**
     * AppointmentsModule receives an implementation of this interface and passes it to
     * AppointmentsPresenter as that presenter's view.
     */
    interface View {

        void setPendingStockOrdersVisibility(boolean visibility);

        void showWorkFlow(String appointmentReference);

        void showAppointment(String appointmentReference);

        void setAppointments(List<Appointment> appointments);

        void setUser(User user);

        void showLogin();

        void showError(String message);

        void showVehicleCheckScreen();

        void showTechUpdatesScreen();

        void showPermissionsScreen();

        void showTechUpdatesBanner(boolean isSafetyAlert, int threshold, int iteration);

        void showUpdateBanner();

        void showUpdateDialog(String url, boolean isForced);

        void showRiskAssessment(String reference);
    }

    interface Presenter {

        void appointmentClicked(Appointment appointment);

        void checkVehicleCheckSubmitted();

        void checkUnreadTechUpdates();

        void checkPendingOrders();

        void checkPermissions();

        void logout();

        void start();

        void stop();

        void saveAppVersion(String pubVersion);

        void onPause();

        // Version Info
        void showAppUpdateBanner(String pubVersion);
        void showAppUpdateDialog(String pubVersion);
    }
}
