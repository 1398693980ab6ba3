/*
 * Shows a single-choice question as a radio group built from the answer's options, with a picture
 * button beside it. setFormAnswer fills in the text and the buttons from a FormAnswer, then
 * subscribes to the group's check changes. Each pick the user makes writes the chosen label into
 * formAnswer.answer, revalidates it against the mandatory rule and reports the answer to the
 * listener. Taps on the picture button are only forwarded to the optional PicturesCallback.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class RadioPictureButtonQuestion extends BaseQuestionView {

    private final Context context;
    @BindView(R.id.pictures)
    ImageButton picuturesView;
    @BindView(R.id.question)
    TextView questionView;
    @BindView(R.id.options)
    RadioGroup optionsView;
    /**
     * Null unless the four-argument setFormAnswer supplied it, in which case picture taps are
     * ignored.
     */
    private PicturesCallback picturesCallback;

    public RadioPictureButtonQuestion(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_radio_picture_button, this);
        this.setOrientation(VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(40, 10, 40, 10);
        this.setLayoutParams(params);
        // Must run after inflation, because binding looks up the inflated children by id and fails
        // if one is missing.
        ButterKnife.bind(this);
    }

    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, PicturesCallback picturesCallback, FormAnswerValidator validator) {
        this.picturesCallback = picturesCallback;
        setFormAnswer(formAnswer, listener, validator);
    }

    @Override
    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, FormAnswerValidator validator) {
        super.setFormAnswer(formAnswer, listener, validator);
        questionView.setText(formAnswer.text);

        // Every call appends one button per option. With answer "Yes" and options [Yes, No], only
        // Yes starts checked, and a null answer leaves all of them unchecked.
        for (String option : formAnswer.options) {
            RadioButton optionView = new RadioButton(context);
            optionView.setText(option);
            if (formAnswer.answer != null) {
                optionView.setChecked(formAnswer.answer.equals(option));
            }
            // A unique id lets the group track the checked button and lets the change listener
            // find the button again from the emitted id.
            optionView.setId(View.generateViewId());
            optionsView.addView(optionView);
        }

        initializeChangeListener();
    }

    private void initializeChangeListener() {
        // checkedChanges emits the current checked id as soon as it is subscribed, and skip(1)
        // drops that value so only later picks change the answer. Each id is mapped back to its
        // button's label, which becomes the answer, and errors are logged with Timber.
        RxRadioGroup.checkedChanges(optionsView)
                .skip(1)
                .map(r -> ((RadioButton) findViewById(r)).getText().toString())
                .map(r -> {
                    formAnswer.answer = r;
                    formAnswer.valid = validateAnswer();
                    return formAnswer;
                })
                .subscribe(fa -> {
                    if(listener != null) {
                        listener.onAnswerChanged(formAnswer);
                    }
                }, Timber::e);
    }

    @Override
    public boolean validateAnswer() {
        boolean mandatoryCheck = validator.validateMandatory(formAnswer);
        setError(mandatoryCheck ? "" : "This question is mandatory");
        return mandatoryCheck;
    }

    @OnClick(R.id.pictures)
    public void onPicturesClicked() {
        if(picturesCallback != null) {
            picturesCallback.onPicturesClicked();
        }
    }

    @Override
    public void setQuestionVisibility(boolean visible) {
        formAnswer.visible = visible;
    }

    @Override
    public void setQuestionMandatory(boolean isMandatory) {
        formAnswer.mandatory = isMandatory;
        // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift when
        // the flag changes.
        mandatoryView.setVisibility(isMandatory ? VISIBLE : INVISIBLE);
    }

    /**
     * Regex and validation message are ignored here, because this question checks only the
     * mandatory rule.
     */
    @Override
    public void setRegex(String regex) {

    }

    @Override
    public void setValidationMessage(String validationMessage) {

    }

    public interface PicturesCallback {
        void onPicturesClicked();
    }
}
