/*
 * Keeps technical updates in step between the task API and the local DAO. getFromNetwork first
 * runs postNotSubmitted, which tells the server about each unsent update using a fresh read
 * timestamp. Each server reply is stored with a submittedDate. Only when that list completes are
 * the user's updates downloaded and bulk inserted. markRead changes a single local row, and getAll
 * and getUnread hand out the DAO's streams unchanged.
 */
package uk.co.lanlano.task.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import uk.co.lanlano.task.dao.TechnicalUpdatesDao;
import uk.co.lanlano.task.database.model.TechnicalUpdate;
import uk.co.lanlano.task.network.task.TaskApi;
import uk.co.lanlano.task.network.task.model.TaskTechnicalUpdate;
import uk.co.lanlano.task.network.task.model.TechUpdateReadRequest;
import uk.co.lanlano.task.network.task.model.TechUpdateReadResponse;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.DateUtil;

/**
 * Provides a unified interface for accessing technical updates from both
 * the remote API (network) and local storage (database).
 */

public class TechnicalUpdatesRepository {

    private final TaskApi taskApi;
    private final TechnicalUpdatesDao technicalUpdatesDao;
    private final StorageManager storageManager;
    public TechnicalUpdatesRepository(TaskApi taskApi, TechnicalUpdatesDao technicalUpdatesDao, StorageManager storageManager) {
        this.taskApi = taskApi;
        this.technicalUpdatesDao = technicalUpdatesDao;
        this.storageManager = storageManager;
    }

    public void getFromNetwork() {
        // The download starts only after every read receipt succeeds. If any post fails, nothing
        // is fetched and the error is logged.
        postNotSubmitted()
                .flatMapMaybe(submitted -> taskApi.getTechnicalUpdates(storageManager.getInt("task_user_id")))
                .map(response -> {
                    List<TechnicalUpdate> technicalUpdateList = new ArrayList<>();
                    // A reply with zero updates produces an empty list for bulkInsert.
                    for (TaskTechnicalUpdate taskTechnicalUpdate : response.technicalUpdates) {
                        TechnicalUpdate technicalUpdate = new TechnicalUpdate(taskTechnicalUpdate);
                        technicalUpdateList.add(technicalUpdate);
                    }
                    return technicalUpdateList;
                })
                .subscribe(technicalUpdatesDao::bulkInsert,
                        Timber::e);
    }

    public Single<List<TechUpdateReadResponse>> postNotSubmitted() {
        return technicalUpdatesDao.getNotSubmitted()
                .subscribeOn(Schedulers.io())
                .take(1)
                .flatMap(Observable::fromIterable)
                .flatMapMaybe( v -> {
                    int userId = storageManager.getInt("task_user_id");
                    String timestamp = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
                    // The request carries the time of this post, not the readDate stored by
                    // markRead.
                    TechUpdateReadRequest request = new TechUpdateReadRequest(true, timestamp);
                    return taskApi.markTechUpdateRead(userId, v.id, request);

                })
                .doOnNext(v -> {
                    // The stored row is rebuilt from the server's returned copy rather than the
                    // local row, then stamped with submittedDate.
                    TechnicalUpdate update = new TechnicalUpdate(v.technicalUpdate);
                    update.submittedDate = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
                    technicalUpdatesDao.update(update);
                })
                .toList();
    }

    public Observable<List<TechnicalUpdate>> getAll() {
        return technicalUpdatesDao.getAll();
    }

    /**
     * The int id is looked up as a string. Only the first match gets read set and readDate
     * stamped. update returns the number of rows it changed. Completes once the row is stored, so
     * a postNotSubmitted that follows it finds the row.
     */
    public Completable markRead(int id) {
        Timber.d("id - " + id);
        // The lookup and update run on the io scheduler because of subscribeOn.
        return technicalUpdatesDao.get(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .doOnSuccess(v -> {
                    Timber.d(v.path);
                    v.read = true;
                    v.readDate = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss");
                    int rows = technicalUpdatesDao.update(v);
                    Timber.d("Rows = " + rows);
                })
                .ignoreElement();
    }

    public Observable<List<TechnicalUpdate>> getUnread() { return technicalUpdatesDao.getUnread(); }
}
