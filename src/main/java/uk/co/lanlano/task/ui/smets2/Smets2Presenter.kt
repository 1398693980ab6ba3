/*
 * Drives the SMETS2 screen for one appointment: it refreshes the appointment, streams its requests
 * and logs to the view, gates new requests and shows how long ago the last sync was. Refresh calls
 * push the appointment id into two subjects. The pipelines that start sets up on those subjects
 * query the repo on an io thread and deliver lists on the main thread. Every subscription sits in
 * one CompositeDisposable that stop clears. start must run before getRequests or getLogs, since
 * ids pushed earlier reach no subscriber.
 */
package uk.co.lanlano.task.ui.smets2

import android.net.ConnectivityManager
import com.github.marlonlom.utilities.timeago.TimeAgo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.lanlano.task.database.model.Smets2Log
import uk.co.lanlano.task.database.model.Smets2Request
import uk.co.lanlano.task.repository.AppointmentsRepo
import uk.co.lanlano.task.repository.Smets2Repo
import uk.co.lanlano.task.repository.Smets2RequestRepo
import uk.co.lanlano.task.storage.StorageManager
import java.util.concurrent.TimeUnit

class Smets2Presenter(private val view: Smets2View,
                      private val appointmentId:String,
                      private val smets2Repo: Smets2Repo,
                      private val smets2RequestRepo: Smets2RequestRepo,
                      private val storageManager: StorageManager,
                      private val appointmentsRepo: AppointmentsRepo,
                      private val connectivityManager: ConnectivityManager): Smets2MvpPresenter{


    /**
     * PublishSubject keeps no ids, so an id emitted with no pipeline subscribed is dropped.
     */
    private val getRequestsListener = PublishSubject.create<String>()
    private val getLogsListener = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    override fun start() {
        initializeGetRequests()
        initializeGetLogs()
    }

    /**
     * clear, unlike dispose, leaves the container usable, so start can subscribe again after stop.
     */
    override fun stop() {
        disposables.clear()
        smets2Repo.stop()
        smets2RequestRepo.stop()
    }

    override fun getS2Appointment() {
        view.setProgressVisibility(true)
        disposables.add(smets2Repo
                .getS2Appointment(appointmentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.setProgressVisibility(false) }, { view.setProgressVisibility(false)
                    view.displayMessage("Failed to refresh")
                    Timber.tag("S2").log(10, "get s2 appointment failed - ${it.message}")
                    Timber.e(it)
                }))

        // The network state is only logged; an IllegalStateException from the lookup is logged and
        // does not affect the refresh above.
        try {
            val network = connectivityManager.activeNetworkInfo
            val state = network?.detailedState
            Timber.tag("S2").log(10, "Network status - $state")
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    override fun getRequests() {
        getRequestsListener.onNext(appointmentId)
    }

    override fun getLogs() {
        getLogsListener.onNext(appointmentId)
    }

    override fun sendRequest(type:Int) {
        Timber.i("send request")
        // The filters run on the main thread because they write to the view. A refused filter ends
        // the chain, so only that filter's own message shows. Otherwise the appointment is read on
        // io and its constants go to sendRequest.
        disposables.add(smets2Repo.getRequests(appointmentId)//this ensures only one item is returned
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .filter({ isAnyRequestInProgress(it) })
                .filter({isNextAllowedRequest(it, type)})
                .observeOn(Schedulers.io())
                .flatMapSingleElement { appointmentsRepo.getAppointment(appointmentId).firstOrError() }
                .flatMapSingleElement{smets2RequestRepo.sendRequest(
                        type,it.id,
                        it.supplierConstant,
                        it.jobTypeConstant,
                        it.fuelTypeConstant)
                        .firstOrError()}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.displayMessage("Request Sent") }, {
                    view.displayMessage("Failed to send request")
                    getRequestsListener.onNext(appointmentId)
                    Timber.e(it)

                }))
    }

    /**
     * Passes only if every request has status 3, 0 or 100. The first other status shows a message,
     * reloads the list and returns false from the whole function. An empty list passes.
     */
    private fun isAnyRequestInProgress(requests:List<Smets2Request>): Boolean{
        requests.forEach { if (!((it.status == 3) or (it.status == 0) or (it.status == 100))){
            view.displayMessage("A request is in progress")
            getRequestsListener.onNext(appointmentId)
            return false
        } }
        return true
    }

    /**
     * Compares the type of the first request whose status is not 3 with the requested type. For
     * example, statuses [3, 0] with types [1, 2] allow only type 2.
     */
    private fun isNextAllowedRequest(requests:List<Smets2Request>, type: Int):Boolean{
        val inProgress = requests.filter {it.status != 3}

        if(inProgress[0].type != type){
            view.displayMessage("Incorrect request order")
            getRequestsListener.onNext(appointmentId)
            return false
        }else{
            return true
        }
    }

    /**
     * Reads the stored sync time one second after start and then every two seconds; a stored 0
     * counts as never synced and leaves the label unchanged.
     */
    override fun startLastSyncTimeAgoTimer(){
        disposables.add(Observable.interval(1, 2, TimeUnit.SECONDS, Schedulers.io())
                .map {
                    storageManager.getLong("last_smets2_sync")}
                .filter{it != 0L}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.setLastSync("Updated ${TimeAgo.using(it)}")}, {Timber.e(it)}))

    }

    /**
     * flatMap keeps every earlier log stream alive, so each getLogs call adds another source
     * feeding showLogs.
     */
    private fun initializeGetLogs(){
        disposables.add(getLogsListener
                .observeOn(Schedulers.io())
                .flatMap {smets2Repo.getLogs(it)}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.showLogs(it)},{Timber.e(it)}))
    }

    /**
     * switchMap drops the previous repo stream when a new id arrives, so only the latest query
     * feeds showRequests.
     */
    private fun initializeGetRequests(){
        disposables.add(getRequestsListener
                .observeOn(Schedulers.io())
                .switchMap {smets2Repo.getRequests(it)}
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.showRequests(it)},{Timber.e(it)}))
    }
}
