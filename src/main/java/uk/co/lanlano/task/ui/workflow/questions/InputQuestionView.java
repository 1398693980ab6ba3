/*
 * Shows a free-text question in an EditText whose keyboard depends on the answer's input-type
 * code, and writes edits back into the shared FormAnswer. After setFormAnswer fills the views, an
 * RxBinding stream waits for typing to pause and trims the text into formAnswer.answer. It then
 * stores the validation result in formAnswer.valid and tells the AnswerListener. Validation runs
 * the mandatory check and then the regex check, and each check sets the error text. The setters at
 * the end change the rules that later validations read from the FormAnswer.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class InputQuestionView extends BaseQuestionView {


    /**
     * Codes compared with formAnswer.inputType in setInputType; any other code takes the default
     * branch.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_PARAGRAPH = 2;
    private static final int TYPE_NUMBER = 3;


    @BindView(R.id.question) TextView questionView;
    @BindView(R.id.answer) EditText answerView;

    public InputQuestionView(Context context) {
        super(context);
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_input, this);
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 40 on the left and right, 10 above and below.
        params.setMargins(40, 10, 40, 10);
        setLayoutParams(params);
        ButterKnife.bind(this);
    }

    @Override
    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, FormAnswerValidator validator) {
        // Runs first so that formAnswer, listener and validator are set before setInputType and
        // the change stream read them.
        super.setFormAnswer(formAnswer, listener, validator);
        this.questionView.setText(formAnswer.text);
        this.answerView.setText(formAnswer.answer);
        setInputType();

        initializeChangeListener();
    }

    private void initializeChangeListener(){

        // textChanges sends the current text as soon as it is subscribed, and skip(1) drops it so
        // that showing a stored answer does not count as an edit. debounce waits for 800 ms with
        // no new text, so typing "12" quickly emits "12" once. debounce runs on a background
        // scheduler, so observeOn moves the work to the main thread before the model and views are
        // touched.
        RxTextView.textChanges(this.answerView)
                .skip(1)
                .debounce(800, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .observeOn(AndroidSchedulers.mainThread())
                .map(text -> {
                    formAnswer.answer = text.trim();
                    formAnswer.valid = validateAnswer();
                    return formAnswer;
                })
                .subscribe(answer -> {
                    if(this.listener != null){
                        this.listener.onAnswerChanged(formAnswer);
                    }
                    // Runs the checks again after the listener returns, which refreshes the error
                    // text; this result is not kept.
                    validateAnswer();
                }, e -> Timber.e(e));
    }

    @Override
    public boolean validateAnswer(){
        // && stops at the first failure, so when the mandatory check fails, the regex check and
        // its setError do not run and the mandatory message stays shown.
        return isMandatoryCheck() && regExCheck();
    }

    private boolean isMandatoryCheck(){
        boolean validAnswer = this.validator.validateMandatory(this.formAnswer);
        setError(validAnswer ? "" : "This question is mandatory");

        return validAnswer;
    }

    private boolean regExCheck(){

        boolean validAnswer = this.validator.validateRegEx(formAnswer);
        setError(validAnswer ? "" : formAnswer.validationMessage);

        return validAnswer;
    }

    private void setInputType(){

        switch (formAnswer.inputType){
            case TYPE_NUMBER: {
                answerView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                answerView.setSingleLine(true);
            }break;
            case TYPE_PARAGRAPH: {
                answerView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                answerView.setLines(4);
                answerView.setSingleLine(false);
            }break;
            case TYPE_TEXT: {
                // Together with the no-suggestions flag, the visible-password variation keeps the
                // text readable while asking the keyboard not to offer word suggestions.
                answerView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                answerView.setSingleLine(true);
            }break;
            default: answerView.setSingleLine(true); break;
        }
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
        this.formAnswer.validationRegEx = regEx;
    }

    @Override
    public void setValidationMessage(String message) {
        this.formAnswer.validationMessage = message;
    }
}
