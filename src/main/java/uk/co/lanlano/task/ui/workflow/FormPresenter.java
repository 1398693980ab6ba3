/*
 * Drives the form screen. start reads the appointment and the CONFIG entries and sends the
 * supplier's stock contracts and the van stock flag to the view. It then loads and shows the
 * stored answers for this appointment and formName, and subscribes a listener that turns question
 * changes into stored answer updates. The image and signature handlers write a picture on the io
 * scheduler and save a Picture record; for images, the matching answer is then pointed at the
 * stored path and redrawn. All subscriptions share one CompositeDisposable, so stop cancels all
 * pending work at once.
 */
package uk.co.lanlano.task.ui.workflow;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.dao.ConfigDao;
import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.database.model.FormAnswer;
import uk.co.lanlano.task.database.model.Picture;
import uk.co.lanlano.task.network.task.model.Config;
import uk.co.lanlano.task.repository.AppointmentsRepo;
import uk.co.lanlano.task.repository.PicturesRepo;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.appointments.model.Appointment;
import uk.co.lanlano.task.ui.workflow.questions.SignatureQuestion;
import uk.co.lanlano.task.ui.workflow.questions.SimpleQuestion;
import uk.co.lanlano.task.util.DateUtil;
import uk.co.lanlano.task.util.ImageUtil;

class FormPresenter implements FormMvp.Presenter {
    private final FormMvp.View view;

    private final String appointmentId;
    private final String formName;

    private final FormAnswersDao formAnswersDao;

    private final PicturesRepo picturesRepo;

    private final ImageUtil imageUtil;

    private final ConfigDao configDao;

    private final AppointmentsRepo appointmentsRepo;

    private final StorageManager storageManager;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A hot subject with no replay. Lists sent through updateQuestions before start subscribes the
     * listener, or after stop clears it, are dropped.
     */
    private final PublishSubject<List<SimpleQuestion>> onQuestionChanged = PublishSubject.create();

    FormPresenter(FormMvp.View view, String appointmentId, String formName,
                  FormAnswersDao formAnswersDao, PicturesRepo picturesRepo, ImageUtil imageUtil,
                  ConfigDao configDao, AppointmentsRepo appointmentsRepo, StorageManager storageManager) {
        this.view = view;

        this.appointmentId = appointmentId;
        this.formName = formName;

        this.formAnswersDao = formAnswersDao;

        this.picturesRepo = picturesRepo;

        this.imageUtil = imageUtil;

        this.configDao = configDao;

        this.appointmentsRepo = appointmentsRepo;

        this.storageManager = storageManager;
    }

    @Override
    public void start() {
        // Each firstOrError turns a stream into a Single of its first item and fails with
        // NoSuchElementException if the stream completes empty. A missing appointment or config
        // list therefore ends in Timber::e, and setQuestions is never called. The zipper and
        // setConfigs run on whichever thread emitted last, because observeOn only applies further
        // down.
        disposables.add(
                appointmentsRepo.getAppointment(appointmentId)
                        .firstOrError()
                        .zipWith(
                                configDao.getByType("CONFIG").firstOrError(),
                                (appointment, configs) -> {
                                    setConfigs(configs, appointment);
                                    return appointmentId;
                                })
                        .flatMap(appt -> formAnswersDao.getAll(appt, formName).firstOrError())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::setQuestions, Timber::e));
        initializeQuestionsChangedListener();
    }

    /**
     * For the config whose key equals the appointment's supplier, the value is split on commas and
     * each trimmed part is parsed, so "12, 7" gives {12, 7}. An empty or non-numeric part throws
     * NumberFormatException, which fails start's chain. A CHECK_VAN_STOCK value counts as true
     * only when it reads "true" in any case. Every matching entry calls the view again, so the
     * last match wins.
     */
    private void setConfigs(List<Config> configs, Appointment appointment) {
        for (Config config : configs) {
            if (config.key.equals(appointment.supplier)) {
                String[] conts = config.value.split(",");
                int[] contracts = new int[conts.length];
                int index = 0;
                for (String cont : conts) {
                    contracts[index] = Integer.parseInt(cont.trim());
                    index++;
                }
                view.setStockContractsForSupplier(contracts);
            }
            else if (config.key.equals("CHECK_VAN_STOCK")) {
                view.setCheckVanStock(Boolean.parseBoolean(config.value));
            }
        }

    }

    @Override
    public void stop() {
        // clear disposes every held subscription but keeps the container open, so work added by a
        // later start is not cancelled straight away.
        if (!disposables.isDisposed()) disposables.clear();
    }

    @Override
    public void onAnswerChanged(FormAnswer answer) {
        formAnswersDao.update(answer);
    }

    @Override
    public void processImage(String filePath, String name, String groupKey) {
        String now = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");

        // The picture is saved first. Then the form answer keyed by the picture's groupKey is
        // looked up, and only its first emission is kept. That answer is rewritten before the view
        // is called, and the view update waits a further 300 ms before switching to the main
        // thread.
        disposables.add(Observable.just(filePath)
                .observeOn(Schedulers.io())
                .map(fileName -> {
                    // imageUtil writes the scaled, rotated image into the appointment's folder
                    // under the images base path. The Picture keeps that file's absolute path and
                    // byte length, keyed by groupKey.
                    File file = imageUtil.scaleAndRotateImage(fileName, storageManager.getImagesBasePath() + appointmentId + "/", name);
                    return new Picture(appointmentId, groupKey, file.getAbsolutePath(), now, file.length());
                })
                .doOnNext(picturesRepo::save)
                .flatMap(picture -> formAnswersDao.get(picture.appointmentId, picture.key))
                .firstOrError()
                .doOnSuccess(formAnswer -> {
                    // The answer text is replaced by whatever getPicturePath returns for this
                    // appointment and key, and the answer is then saved.
                    formAnswer.answer = formAnswersDao.getPicturePath(appointmentId, formAnswer.key);
                    formAnswersDao.update(formAnswer);
                })
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(view::updateImageViews, Timber::e));
    }

    @Override
    public void onSigned(SignatureQuestion.Signature signature) {
        String now = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");

        disposables.add(Single.just(signature)
                .subscribeOn(Schedulers.io())
                .map(sign -> {
                    // The bitmap is saved as a JPEG at quality 100 to the images base path plus
                    // appointment id plus "/" plus answer key plus ".jpeg". The Picture stores the
                    // same path rebuilt from the same parts and is keyed by the form answer's key.
                    String directory = storageManager.getImagesBasePath() + sign.formAnswer.appointmentId;
                    String filePath = directory + "/" + sign.formAnswer.key + ".jpeg";

                    File file = imageUtil.saveImage(sign.bitmap, filePath, 100, Bitmap.CompressFormat.JPEG);
                    return new Picture(
                            sign.formAnswer.appointmentId,
                            sign.formAnswer.key,
                            storageManager.getImagesBasePath() + sign.formAnswer.appointmentId + "/" + sign.formAnswer.key + ".jpeg",
                            now,
                            file.length());
                })
                .subscribe(picturesRepo::save, Timber::e));
    }

    /**
     * Puts an observer on the questions changed subject that
     * updates visibility, mandatory state and validation of the matching form answers
     */
    private void initializeQuestionsChangedListener() {
        // For each list sent through updateQuestions, the stored answers for all its keys are
        // loaded, using an empty list if the DAO emits nothing. Each answer takes its state from
        // the question with the same key, the batch is saved with one bulkUpdate, and it is handed
        // to view.updateQuestions on the main thread. flatMapSingle lets several lists be in
        // flight at once, so their results can reach the view out of order.
        disposables.add(onQuestionChanged
                .flatMapSingle(questions ->
                        formAnswersDao.get(appointmentId, getQuestionKeys(questions))
                                .first(new ArrayList<>())
                                .doOnSuccess(formAnswers -> {
                                    for (FormAnswer answer : formAnswers) {
                                        // An answer with no matching question gets both visible
                                        // and mandatory set to false.
                                        answer.visible = getQuestionVisibility(questions, answer.key);
                                        answer.mandatory = getQuestionMandatory(questions, answer.key);

                                        String regex = getQuestionRegex(questions, answer.key);
                                        Timber.i(regex);
                                        // An empty or missing regex leaves the stored one in place
                                        // instead of clearing it. The same rule holds for the
                                        // message below.
                                        if (regex != null && !regex.isEmpty())
                                            answer.validationRegEx = regex;

                                        String message = getQuestionValidationMessage(questions, answer.key);
                                        Timber.i(message);
                                        if (message != null && !message.isEmpty())
                                            answer.validationMessage = message;
                                    }
                                    formAnswersDao.bulkUpdate(formAnswers);
                                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::updateQuestions, Timber::e));
    }


    @Override
    public void updateQuestions(List<SimpleQuestion> questions) {
        onQuestionChanged.onNext(questions);
    }

    @Override
    public void onSerialScanned(String key, String serial) {
        // The scanned text goes to the answer whose key is the question key plus "_scan", so key
        // "meter" updates "meter_scan". The view is not notified here.
        disposables.add(
                formAnswersDao.get(appointmentId, key + "_scan")
                        .firstOrError()
                        .subscribe(answer -> {
                            answer.answer = serial;
                            formAnswersDao.update(answer);
                        }, Timber::e)
        );

    }

    //region Helpers

    /**
     * Looks up a visibility for a given question answer key
     *
     * @param questions
     * @param questionKey
     * @return
     */
    private boolean getQuestionVisibility(List<SimpleQuestion> questions, String questionKey) {
        for (SimpleQuestion question : questions) {
            if (question.getKey().equals(questionKey)) {
                return question.getVisibility();
            }
        }
        return false;
    }

    /**
     * Looks up a mandatory state for a given question answer key
     *
     * @param questions
     * @param questionKey
     * @return
     */
    private boolean getQuestionMandatory(List<SimpleQuestion> questions, String questionKey) {
        for (SimpleQuestion question : questions) {
            if (question.getKey().equals(questionKey)) {
                return question.getMandatory();
            }
        }
        return false;
    }

    /**
     * Looks up a possible regular expression
     * used for validation in a given question answer
     *
     * @param questions
     * @param questionKey
     * @return
     */
    private String getQuestionRegex(List<SimpleQuestion> questions, String questionKey) {
        // Unlike the boolean lookups, a missing key returns an empty string, which the listener
        // treats as no regex.
        for (SimpleQuestion question : questions) {
            if (question.getKey().equals(questionKey)) {
                return question.getValidationRegEx();
            }
        }
        return "";
    }

    /**
     * Looks up a possible message string to be used when validation
     * fails for a given question answer
     *
     * @param questions
     * @param questionKey
     * @return
     */
    private String getQuestionValidationMessage(List<SimpleQuestion> questions, String questionKey) {
        for (SimpleQuestion question : questions) {
            if (question.getKey().equals(questionKey)) {
                return question.getValidationMessage();
            }
        }
        return "";
    }

    /**
     * Returns all question keys
     *
     * @param questions
     * @return
     */
    private String[] getQuestionKeys(List<SimpleQuestion> questions) {
        // Keys keep list order, one per question. An empty list gives an empty array, so the DAO
        // is asked for no keys.
        String[] result = new String[questions.size()];

        int i = 0;

        for (SimpleQuestion question : questions) {
            result[i] = question.getKey();
            i++;
        }

        return result;
    }

    //endregion
}
