/*
 * Base for form screens that check the stored answers of a chosen set of forms before moving on.
 * Subclasses pick the forms with setFormForValidation, addFormForValidation and removeForm, and
 * implement saveInvalidAnswers and showNextScreen. appointmentId is read in onResume, so it must
 * be set before then. onResume loads two config values that validateForms reads later: the
 * CHECK_VAN_STOCK flag and the contract numbers stored under the appointment's supplier.
 */
package uk.co.lanlano.task.ui;

import android.os.Bundle;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.lanlano.task.BaseActivity;
import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.FormQuestion;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.ui.workflow.InvalidQuestionsDialog;
import uk.co.lanlano.task.util.FormAnswerValidator;

public abstract class BaseFormActivity extends BaseActivity {

    @Inject
    FormAnswersDao formAnswersDao;
    @Inject
    FormAnswerValidator formAnswerValidator;
    @Inject
    ConfigDao configDao;
    @Inject
    AppointmentsRepo appointmentsRepo;

    protected String appointmentId;

    /**
     * When true, invalid answers are still saved but are neither shown nor blocking, and
     * showNextScreen always runs.
     */
    protected boolean skipValidation;

    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept so that onResume can drop the previous supplier lookup before it starts a new one.
     */
    private Disposable contractsDisposable;

    private boolean checkVanStock;
    /**
     * Contract numbers for the appointment's supplier, passed to stock validation. This stays null
     * until the lookup in onResume delivers.
     */
    protected int[] contracts;
    protected List<String> formNames;

    abstract protected void saveInvalidAnswers(List<FormAnswer> answers);

    abstract protected void showNextScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formNames = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // firstOrError reads one current value, so this subscription ends after a single read, and
        // an empty source becomes a logged error.
        disposables.add(configDao.getByKey("CHECK_VAN_STOCK")
                .firstOrError()
                .subscribe(
                        config -> checkVanStock = Boolean.parseBoolean(config.value),
                        Timber::e
                ));

        // CompositeDisposable.remove also disposes, so repeated onResume calls cancel the old
        // lookup instead of piling up subscriptions.
        if (contractsDisposable != null) disposables.remove(contractsDisposable);
        contractsDisposable = appointmentsRepo.getAppointment(appointmentId)
                .flatMap(appointment ->
                        configDao.getByKey(appointment.supplier))
                .map(config -> {
                    // The supplier's config value is a comma-separated list of integers. For
                    // example, "12, 7" becomes {12, 7} after trimming. A part that is not a number
                    // throws NumberFormatException, which is logged and leaves contracts
                    // unchanged.
                    String[] parts = config.value.split(",");
                    int[] contracts = new int[parts.length];
                    int i = 0;
                    for (String part : parts) {
                        contracts[i++] = Integer.parseInt(part.trim());
                    }
                    return contracts;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contractArray -> contracts = contractArray, Timber::e);
        disposables.add(contractsDisposable);

    }

    /**
     * Reads each form's answers once, validates every answer, and collects only the invalid ones
     * into one list. flatMap does not keep the order of formNames. With no forms, or no invalid
     * answers, the list is empty and showNextScreen runs.
     */
    protected void validateForms() {
        disposables.add(
                Observable
                        .fromIterable(formNames)
                        .subscribeOn(Schedulers.io())
                        .flatMap(formName ->
                                formAnswersDao
                                        .getAll(appointmentId, formName)
                                        .firstOrError()
                                        .toObservable()
                        )
                        .flatMap(answers ->
                                Observable.fromIterable(answers)
                                        .flatMapSingle(answer -> {
                                            Timber.i("Check van stock = " + checkVanStock);
                                            // type 9 answers are stock parts, checked against the van stock
                                            if (checkVanStock && answer.type == FormQuestion.TYPE_BARCODE_SCAN_STOCK) {
                                                return formAnswerValidator.validateStock(answer, contracts);
                                            }
                                            return formAnswerValidator.validate(answer);
                                        })
                                        .filter(answer -> !answer.valid))
                        .toList()
                        .doOnSuccess(this::saveInvalidAnswers)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(invalidAnswers -> {
                            // saveInvalidAnswers has already run before the switch to the main
                            // thread. More than three invalid answers give only a count in a
                            // toast; one to three are listed by form in a dialog.
                            if (invalidAnswers.size() > 3 && !skipValidation) {
                                Toast.makeText(BaseFormActivity.this, invalidAnswers.size() + " invalid answers", Toast.LENGTH_LONG).show();
                            } else if(invalidAnswers.size() > 0 && !skipValidation) {
                                String invalidQuestions = "";
                                for (FormAnswer answer : invalidAnswers) {
                                    invalidQuestions += ("[" + answer.formName + "] - " + answer.text + "\n\n");
                                }
                                // Drops the trailing pair of newlines. For example, two answers
                                // read as [A] - q1, then a blank line, then [B] - q2, with nothing
                                // after.
                                invalidQuestions = invalidQuestions.substring(0, invalidQuestions.length() - 2);
                                InvalidQuestionsDialog.newInstance(invalidQuestions)
                                        .show(getFragmentManager(), "invalid");
                            }
                        })
                        .filter(list -> list.size() == 0 || skipValidation)
                        .subscribe(list -> showNextScreen(), Timber::e)

        );
    }

    /**
     * Replaces the whole list; unlike addFormForValidation, it does not drop duplicates.
     */
    protected void setFormForValidation(List<String> forms) {
        formNames.clear();
        formNames.addAll(forms);
    }

    protected void addFormForValidation(String formName) {
        if (!formNames.contains(formName)) {
            formNames.add(formName);
        }
    }

    /**
     * Removes only the first match, which is the only one when forms were added through
     * addFormForValidation.
     */
    protected void removeForm(String formName) {
        if (formNames.contains(formName)) {
            formNames.remove(formName);
        }
    }

    @Override
    protected void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) disposables.clear();
        super.onDestroy();
    }
}
