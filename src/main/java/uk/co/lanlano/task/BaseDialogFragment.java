package uk.co.lanlano.task;

import android.app.DialogFragment;

import uk.co.lanlano.task.base.AppComponent;

/**
 * Base of the dialogs shown through the framework FragmentManager: gives access to the app-wide
 * Dagger component.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected AppComponent getAppComponent() {
        return ((MyApplication) getActivity().getApplication()).getAppComponent();
    }
}
