/*
 * Carries whether an app update is available and how to present it, with the BANNER, DIALOG and
 * DIALOG_FORCE display values and the store link declared alongside.
 */
package uk.co.lanlano.task.ui.appointments.model;

public class Update {
    public static final String PLAY_STORE = "market://details?id=uk.co.lanlano.task";
    public static final String BANNER = "BANNER";
    public static final String DIALOG = "DIALOG";
    public static final String DIALOG_FORCE = "DIALOG_FORCE";

    public boolean updateAvailable;
    public String displayType;

    public Update(boolean updateAvailable, String displayType) {
        this.updateAvailable = updateAvailable;
        this.displayType = displayType;
    }
}
