/*
 * Contract between the appliance form screen and its presenter. The view receives the question
 * answers, single answers whose pictures changed, and whether the remove button shows. The
 * presenter hears about edited answers, captured images, signatures, scanned serial numbers and
 * removal of the appliance.
 */
package uk.co.lanlano.task.ui.appliancechecks;

import java.util.List;

import uk.co.lanlano.task.base.BasePresenter;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.ui.workflow.questions.SignatureQuestion;

interface ApplianceFormMvp {

  interface View {

    void setQuestions(List<FormAnswer> formAnswerList);

    void updateImageViews(FormAnswer formAnswer);

    void setRemoveButtonVisible(boolean isVisible);

  }

  interface Presenter extends BasePresenter {

    void onAnswerChanged(FormAnswer formAnswer);

    void processImage(String sourcePath, String fileAndFolderPath, String questionKey);

    void onSigned(SignatureQuestion.Signature signature);

    void onSerialScanned(String questionKey, String serialNumber);

    void removeAppliance();
  }

}
