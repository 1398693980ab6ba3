/*
 * Contract between the form screen and its presenter. The presenter loads and updates lists of
 * FormAnswer and stock settings and pushes them to View. The view reports answers, pictures,
 * scans, signatures and question changes to Presenter. FormPresenter implements Presenter and
 * receives its View through FormModule.
 */
package uk.co.lanlano.task.ui.workflow;

import java.util.List;

import uk.co.lanlano.task.base.BasePresenter;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.ui.workflow.questions.SignatureQuestion;
import uk.co.lanlano.task.ui.workflow.questions.SimpleQuestion;

interface FormMvp {
  interface View {

    //region Questions

    /**
     * Sets new questions for a view
     *
     * @param questions
     */
    void setQuestions(List<FormAnswer> questions);

    /**
     * Passes updated questions to a view
     *
     * @param questions
     */
    void updateQuestions(List<FormAnswer> questions);

    //endregion

    //region Stocks

    /**
     * Sets the correct Contracts for the stock list on this form
     * @param stocks
     */
    void setStockContractsForSupplier(int[] stocks);

    /**
     * Displays the Utilise My Van Stock button that will take the user to a list
     * of the My Van Vehicle stock
     * @param isVisible
     */
    void setCheckVanStock(boolean isVisible);

    /**
     * FormPresenter.processImage calls this on the main thread, after the picture is saved. It
     * passes the form answer whose answer field was just set from formAnswersDao.getPicturePath.
     */
    void updateImageViews(FormAnswer formAnswer);

    //endregion
  }

  /**
   * start and stop come from BasePresenter. FormPresenter uses start to load the form and stop to
   * cancel its pending work.
   */
  interface Presenter extends BasePresenter {

    /**
     * Persists a form answer
     *
     * @param answer answer to persist
     */
    void onAnswerChanged(FormAnswer answer);

    /**
     * Compresses and resizes an image
     *
     * @param filePath
     * @param name
     */
    void processImage(String filePath, String name, String groupKey);

    /**
     * Updates question auto generated answers
     * after a question is answered or updated
     *
     * @param questions
     */
    void updateQuestions(List<SimpleQuestion> questions);

    /**
     * Updates the scan question with a new barcode result
     *
     * @param key
     * @param serial
     */
    void onSerialScanned(String key, String serial);

    /**
     * Saves a signature picture and updates the form answer
     *
     * @param signature
     */
    void onSigned(SignatureQuestion.Signature signature);
  }
}
