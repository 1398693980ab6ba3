/*
 * Modal confirmation that a technical update has been read. The update id travels in the fragment
 * arguments. The submit button's enabled state follows the accept box. Submitting reports the id
 * to the registered callback and then dismisses, while cancel dismisses without reporting.
 */
package uk.co.lanlano.task.ui.technicalupdates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;

public class TechnicalUpdateReadDialog extends BaseDialogFragment {
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    public static final String TECH_UPDATE_ID = "tech_update_id";

    private Unbinder binder;
    private int techUpdateId;

    @BindView(R.id.submit)
    Button submittView;

    private Callback callback;

    public static TechnicalUpdateReadDialog newInstance(int techUpdateId) {
        TechnicalUpdateReadDialog dialog = new TechnicalUpdateReadDialog();
        Bundle args = new Bundle();
        args.putInt(TECH_UPDATE_ID, techUpdateId);

        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 if the argument is missing, although newInstance always sets it.
        techUpdateId = getArguments().getInt(TECH_UPDATE_ID, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_technical_update_read, container, false);
        binder = ButterKnife.bind(this, view);

        // Not cancelable, so the back key and outside taps do not close it; only the submit and
        // cancel handlers dismiss it.
        setCancelable(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the views bound in onCreateView before the view hierarchy is torn down.
        binder.unbind();

        super.onDestroyView();
    }

    @OnClick(R.id.submit)
    public void submitRead() {
        // The callback is optional and may be set after show(). Without one, submit just
        // dismisses.
        if (callback != null) {
            callback.onRead(techUpdateId);
        }
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        dismiss();
    }

    @OnCheckedChanged(R.id.accept)
    public void onAcceptChanged(CheckBox checkBox) {
        // Ticking the box enables submit and unticking disables it again, so a read can only be
        // reported while accept is checked.
        submittView.setEnabled(checkBox.isChecked());
    }

    interface Callback {
        void onRead(int techUpdateId);
    }
}
