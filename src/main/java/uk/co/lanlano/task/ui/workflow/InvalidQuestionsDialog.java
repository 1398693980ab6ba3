package uk.co.lanlano.task.ui.workflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import uk.co.lanlano.task.BaseDialogFragment;
import uk.co.lanlano.task.R;

/**
 * Lists the invalid questions ("[form] - question" lines) that stop the user moving on; OK closes
 * it. The text travels in the arguments so it survives recreation.
 */
public class InvalidQuestionsDialog extends BaseDialogFragment {

    public static final String INVALID_QUESTIONS = "invalid_questions";

    @BindView(R.id.invalidQuestions)
    TextView invalidQuestionsView;

    private Unbinder binder;

    public static InvalidQuestionsDialog newInstance(String invalidQuestions) {
        Bundle args = new Bundle();
        args.putString(INVALID_QUESTIONS, invalidQuestions);

        InvalidQuestionsDialog dialog = new InvalidQuestionsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invalid_questions, container, false);
        binder = ButterKnife.bind(this, view);

        invalidQuestionsView.setText(getArguments().getString(INVALID_QUESTIONS));

        return view;
    }

    @Override
    public void onDestroyView() {
        binder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.ok)
    public void onOk() {
        dismiss();
    }
}
