/*
 * Loads the vehicle check questions, validates the registration, mileage and answers the driver
 * entered, and saves the completed check. start subscribes to the repository's question stream off
 * the main thread, takes its first list and wraps it in a VehicleCheck that the view shows.
 * proceed later reads the answers held in that same VehicleCheck, runs every validator, and stamps
 * and saves the check only when all pass. stop disposes the pending subscription.
 */
package uk.co.lanlano.task.ui.vehiclechecks;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

import uk.co.lanlano.task.database.model.VehicleCheckQuestion;
import uk.co.lanlano.task.repository.VehicleChecksRepo;
import uk.co.lanlano.task.util.DateUtil;

class VehicleChecksPresenter implements VehicleChecksMvp.Presenter {

    private final VehicleChecksMvp.View view;
    private final VehicleChecksRepo vehicleChecksRepo;
    private CompositeDisposable disposables = new CompositeDisposable();
    private VehicleCheck vehicleCheck;

    VehicleChecksPresenter(VehicleChecksMvp.View view, VehicleChecksRepo vehicleChecksRepo) {
        this.view = view;
        this.vehicleChecksRepo = vehicleChecksRepo;
    }

    @Override
    public void start() {
        // subscribeOn(io) runs the query on an IO thread, and observeOn(mainThread) delivers the
        // result where the view can be updated.
        disposables.add(vehicleChecksRepo.getQuestions()
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VehicleCheckQuestion>>() {
                    @Override
                    public void accept(List<VehicleCheckQuestion> questions) throws Exception {
                        vehicleCheck = new VehicleCheck(questions);
                        view.showQuestions(vehicleCheck);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, so vehicleCheck stays null and proceed() reports
                        // the missing questions through validateQuestions.
                        Timber.e(throwable);
                    }
                }));
    }

    @Override
    public void stop() {
        // clear disposes pending work but leaves the container usable, so start can add a new
        // subscription after stop.
        disposables.clear();
    }

    @Override
    public void proceed(String registration, String mileage) {
        // The non-short-circuit & runs all three validators, so every field shows its error at
        // once; with && a bad registration would hide the mileage and answer errors.
        if (validateRegistration(registration) & validateMileage(mileage) & validateQuestions()) {
            // For example, "ab12cde" is stored as "AB12CDE".
            vehicleCheck.registration = registration.toUpperCase();
            vehicleCheck.mileage = mileage;
            vehicleCheck.timestamp = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
            vehicleChecksRepo.saveCheck(vehicleCheck);
            view.proceedToNextActivity();
        }
    }

    private boolean validateQuestions() {
        if (vehicleCheck == null) {
            view.showMissingAnswers("Questions could not be loaded");
            return false;
        }
        for (VehicleCheckQuestion question : vehicleCheck.questions) {
            // Only mandatory questions are checked. An empty answer counts as missing, and that is
            // what the fluids and tires rows store at pin index 0.
            if (question.mandatory && (question.answer == null || question.answer.isEmpty())) {
                view.showMissingAnswers("Please respond to all questions");
                return false;
            }
        }
        return true;
    }

    private boolean validateRegistration(String registration) {
        // Two letters, two digits, three letters. matches() needs the whole string to fit, so
        // "AB12CDE" passes and "AB12 CDE" fails on the space.
        Pattern pattern = Pattern.compile("[a-zA-Z]{2}\\d{2}[a-zA-Z]{3}");
        Matcher matcher = pattern.matcher(registration);
        if (!matcher.matches()) {
            view.showRegistrationError("Invalid registration");
            return false;
        }
        // A null error is sent after a valid registration.
        view.showRegistrationError(null);
        return true;
    }

    private boolean validateMileage(String mileage) {
        // Only emptiness is checked, so any non-empty text such as "0" passes.
        if (mileage.isEmpty()) {
            view.showMileageError("Invalid mileage");
            return false;
        }
        view.showMileageError(null);
        return true;
    }
}
