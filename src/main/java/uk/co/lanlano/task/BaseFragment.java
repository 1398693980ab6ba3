package uk.co.lanlano.task;

import androidx.fragment.app.Fragment;

import uk.co.lanlano.task.base.AppComponent;

/**
 * Base of the pager fragments: gives access to the app-wide Dagger component.
 */
public abstract class BaseFragment extends Fragment {

    protected AppComponent getAppComponent() {
        return ((MyApplication) getActivity().getApplication()).getAppComponent();
    }
}
