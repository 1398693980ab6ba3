/*
 * Defines how the risk form's presenter and fragment talk. The view accepts the two question lists
 * and a hot-works visibility flag, and the presenter takes each changed answer.
 */
package uk.co.lanlano.task.ui.riskassessment;

import java.util.List;

import uk.co.lanlano.task.base.BasePresenter;
import uk.co.lanlano.task.database.model.FormAnswer;

interface RiskFormMvp {

    interface View {

        void setRiskAssessmentQuestions(List<FormAnswer> formAnswers);

        void setHotWorksQuestions(List<FormAnswer> formAnswers);

        void setHotWorksVisibility(boolean visible);
    }

    interface Presenter extends BasePresenter {

        void onAnswerChanged(FormAnswer formAnswer);
    }
}
