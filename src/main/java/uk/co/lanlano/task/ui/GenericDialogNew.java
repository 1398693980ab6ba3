/*
 * Mirrors GenericDialog line for line, except that it extends BaseDialogFragmentNew. newInstance
 * packs the title, message and button texts into the fragment arguments, and onCreateView inflates
 * dialog_generic, binds it with ButterKnife and fills the views from those arguments. Each button
 * forwards to the optional Callback before dismissing.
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

import uk.co.lanlano.task.BaseDialogFragmentNew;
import uk.co.lanlano.task.R;

public class GenericDialogNew extends BaseDialogFragmentNew {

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
     * Held only in this field and not in the arguments. After the system recreates the dialog it
     * is null, and the buttons just dismiss.
     */
    private Callback callback;

    /**
     * Watch the order: negativeText is the third parameter and positiveText the fourth. Arguments
     * survive fragment recreation, so the texts are restored with it.
     */
    public static GenericDialogNew newInstance(String title, String message,
                                            String negativeText, String positiveText) {
        Bundle bundle = new Bundle();
        GenericDialogNew dialog = new GenericDialogNew();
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
        // Unbinds the views and listeners set up in onCreateView. This relies on onCreateView
        // having run, since binder is assigned there.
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
