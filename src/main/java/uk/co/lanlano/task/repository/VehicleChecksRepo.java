/*
 * Keeps vehicle check questions and completed checks in step between the local DAOs and the remote
 * task API. getFromNetwork pulls questions on an IO thread and stores them through saveQuestions,
 * while getQuestions and getByDate hand back the DAOs' observables unchanged. saveCheck stores
 * each check as a JSON payload. submitPending later posts every unsubmitted payload with the
 * stored user id and stamps each entry with a submitted date once the server answers.
 */
package uk.co.lanlano.task.repository;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

import uk.co.lanlano.task.dao.VehicleCheckQuestionsDao;
import uk.co.lanlano.task.dao.VehicleCheckSubmissionsDao;
import uk.co.lanlano.task.database.model.VehicleCheckQuestion;
import uk.co.lanlano.task.database.model.VehicleCheckSubmission;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.network.task.model.TaskVehicleCheckQuestion;
import uk.co.lanlano.task.network.task.model.VehicleCheckResponse;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.ui.vehiclechecks.VehicleCheck;
import uk.co.lanlano.task.util.DateUtil;

public class VehicleChecksRepo {

    private final Context context;
    private final TaskApi taskApi;
    private final VehicleCheckSubmissionsDao vehicleCheckSubmissionsDao;
    private final VehicleCheckQuestionsDao vehicleCheckQuestionsDao;
    /**
     * Supplies the user id sent with each submission in submitPending.
     */
    private final StorageManager storageManager;
    /**
     * The JSON this produces in saveCheck is the exact body that submitPending later posts.
     */
    private final Gson gson;

    public VehicleChecksRepo(final Context context,
                             final TaskApi taskApi,
                             final VehicleCheckSubmissionsDao vehicleCheckSubmissionsDao,
                             final VehicleCheckQuestionsDao questionsDao,
                             final StorageManager storageManager,
                             final Gson gson) {
        this.context = context;
        this.taskApi = taskApi;
        this.vehicleCheckSubmissionsDao = vehicleCheckSubmissionsDao;
        this.vehicleCheckQuestionsDao = questionsDao;
        this.storageManager = storageManager;
        this.gson = gson;
    }

    /**
     * Nothing is returned to the caller. The fetch and the database write both run on an IO
     * thread, and a failed request is only logged, so stored questions stay as they were.
     */
    public void getFromNetwork() {
        taskApi.getVehicleCheckQuestions()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<TaskVehicleCheckQuestion>>() {
                    @Override
                    public void accept(List<TaskVehicleCheckQuestion> taskVehicleCheckQuestionModels) throws Exception {
                        saveQuestions(taskVehicleCheckQuestionModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Maps each network model to one database row. An empty response skips the DAO call instead of
     * inserting nothing.
     */
    private void saveQuestions(List<TaskVehicleCheckQuestion> taskVehicleCheckQuestionModels) {
        List<VehicleCheckQuestion> questions = new ArrayList<>();

        for (TaskVehicleCheckQuestion model : taskVehicleCheckQuestionModels) {
            questions.add(new VehicleCheckQuestion(model));
        }

        if (questions.size() > 0) {
            vehicleCheckQuestionsDao.bulkInsert(questions);
        }
    }

    /**
     * No network fetch happens here; new questions only arrive through getFromNetwork.
     */
    public Observable<List<VehicleCheckQuestion>> getQuestions() {
        return vehicleCheckQuestionsDao.getDaily();
    }

    public Observable<List<VehicleCheckSubmission>> getByDate(final String date) {
        return vehicleCheckSubmissionsDao.getByDate(date);
    }

    /**
     * The Gson encoding and the DAO insert run directly on the caller's thread, with no scheduler
     * applied. The check's own timestamp is stored beside the payload.
     */
    public void saveCheck(VehicleCheck vehicleCheck) {
        String payload = gson.toJson(vehicleCheck, VehicleCheck.class);
        VehicleCheckSubmission submission = new VehicleCheckSubmission(payload, vehicleCheck.timestamp);
        vehicleCheckSubmissionsDao.insert(submission);
    }

    public void submitPending() {
        // firstOrError takes only the first list the DAO emits, so one call sends one snapshot of
        // pending entries. If the source completes without emitting, the error consumer logs it.
        vehicleCheckSubmissionsDao.getAllNotSubmitted()
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .toObservable()
                .flatMap(new Function<List<VehicleCheckSubmission>, ObservableSource<VehicleCheckSubmission>>() {
                    @Override
                    public ObservableSource<VehicleCheckSubmission> apply(List<VehicleCheckSubmission> vehicleCheckSubmissions) throws Exception {
                        Timber.d("Not submitted count " + vehicleCheckSubmissions.size());
                        // Each submission goes through the API call on its own. An empty list ends
                        // the stream with nothing sent.
                        return Observable.fromIterable(vehicleCheckSubmissions);
                    }
                })
                .flatMapMaybe(new Function<VehicleCheckSubmission, MaybeSource<VehicleCheckResponse>>() {
                    @Override
                    public MaybeSource<VehicleCheckResponse> apply(final VehicleCheckSubmission submission) throws Exception {
                        // This is read once per submission; with TaskStorageManager an unset id
                        // comes back as 0.
                        int userId = storageManager.getInt(StorageManager.TASK_USER_ID);
                        // The zip ties the response back to the row it answers, so a row is marked
                        // only when its call emits a response. A call that completes empty leaves
                        // its row untouched.
                        return taskApi.submitVehicleCheck(RequestBody.create(MediaType.parse("application/json"), submission.payload), userId)
                                .zipWith(Maybe.just(submission), new BiFunction<VehicleCheckResponse, VehicleCheckSubmission, VehicleCheckResponse>() {
                                    @Override
                                    public VehicleCheckResponse apply(VehicleCheckResponse response, VehicleCheckSubmission vehicleCheckSubmission) throws Exception {
                                        // Updated vehicle check to submitted and save
                                        vehicleCheckSubmission.submittedDate = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
                                        // vehicleCheckSubmission is the same object as submission,
                                        // so the row passed to update carries the new
                                        // submittedDate.
                                        vehicleCheckSubmissionsDao.update(vehicleCheckSubmission);
                                        return response;
                                    }
                                });
                    }
                })
                .subscribe(new Consumer<VehicleCheckResponse>() {
                    @Override
                    public void accept(VehicleCheckResponse vehicleCheckResponse) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the DAO read or from any single call ends the whole stream
                        // here and cancels the calls of that batch that have not yet finished.
                        Timber.e(throwable);
                    }
                });
    }

    // Clear old database entries
    public void deleteOld() {
        vehicleCheckSubmissionsDao.deleteOld();
    }
}
