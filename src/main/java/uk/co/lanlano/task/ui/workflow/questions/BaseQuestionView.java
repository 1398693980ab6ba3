/*
 * Provides the shared frame for form question widgets built on a LinearLayout. Every constructor
 * hands a LayoutInflater to the subclass's initializeViews, which inflates the question layout
 * into this view. setFormAnswer then stores the answer model, change listener and validator that
 * subclasses read and write. It also looks up the error, mandatory and smets2 views from that
 * inflated layout. Subclasses report edits through AnswerListener and show validation results
 * through setError, which needs setFormAnswer to have run first.
 */
package uk.co.lanlano.task.ui.workflow.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.SimpleFormAnswer;
import uk.co.lanlano.task.util.FormAnswerValidator;

public abstract class BaseQuestionView extends LinearLayout {
    protected FormAnswer formAnswer;
    protected AnswerListener listener;
    protected TextView errorView;
    protected ImageView mandatoryView;
    protected FormAnswerValidator validator;
    protected TextView smets2LabelView;

    public BaseQuestionView(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // initializeViews runs inside the superclass constructor, before any subclass constructor
        // body or field initializer, so an override cannot use fields that the subclass
        // constructor sets.
        initializeViews(inflater);
    }

    public BaseQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        initializeViews(inflater);
    }

    public BaseQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);
        initializeViews(inflater);
    }

    /**
     * Subclasses inflate their layout into this view here and bind its children.
     */
    abstract void initializeViews(LayoutInflater inflater);

    public abstract boolean validateAnswer();

    public abstract void setRegex(String regex);

    public abstract void setQuestionVisibility(boolean value);

    public abstract void setValidationMessage(String message);

    public abstract void setQuestionMandatory(boolean value);

    public String getQuestionKey() {
        // Returns an empty string until setFormAnswer has supplied an answer.
        return formAnswer == null ? "" : formAnswer.key;
    }

    public void setFormAnswer(FormAnswer formAnswer, AnswerListener listener, FormAnswerValidator formAnswerValidator) {
        this.formAnswer = formAnswer;
        this.listener = listener;
        this.validator = formAnswerValidator;

        // These lookups assume the subclass layout already holds error, mandatory and smets2 ids;
        // a missing mandatory or smets2 view makes findViewById return null and the setVisibility
        // call after it throw.
        errorView = findViewById(R.id.error);
        mandatoryView = findViewById(R.id.mandatory);
        // INVISIBLE keeps the marker's space so the row does not shift when it toggles, while GONE
        // collapses the smets2 label entirely.
        mandatoryView.setVisibility(formAnswer.mandatory ? VISIBLE : INVISIBLE);
        smets2LabelView = findViewById(R.id.smets2);
        smets2LabelView.setVisibility(formAnswer.smets2 ? VISIBLE : GONE);
    }

    protected void setError(String errorText) {
        errorView.setText(errorText);
        // An empty string hides the error but keeps its space; errorView is null until
        // setFormAnswer runs.
        errorView.setVisibility(errorText.isEmpty() ? INVISIBLE : VISIBLE);
    }

    public interface UpdateAnswer {
         void updateAnswer(List<SimpleFormAnswer> prefillAnswers);
    }

    public interface AnswerListener {
        /**
         * Subclasses call this after writing a new value into formAnswer.answer.
         */
        void onAnswerChanged(FormAnswer formAnswer);
    }
}
