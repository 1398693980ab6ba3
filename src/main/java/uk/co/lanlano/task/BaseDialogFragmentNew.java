package uk.co.lanlano.task;

import androidx.fragment.app.DialogFragment;

import uk.co.lanlano.task.base.AppComponent;

/**
 * Same as BaseDialogFragment, but built on the androidx DialogFragment for dialogs shown through
 * the support FragmentManager.
 */
public abstract class BaseDialogFragmentNew extends DialogFragment {

    protected AppComponent getAppComponent() {
        return ((MyApplication) getActivity().getApplication()).getAppComponent();
    }
}
