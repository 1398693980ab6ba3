/*
 * Shows a risk-assessment question list and a hot-works question list, building one question view
 * for each answer record it receives, and forwards every answer change to the presenter. onCreate
 * builds a RiskFormComponent with the appointment id taken from the arguments. onCreateView binds
 * the two containers before starting the presenter, so the containers exist before the presenter
 * can fill them. While resumed, the fragment listens on the bus for ValidateQuestionsEvent and
 * asks each shown question view to validate itself. The hot-works list is skipped when it is
 * hidden.
 */
package uk.co.lanlano.task.ui.riskassessment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseFragment;
import uk.co.lanlano.task.R;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.event.ValidateQuestionsEvent;
import uk.co.lanlano.task.ui.workflow.questions.BaseQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.DropDownQuestion;
import uk.co.lanlano.task.ui.workflow.questions.InputQuestionView;
import uk.co.lanlano.task.ui.workflow.questions.RadioButtonsQuestion;
import uk.co.lanlano.task.util.FormAnswerValidator;

public class RiskFormFragment extends BaseFragment implements RiskFormMvp.View,
        BaseQuestionView.AnswerListener {

    /**
     * Argument key: newInstance writes it and onCreate reads it back.
     */
    private static final String APPOINTMENT_ID = "appointment_id";

    @BindView(R.id.riskAssessment)
    ViewGroup riskAssessmentQuestionsView;

    @BindView(R.id.hotWorks)
    ViewGroup hotWorksQuestionsView;

    private Unbinder unbinder;

    @Inject
    RiskFormMvp.Presenter presenter;

    @Inject
    Bus bus;

    @Inject
    FormAnswerValidator validator;

    public static RiskFormFragment newInstance(String appointmentId) {
        RiskFormFragment riskFormFragment = new RiskFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString(APPOINTMENT_ID, appointmentId);
        riskFormFragment.setArguments(bundle);
        return riskFormFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be created through newInstance. The id goes into
        // RiskFormModule, so the presenter is built for this appointment.
        String appointmentId = getArguments().getString(APPOINTMENT_ID);
        DaggerRiskFormComponent.builder().appComponent(getAppComponent())
                .riskFormModule(new RiskFormModule(this, appointmentId))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_form, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after bind, so both containers are assigned before the presenter starts.
        presenter.start();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered only between onResume and onPause, so it does not handle
        // validation events posted while it is paused.
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unbinding sets both container fields to null, so nothing may touch them after this
        // point. The presenter is stopped next.
        unbinder.unbind();
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setRiskAssessmentQuestions(List<FormAnswer> formAnswers) {
        setUpQuestionViews(formAnswers, riskAssessmentQuestionsView);
    }

    @Override
    public void setHotWorksQuestions(List<FormAnswer> formAnswers) {
        setUpQuestionViews(formAnswers, hotWorksQuestionsView);
    }

    /**
     * Walks the answers in list order, so the views appear in that order. An answer marked
     * invisible still gets a view built and wired to the listener, but that view is never added to
     * the container, so validateAnswers never reaches it.
     */
    private void setUpQuestionViews(List<FormAnswer> formAnswers, ViewGroup parent) {
        for (int i = 0; i < formAnswers.size(); i++) {
            // Declared in the loop, so a question of an unknown type gets no view.
            BaseQuestionView questionView = null;
            final FormAnswer formAnswer = formAnswers.get(i);
            // key must be non-null here. This answer toggles the hot-works container: "yes" or
            // "Yes" upper-cases to "YES" and shows it, "No" hides it, and a null answer leaves the
            // visibility unchanged. The question itself is still built below like any other.
            if(formAnswer.key.equals("risk_assessment_hot_works")) {
                if (formAnswer.answer != null) {
                    setHotWorksVisibility(formAnswer.answer.toUpperCase().equals("YES"));
                }
            }
            // 1 = text input, 2 = radio buttons, 3 = drop down
            switch (formAnswer.type) {
                case FormQuestion.TYPE_RADIO:
                    questionView = new RadioButtonsQuestion(getActivity());
                    // Each view gets this fragment as its AnswerListener, so edits come back
                    // through onAnswerChanged.
                    questionView.setFormAnswer(formAnswer, this, validator);
                    break;

                case FormQuestion.TYPE_INPUT:
                    questionView = new InputQuestionView(getActivity());
                    questionView.setFormAnswer(formAnswer, this, validator);
                    break;

                case FormQuestion.TYPE_DROP_DOWN:
                    questionView = new DropDownQuestion(getActivity());
                    questionView.setFormAnswer(formAnswer, this, validator);
                    break;
            }

            if (questionView != null) {
                if (formAnswer.visible) {
                    parent.addView(questionView);
                }
            }
        }
    }

    @Override
    public void onAnswerChanged(FormAnswer formAnswer) {
        // Only logs here; the presenter receives every change unfiltered.
        Timber.d("Response = " + formAnswer.answer);
        presenter.onAnswerChanged(formAnswer);
    }

    @Override
    public void setHotWorksVisibility(boolean visible) {
        // GONE removes the container from the layout. onValidateEvent tests for VISIBLE, so a
        // hidden hot-works list is also skipped during validation.
        hotWorksQuestionsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onValidateEvent(ValidateQuestionsEvent event){
        // Risk-assessment questions are validated on every event.
        validateAnswers(riskAssessmentQuestionsView);
        if(hotWorksQuestionsView.getVisibility() == View.VISIBLE) {
            validateAnswers(hotWorksQuestionsView);
        }
    }

    /**
     * Checks direct children only and skips any child that is not a question view. An empty
     * container does nothing.
     */
    public void validateAnswers(ViewGroup parentView) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View view = parentView.getChildAt(i);
            if (view instanceof BaseQuestionView) {
                ((BaseQuestionView) view).validateAnswer();
            }
        }
    }
}
