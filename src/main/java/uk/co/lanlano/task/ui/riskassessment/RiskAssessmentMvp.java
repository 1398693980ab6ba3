/*
 * Pairs a view that can show questions with a presenter that declares no methods.
 */
package uk.co.lanlano.task.ui.riskassessment;

public interface RiskAssessmentMvp {

    interface View {
        void showQuestions();
    }

    interface Presenter {

    }
}
