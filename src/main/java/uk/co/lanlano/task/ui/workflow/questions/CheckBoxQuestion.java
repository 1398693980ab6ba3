/*
 * Shows a question with a single checkbox whose label is the first option of the answer model.
 * Checking stores that option text as the answer and unchecking stores an empty string. Each
 * change goes to the AnswerListener, then the mandatory check reruns and shows or clears the error
 * text.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import timber.log.Timber;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class CheckBoxQuestion extends BaseQuestionView {
	@BindView(R.id.checkBox) CheckBox checkBoxView;
	@BindView(R.id.question) TextView questionView;

	public CheckBoxQuestion(Context context) {
		super(context);
	}

	@Override
	void initializeViews(LayoutInflater inflater) {
		// Inflating with this as root attaches the layout's children directly to this view, and
		// ButterKnife then binds from them.
		final View view = inflater.inflate(R.layout.view_question_check_box, this);

		setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
				);
		// setMargins takes raw pixels, so these gaps vary with screen density.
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
		// options must hold at least one entry; an empty list makes get(0) throw.
		final String checkboxText = formAnswer.options.get(0);
		checkBoxView.setText(checkboxText);

		// The box is pre-checked only when the saved answer equals the option text exactly;
		// otherwise it keeps the layout's default state.
		if (formAnswer.answer != null && formAnswer.answer.equals(checkboxText)) {
			checkBoxView.setChecked(true);
		}

		initializeSelectedListener();
	}

	private void initializeSelectedListener() {
		// checkedChanges emits the current state on subscription; skip(1) drops it so restoring a
		// saved answer neither rewrites the model nor fires the listener.
		RxCompoundButton.checkedChanges(checkBoxView)
				.skip(1)
				.subscribe(isChecked -> {
					// For an option "Yes", checking gives the answer "Yes" and unchecking gives
					// ""; the listener hears the change before validation runs.
					formAnswer.answer = isChecked ? checkBoxView.getText().toString() : "";
					listener.onAnswerChanged(formAnswer);
					validateAnswer();
				}, Timber::e);
	}

	@Override
	public boolean validateAnswer() {
		// The rule itself lives in FormAnswerValidator; this method only maps its result to the
		// error text.
		final boolean isValid = validator.validateMandatory(formAnswer);
		final String errorText = isValid ? "" : "This question is mandatory";
		setError(errorText);
		return isValid;
	}
}
