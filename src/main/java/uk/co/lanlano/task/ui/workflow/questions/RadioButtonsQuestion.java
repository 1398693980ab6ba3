/*
 * Shows a single-choice question as a group of radio buttons built from formAnswer.options.
 * Picking a button writes its text into formAnswer.answer, stores the mandatory check result in
 * formAnswer.valid and tells the AnswerListener, if one is set. Regex rules are not applied,
 * because setRegex and setValidationMessage keep nothing.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class RadioButtonsQuestion extends BaseQuestionView {


    @BindView(R.id.options) RadioGroup optionsView;
    @BindView(R.id.question) TextView questionView;

    private final Context context;

    public RadioButtonsQuestion(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_radio_buttons, this);
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels: 40 on each side, 10 above and below.
        params.setMargins(40, 10, 40, 10);
        setLayoutParams(params);
        ButterKnife.bind(this);
    }

    @Override
    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, FormAnswerValidator validator){

        super.setFormAnswer(formAnswer, listener, validator);

        this.questionView.setText(formAnswer.text);
        // Each option becomes a button with a generated id, which lets findViewById map the
        // group's checked id back to the option text. The button matching a stored answer starts
        // checked, and none does when the answer is null.
        for(String answer : formAnswer.options){
            RadioButton radioButton = new RadioButton(this.context);
            radioButton.setText(answer);
            if(formAnswer.answer != null) radioButton.setChecked(formAnswer.answer.equals(answer));
            radioButton.setId(View.generateViewId());
            optionsView.addView(radioButton);
        }

        initializeChangeListener();
    }

    private void initializeChangeListener(){

        // skip(1) drops the checked id sent on subscribe, so the initial state is not reported as
        // a change.
        RxRadioGroup.checkedChanges(optionsView)
                .skip(1)
                .map(group -> {
                    RadioButton radioButton = findViewById(group);
                    return radioButton.getText().toString();
                })
                .map(answerValue -> {
                    formAnswer.answer = answerValue;
                    formAnswer.valid = validateAnswer();
                    return formAnswer;
                })
                .subscribe(answer -> {

                    if(listener != null){
                        listener.onAnswerChanged(formAnswer);
                    }

                }, Timber::e);
    }

    @Override
    public boolean validateAnswer() {

        // Sets or clears the mandatory error text as a side effect, then returns the same result.
        boolean validAnswer = validator.validateMandatory(formAnswer);
        setError(validAnswer ? "" : "This question is mandatory");

        return validAnswer;
    }

    @Override
    public void setQuestionVisibility(boolean visible) {
        this.formAnswer.visible = visible;
    }

    @Override
    public void setQuestionMandatory(boolean mandatory) {
        this.formAnswer.mandatory = mandatory;
        // INVISIBLE rather than GONE keeps the indicator's space reserved.
        this.mandatoryView.setVisibility(mandatory ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setRegex(String regEx) {
    }

    @Override
    public void setValidationMessage(String message) {
    }
}
