/*
 * Shows a single-choice question whose answer can change which follow-up questions apply. Each
 * pick stores the button's text in formAnswer.answer, records the mandatory check in
 * formAnswer.valid and notifies the AnswerListener. It then parses the formAnswer.optionValues
 * entry for that text as a list of SimpleQuestion and hands the list to the
 * QuestionChangedListener. Both listeners are stored fields, so they must be in place before the
 * user picks.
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class RadioButtonHideableQuestion extends BaseQuestionView {

    @BindView(R.id.options)
    RadioGroup optionsView;
    @BindView(R.id.question)
    TextView questionView;

    private final Context context;
    private final Gson gson;
    /**
     * Receives the follow-up questions for each pick; it is set through setVisibilityListener.
     */
    private QuestionChangedListener questionChangedListener;

    public RadioButtonHideableQuestion(Context context, Gson gson) {
        super(context);
        this.context = context;
        this.gson = gson;
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_radio_buttons, this);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(40, 10, 40, 10);
        setLayoutParams(params);
        ButterKnife.bind(this);
    }

    @Override
    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, FormAnswerValidator validator){

        super.setFormAnswer(formAnswer, listener, validator);

        this.questionView.setText(formAnswer.text);
        // Buttons get generated ids so that a checked id from the group can be mapped back to its
        // text; a stored answer, if there is one, preselects the matching button.
        for(String answer : formAnswer.options){
            RadioButton radioButton = new RadioButton(this.context);
            radioButton.setText(answer);
            if(formAnswer.answer != null) radioButton.setChecked(formAnswer.answer.equals(answer));
            radioButton.setId(View.generateViewId());
            optionsView.addView(radioButton);
        }

        initializeChangeListener();
    }

    public void setVisibilityListener(QuestionChangedListener listener) {
        this.questionChangedListener = listener;
    }

    private void initializeChangeListener(){

        // skip(1) drops the checked id that checkedChanges sends on subscribe, so preselecting a
        // stored answer does not fire either listener.
        RxRadioGroup.checkedChanges(optionsView)
                .skip(1)
                .map(group -> {
                    RadioButton radioButton = findViewById(group);
                    return radioButton.getText().toString();
                })
                .map(answerValue -> {
                    this.formAnswer.answer = answerValue;
                    this.formAnswer.valid = validateAnswer();
                    return formAnswer;
                })
                .subscribe(answer -> {

                    // The follow-up lookup runs only inside this check, so with no AnswerListener
                    // the QuestionChangedListener is not called either.
                    if(this.listener != null){
                        this.listener.onAnswerChanged(this.formAnswer);

                        JsonElement jsonOptions = this.formAnswer.optionValues.get(answer.answer);
                        // The TypeToken keeps the generic element type, so Gson builds
                        // SimpleQuestion objects instead of maps.
                        Type type = new TypeToken<List<SimpleQuestion>>(){}.getType();
                        List<SimpleQuestion> questions = this.gson.fromJson(jsonOptions, type);

                        // Called without a null check, so setVisibilityListener must be called
                        // before the first pick; an exception thrown here goes to the Timber::e
                        // error handler.
                        questionChangedListener.onQuestionsChanged(questions);
                    }

                }, Timber::e);
    }

    @Override
    public boolean validateAnswer() {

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
        this.mandatoryView.setVisibility(mandatory ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setRegex(String regEx) {
        // Stored on the model, although validateAnswer in this class uses only the mandatory
        // check.
        this.formAnswer.validationRegEx = regEx;
    }

    @Override
    public void setValidationMessage(String message) {
        this.formAnswer.validationMessage = message;
    }

    public interface QuestionChangedListener{
        void onQuestionsChanged(List<SimpleQuestion> questions);
    }
}
