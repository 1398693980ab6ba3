/*
 * Records appointment events locally and uploads the unsent ones to a remote endpoint. logEvent
 * stamps an event with the current time, stores it through the DAO and then calls
 * postNotSubmitted. postNotSubmitted takes one snapshot of the not-submitted events and releases
 * them one second apart. It posts each to the stored "fusion_url" plus ENDPOINT and marks the
 * event submitted once its response arrives. Outcomes are only logged.
 */
package uk.co.lanlano.task.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.lanlano.task.dao.AppointmentEventsDao;
import uk.co.lanlano.task.database.model.AppointmentEvent;
import uk.co.lanlano.task.network.fusion.FusionApi;
import uk.co.lanlano.task.network.fusion.model.EventRequest;
import uk.co.lanlano.task.storage.StorageManager;
import uk.co.lanlano.task.util.DateUtil;

public class AppointmentEventsRepository {
    private final AppointmentEventsDao appointmentEventsDao;
    private final FusionApi fusionApi;
    private final StorageManager storageManager;

    private final static String ENDPOINT = "services/rpc/1.0/task/sendAppointmentEvent/";
    /**
     * Gap in milliseconds between posts, so three pending events go out about 1 s, 2 s and 3 s
     * after the snapshot.
     */
    private final long REQUEST_DELAY = 1000;

    public AppointmentEventsRepository(AppointmentEventsDao appointmentEventsDao, FusionApi fusionApi, StorageManager storageManager) {
        this.appointmentEventsDao = appointmentEventsDao;
        this.fusionApi = fusionApi;
        this.storageManager = storageManager;
    }

    public void logEvent(String appointmentId, String event) {
        String date = DateUtil.getDateNow("yyyy-MM-dd'T'HH:mm:ss");
        AppointmentEvent appointmentEvent = new AppointmentEvent(appointmentId, date, event);
        appointmentEventsDao.insert(appointmentEvent);
        // Every logged event triggers an upload attempt, and the returned Disposable is dropped
        // here.
        postNotSubmitted();
    }

    public Disposable postNotSubmitted() {
        // firstOrError takes only the first list the DAO emits, so one batch is sent instead of a
        // new one on every table change.
        return appointmentEventsDao.getNotSubmitted()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .firstOrError()
                .toObservable()
                .flatMap(this::delayEvents)
                .map(event -> {
                    Timber.d("Post event - " + event.type);
                    return new EventRequest(event);
                })
                .flatMap(request -> Observable.combineLatest(
                        fusionApi.postEvent(storageManager.getString("fusion_url") + ENDPOINT, request),
                        Observable.just(request),
                        (response, submitted) -> {
                            appointmentEventsDao.markSubmitted(submitted.appointmentId, submitted.type);
                            return response;
                        }))
                .toList()
                .subscribe(goodResponses -> Timber.d(goodResponses.size() + " events posted"),
                        Timber::e);
    }

    /**
     * zip emits each list item only on the next interval tick and completes when the list runs
     * out. This spaces the items REQUEST_DELAY apart.
     */
    private <T> ObservableSource<T> delayEvents(List<T> events) throws Exception {
        return Observable.zip(
                Observable.fromIterable(events),
                Observable.interval(REQUEST_DELAY, TimeUnit.MILLISECONDS, Schedulers.io()),
                (event, delay) -> event
        );
    }

    /**
     * Delegates to the DAO's deleteOld, whose query decides which rows are removed.
     */
    public void deleteAll() {
        appointmentEventsDao.deleteOld();
    }
}
