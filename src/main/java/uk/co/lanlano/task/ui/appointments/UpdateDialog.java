/*
 * Tells the user that a newer version is published. Update opens the Play Store listing; Later
 * dismisses. A forced dialog has no Later button and cannot be cancelled, so the only way on is to
 * update (the home screen shows it again on every resume while the installed version is too old).
 */
package uk.co.lanlano.task.ui.appointments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import timber.log.Timber;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.ui.appointments.model.Update;

public class UpdateDialog extends BaseDialogFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String NEW_VERSION_NAME = "new_version_name";
    public static final String FORCED = "forced";

    @BindView(R.id.message)
    TextView messageView;
    @BindView(R.id.later)
    Button laterView;

    private Unbinder binder;

    public static UpdateDialog newInstance(String newVersionName, boolean forced) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle args = new Bundle();
        args.putString(NEW_VERSION_NAME, newVersionName);
        args.putBoolean(FORCED, forced);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        binder = ButterKnife.bind(this, view);

        String newVersionName = getArguments().getString(NEW_VERSION_NAME);
        boolean forced = getArguments().getBoolean(FORCED, false);

        if (forced) {
            messageView.setText("Version " + newVersionName + " of the app is available. "
                    + "This version is no longer supported, please update to continue.");
            laterView.setVisibility(View.GONE);
        } else {
            messageView.setText("Version " + newVersionName + " of the app is available. Please update.");
            laterView.setVisibility(View.VISIBLE);
        }
        // Back and outside taps close only the dialog that may be put off.
        setCancelable(!forced);

        return view;
    }

    @Override
    public void onDestroyView() {
        binder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.later)
    public void onLaterClicked() {
        dismiss();
    }

    @OnClick(R.id.updateApp)
    public void onUpdateClicked() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Update.PLAY_STORE)));
        } catch (ActivityNotFoundException e) {
            // No store app on the device: only logged.
            Timber.e(e);
        }
        // Dismissed either way; a forced one comes back on the next resume while still outdated.
        dismiss();
    }
}
