/*
 * Shows a dialog with a title, a message and two buttons, with all texts supplied to newInstance.
 * The texts travel in the fragment arguments and are read back in onCreateView, where ButterKnife
 * binds the views. A tap on either button calls the matching method of the optional Callback and
 * then dismisses the dialog.
 */
package uk.co.lanlano.task.ui;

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

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;

public class GenericDialog extends BaseDialogFragment {

    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String POSITIVE_TEXT = "positiveText";
    public static final String NEGATIVE_TEXT = "negativeText";

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.message)
    TextView messageView;
    @BindView(R.id.positive)
    Button positiveView;
    @BindView(R.id.negative)
    Button negativeView;

    private Unbinder binder;
    /**
     * Set after creation and not stored in the arguments. A dialog rebuilt by the system therefore
     * has no callback, and its buttons only dismiss.
     */
    private Callback callback;

    /**
     * The negative text comes before the positive text in the parameters. Keeping the texts in the
     * arguments Bundle lets a dialog rebuilt by the system show the same texts.
     */
    public static GenericDialog newInstance(String title, String message,
                                            String negativeText, String positiveText) {
        Bundle bundle = new Bundle();
        GenericDialog dialog = new GenericDialog();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(POSITIVE_TEXT, positiveText);
        bundle.putString(NEGATIVE_TEXT, negativeText);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_generic, container, false);
        binder = ButterKnife.bind(this, view);

        String title = this.getArguments().getString(TITLE);
        String message = this.getArguments().getString(MESSAGE);
        String negative = this.getArguments().getString(NEGATIVE_TEXT);
        String positive = this.getArguments().getString(POSITIVE_TEXT);

        titleView.setText(title);
        messageView.setText(message);
        negativeView.setText(negative);
        positiveView.setText(positive);

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the views and click listeners bound in onCreateView. binder is set there, and a
        // second unbind on the same binder throws.
        binder.unbind();
        super.onDestroy();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.positive)
    public void onPositive() {
        if (callback != null) {
            callback.onPositive();
        }
        dismiss();
    }

    @OnClick(R.id.negative)
    public void onNegativeClicked() {
        if (callback != null) {
            callback.onNegative();
        }
        dismiss();
    }

    public interface Callback {
        void onNegative();
        void onPositive();
    }
}
