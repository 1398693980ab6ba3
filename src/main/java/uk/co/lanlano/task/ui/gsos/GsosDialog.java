/*
 * Shows a message with Proceed and Cancel buttons. The text travels in the fragment arguments, and
 * the owner learns of Proceed through the Callback it sets. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package uk.co.lanlano.task.ui.gsos;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import uk.co.lanlano.task.R;

public class GsosDialog extends DialogFragment {

    private static final String MESSAGE = "message";

    @BindView(R.id.message)
    TextView messageView;

    /**
     * Keeps the binding from onCreateView so that onDestroyView can release it.
     */
    private Unbinder bind;

    public interface Callback {
        void proceedTimeWarning();
    }

    private Callback callback;

    /**
     * The text is carried in the arguments, not a field, so the framework restores it when it
     * recreates the fragment.
     */
    public static GsosDialog newInstance(String text) {
        GsosDialog fragment = new GsosDialog();
        Bundle args = new Bundle();
        args.putString(MESSAGE, text);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callback lives only in this field and is not saved in the arguments.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_gsos, container, false);
        bind = ButterKnife.bind(this, rootView);

        String message = getArguments().getString(MESSAGE);
        messageView.setText(message);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super drops the references to views that are being destroyed.
        bind.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.proceed)
    public void onProceed() {
        // When no callback is set, a Proceed click does nothing and the dialog stays open.
        if (callback != null) {
            callback.proceedTimeWarning();
            dismiss();
        }
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        dismiss();
    }
}
