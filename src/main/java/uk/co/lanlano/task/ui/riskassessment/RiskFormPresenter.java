/*
 * Presenter for a risk assessment form tied to one appointment: start loads two groups of stored
 * answers, "Risk Assessment" and "Hot Works", off the main thread and hands each list to the view
 * once. Every edited answer is written back through the same DAO, and the answer keyed by
 * HOT_WORKS_TOGGLE also decides whether the hot works section is shown. A disposed
 * CompositeDisposable disposes anything added to it later, so once stop has run, a further start
 * on the same instance would load nothing.
 */
package uk.co.lanlano.task.ui.riskassessment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;

class RiskFormPresenter implements RiskFormMvp.Presenter {

    /**
     * Key of the yes/no answer that shows or hides the hot works questions.
     */
    public static final String HOT_WORKS_TOGGLE = "risk_assessment_hot_works";

    private final RiskFormMvp.View view;
    private final String appointmentId;
    private final FormAnswersDao formAnswersDao;
    private CompositeDisposable disposables = new CompositeDisposable();

    RiskFormPresenter(RiskFormMvp.View view, String appointmentId, FormAnswersDao formAnswersDao) {
        this.view = view;
        this.appointmentId = appointmentId;
        this.formAnswersDao = formAnswersDao;
    }

    @Override
    public void start() {
        // firstOrError takes only the first emitted list, so later changes to the stored answers
        // do not re-render the view; a stream that ends without emitting becomes an error, which
        // is only logged.
        disposables.add(
                formAnswersDao.getAll(appointmentId, "Risk Assessment")
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::setRiskAssessmentQuestions, Timber::e)
        );

        disposables.add(
                formAnswersDao.getAll(appointmentId, "Hot Works")
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::setHotWorksQuestions, Timber::e)
        );
    }

    @Override
    public void stop() {
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public void onAnswerChanged(FormAnswer answer) {
        if (answer.key.equals(HOT_WORKS_TOGGLE)) {
            // The comparison ignores case, so "yes" or "Yes" also show the section, and any other
            // value hides it.
            if (answer.answer.toUpperCase().equals("YES")) {
                view.setHotWorksVisibility(true);
            } else {
                view.setHotWorksVisibility(false);
            }
        }
        // Every changed answer is saved, not only the toggle, and the save happens after the
        // visibility change.
        formAnswersDao.update(answer);
    }
}
