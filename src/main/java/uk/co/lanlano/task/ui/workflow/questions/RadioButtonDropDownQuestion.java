/*
 * Shows a two-level choice: radio buttons for the top options and a spinner whose items depend on
 * the chosen button. Picking a button looks up formAnswer.optionValues by the button's text and
 * parses that JSON as a list of strings. The spinner is then filled with that list after a
 * "(Select one)" placeholder. Only the spinner choice is written into formAnswer.answer, checked
 * as mandatory and reported to the AnswerListener; the radio choice itself is not stored.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class RadioButtonDropDownQuestion extends BaseQuestionView {

    @BindView(R.id.options) RadioGroup optionsView;
    @BindView(R.id.question) TextView questionView;
    @BindView(R.id.optionsDropDown) Spinner optionsDropDownView;

    private final Context context;
    private final Gson gson;

    public RadioButtonDropDownQuestion(Context context, Gson gson) {
        super(context);
        this.context = context;
        this.gson = gson;
    }

    @Override
    void initializeViews(LayoutInflater inflater) {
        inflater.inflate(R.layout.view_question_radio_drop_down_button, this);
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

        // Makes one button per option. Each gets a generated id so the RadioGroup can track it and
        // findViewById can map a checked id back to its text. A button starts checked only when
        // its text equals the stored answer.
        for(String answer : formAnswer.options){
            RadioButton radioButton = new RadioButton(this.context);
            radioButton.setText(answer);
            if(formAnswer.answer != null) radioButton.setChecked(formAnswer.answer.equals(answer));
            radioButton.setId(View.generateViewId());
            optionsView.addView(radioButton);
        }

        initializeChangeListener();
        initializeSelectedListener();
    }

    private void initializeChangeListener(){

        // checkedChanges sends the current checked id on subscribe, which skip(1) drops; each
        // later id is turned into the text of the checked button.
        RxRadioGroup.checkedChanges(optionsView)
                .skip(1)
                .map(group -> {
                    RadioButton radioButton = findViewById(group);
                    return radioButton.getText().toString();
                })
                .subscribe(answer -> {
                    JsonElement jsonOptions = formAnswer.optionValues.get(answer);
                    Type type = new TypeToken<List<String>>(){}.getType();
                    List<String> options = gson.fromJson(jsonOptions, type);
                    // Example: options [A, B] become [(Select one), A, B], so spinner position 0
                    // is the placeholder and position 2 is B. Gson builds a mutable list here, so
                    // the add at index 0 works.
                    options.add(0, "(Select one)");

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.drop_down_question_spinner_item, options);
                    optionsDropDownView.setAdapter(arrayAdapter);

                }, Timber::e);
    }

    private void initializeSelectedListener(){

        // Drops the first two selection emissions: the position sent on subscribe and the one that
        // follows it.
        RxAdapterView.itemSelections(optionsDropDownView)
                .skip(2)
                .map(position -> {
                    // The placeholder position maps to an empty answer rather than to the text
                    // "(Select one)".
                    if(position == 0) return "";
                    else return (String)optionsDropDownView.getSelectedItem();
                })
                .map(spinnerAnswer -> {

                    Timber.i(spinnerAnswer);
                    formAnswer.answer = spinnerAnswer;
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

        // Only the mandatory check applies here; setRegex and setValidationMessage below store
        // nothing.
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
        // INVISIBLE keeps the indicator's space in the layout, so the question text does not shift
        // when it toggles.
        this.mandatoryView.setVisibility(mandatory ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setRegex(String regEx) {
    }

    @Override
    public void setValidationMessage(String message) {
    }
}
