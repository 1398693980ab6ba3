/*
 * Shows a question as a Spinner over the answer model's options and pre-selects any saved answer.
 * Each later user selection becomes an answer string, where position 0 means no answer. That
 * answer is validated, the result is stored in formAnswer.valid, and the answer then goes to the
 * AnswerListener if one is set.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxAdapterView;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class DropDownQuestion extends BaseQuestionView {
    @BindView(R.id.options)
    Spinner optionsView;
    @BindView(R.id.question)
    TextView questionView;
    /**
     * Assigned only after the superclass constructor returns, so it is still null while
     * initializeViews runs; only setFormAnswer reads it.
     */
    private final Context context;

    public DropDownQuestion(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.view_question_drop_down, this);

        setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
        params.setMargins(40, 10, 40, 10);

        setLayoutParams(params);

        ButterKnife.bind(this, view);
    }

    @Override
    public void setRegex(String regex) {
    }

    @Override
    public void setQuestionVisibility(boolean visible) {
        formAnswer.visible = visible;
    }

    @Override
    public void setValidationMessage(String message) {
    }

    @Override
    public void setQuestionMandatory(boolean mandatory) {
        formAnswer.mandatory = mandatory;
        mandatoryView.setVisibility(mandatory ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, FormAnswerValidator formAnswerValidator) {
        super.setFormAnswer(formAnswer, listener, formAnswerValidator);

        questionView.setText(formAnswer.text);

        // The adapter shows options in list order, and position 0 is later read as an empty
        // answer.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.drop_down_question_spinner_item, formAnswer.options);
        optionsView.setAdapter(arrayAdapter);

        // set selection if answer already provided
        if (formAnswer.answer != null) {
            // An answer missing from options gives -1 and falls back to position 0; for options
            // ["Select", "A", "B"], "B" selects 2 and "C" selects 0.
            final int answerIndex = formAnswer.options.indexOf(formAnswer.answer);
            optionsView.setSelection(answerIndex == -1 ? 0 : answerIndex);
        }

        initializeSelectedListener();
    }

    private void initializeSelectedListener() {
        // skip(2) discards the first two selection events, including the initial value
        // itemSelections emits on subscription, so setting up the spinner does not overwrite the
        // saved answer or notify the listener.
        RxAdapterView.itemSelections(optionsView)
                .skip(2)
                .map(position -> position == 0 ? "" : formAnswer.options.get(position))
                .map(answer -> {
                    // validateAnswer also shows or clears the error text as a side effect.
                    formAnswer.answer = answer;
                    formAnswer.valid = validateAnswer();
                    return formAnswer;
                })
                .subscribe(formAnswer -> {
                    // A null listener is allowed here; the answer is still stored and validated.
                    if (listener != null) {
                        // Qualified with DropDownQuestion.this because the lambda parameter
                        // shadows the field; both refer to the same object returned by the map
                        // step.
                        listener.onAnswerChanged(DropDownQuestion.this.formAnswer);
                    }
                }, Timber::e);
    }

    @Override
    public boolean validateAnswer() {
        final boolean isValid = validator.validateMandatory(formAnswer);
        final String errorText = isValid ? "" : "This question is mandatory";
        setError(errorText);
        return isValid;
    }
}
