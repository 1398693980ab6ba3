/*
 * Asks the user to confirm resetting an appointment's work state to "not started". The row
 * position travels in the arguments; on confirm it goes back to the callback, then the dialog
 * closes. Cancel just closes it.
 */
package uk.co.lanlano.task.ui.appointments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import uk.co.lanlano.task.BaseDialogFragment;

public class ResetWorkStateDialog extends BaseDialogFragment {

    /**
     * Argument key written by newInstance and read back in onCreateDialog.
     */
    public static final String POSITION = "position";

    private Callback callback;

    public static ResetWorkStateDialog newInstance(int position) {
        ResetWorkStateDialog dialog = new ResetWorkStateDialog();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);

        dialog.setArguments(args);
        return dialog;
    }

    /**
     * May be set after show(); it is only read when the reset is confirmed.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int position = getArguments().getInt(POSITION);

        return new AlertDialog.Builder(getActivity())
                .setTitle("Reset work state")
                .setMessage("Reset this appointment's work state to not started?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (callback != null) {
                            callback.onResetWorkState(position);
                        }
                    }
                })
                .create();
    }

    public interface Callback {
        void onResetWorkState(int position);
    }
}
