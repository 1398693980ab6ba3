/*
 * Uploads completed survey forms and keeps a count of forms ready to send. markReadyToSubmit flags
 * forms in FormsDao, then writes the ready count into the "meta_survey_count" answer.
 * postNotSubmitted takes one snapshot of unsent forms and spaces them 250 ms apart. It joins each
 * form with its answers into a Survey, wraps the Survey with its Gson JSON and posts it. After a
 * response it marks the form submitted by appointment id and name.
 */
package uk.co.lanlano.task.repository;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.dao.FormAnswersDao;
import uk.co.lanlano.task.dao.FormsDao;
import uk.co.lanlano.task.network.fusion.FusionApi;
import uk.co.lanlano.task.network.fusion.model.Survey;
import uk.co.lanlano.task.network.fusion.model.SurveyRequest;
import uk.co.lanlano.task.storage.StorageManager;

public class FormsRepo {
    private final FormsDao formsDao;
    private final FormAnswersDao formAnswersDao;
    private final FusionApi fusionApi;
    private final Gson gson;
    private final StorageManager storageManager;

    private final static String ENDPOINT = "services/rpc/1.0/task/sendAppointmentSurvey/";
    /**
     * Milliseconds between form posts, so four forms start at about 250, 500, 750 and 1000 ms.
     */
    private final long REQUEST_DELAY = 250;

    public FormsRepo(FormsDao formsDao, FormAnswersDao formAnswersDao, FusionApi fusionApi, Gson gson, StorageManager storageManager) {
        this.formsDao = formsDao;
        this.formAnswersDao = formAnswersDao;
        this.fusionApi = fusionApi;
        this.gson = gson;
        this.storageManager = storageManager;
    }

    public Disposable postNotSubmitted() {
        return formsDao.getNotSubmitted()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .toObservable()
                .flatMap(this::delayForms)
                .flatMap(form -> Observable.zip(
                        Observable.just(form),
                        formAnswersDao.getSurveyQuestions(form.appointmentId, form.name),
                        (current, question) -> new Survey(current.appointmentId, current, question)))
                .flatMap(form -> formsDao.getReadyToSubmit(form.appointmentId)
                        .zipWith(Observable.just(form), (integer, survey) ->
                                 new SurveyRequest(survey, gson.toJson(survey))))
                .flatMap(request ->
                        Observable.combineLatest(
                                fusionApi.postSurvey(storageManager.getString("fusion_url") + ENDPOINT, request),
                                Observable.just(request),
                                (response, submitted) -> {
                                    formsDao.markSubmitted(submitted.appointmentId, submitted.survey.name);
                                    return response;
                                }))
                .toList()
                .subscribe(goodResponses -> Timber.d(goodResponses.size() + " surveys posted"),
                        Timber::e);
    }

    /**
     * Same spacing as in AppointmentEventsRepository, but this interval runs on RxJava's default
     * computation scheduler.
     */
    private <T> ObservableSource<T> delayForms(List<T> forms) throws Exception {
        return Observable.zip(
            Observable.fromIterable(forms),
            Observable.interval(REQUEST_DELAY, TimeUnit.MILLISECONDS),
            (form, delay) -> form
        );
    }

    // This sets all forms to be submitted
    public void markReadyToSubmit(String appointmentId, List<String> surveys) {
        for (String survey : surveys) {
            formsDao.setReadyToSubmit(appointmentId, survey);
        }
        // The "Additional Pictures" form is flagged on every bulk call, even when it is not in
        // surveys.
        formsDao.setReadyToSubmit(appointmentId, "Additional Pictures");
        // The count is recomputed after all flags are set, so it includes this call's forms.
        setSurveyCount(appointmentId);
    }

    // One at the time
    public void markReadyToSubmit(String appointmentId, String surveyName) {
        formsDao.setReadyToSubmit(appointmentId, surveyName);
        setSurveyCount(appointmentId);
    }

    private void setSurveyCount(String appointmentId) {
        // Reads the ready list once and stores its size as text, so three ready forms write "3" to
        // the appointment's meta_survey_count answer.
        formsDao.getReadyToSubmit(appointmentId)
                .firstOrError()
                .map(List::size)
                .doOnSuccess(integer -> Timber.i("Survey count = " + String.valueOf(integer)))
                .subscribe(value -> formAnswersDao.update(appointmentId, "meta_survey_count", String.valueOf(value)),
                        Timber::e);
    }

    public void deleteOld() {
        formsDao.deleteOld();
    }
}
