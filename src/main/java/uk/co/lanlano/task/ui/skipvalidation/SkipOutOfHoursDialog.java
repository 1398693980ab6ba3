/*
 * Skip dialog used inside the out-of-hours window, when there is nobody to call: Skip records
 * "Yes" in the appointment's meta_skip_validation answer, calls onSkip and closes the dialog.
 */
package uk.co.lanlano.task.ui.skipvalidation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import uk.co.lanlano.task.BaseDialogFragmentNew;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormQuestion;

public class SkipOutOfHoursDialog extends BaseDialogFragmentNew {

    @Inject
    FormAnswersDao formAnswersDao;

    /**
     * Both fields stay null until setCallback; onSkipClicked checks each one on its own, so either
     * may be missing.
     */
    private String appointmentId;
    private SkipValidationCallback callback;

    public static SkipOutOfHoursDialog newInstance() {
        return new SkipOutOfHoursDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // formAnswersDao is set here, before any view or click can use it.
        getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_skip_out_of_hours, container, false);
        view.findViewById(R.id.skip).setOnClickListener(v -> onSkipClicked());
        return view;
    }

    /**
     * Call this before the user can tap Skip; if it never runs, Skip saves no answer and notifies
     * nobody, yet still closes the dialog.
     */
    public void setCallback(String appointmentId, SkipValidationCallback callback) {
        this.appointmentId = appointmentId;
        this.callback = callback;
    }

    void onSkipClicked() {
        if (appointmentId != null) {
            // This is ordered before onSkip and dismiss; the dialog closes whether or not an
            // appointment id was given.
            formAnswersDao.update(appointmentId, FormQuestion.SKIP_VALIDATION, "Yes");
        }
        if (callback != null) {
            callback.onSkip();
        }
        dismiss();
    }
}
