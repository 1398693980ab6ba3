/*
 * Binds a Smets2StockView to stock data for one appointment. start opens four subscriptions to
 * stockRepo.getSmets2, one per type number, and each pushes the first item's serial to its own
 * view setter on the main thread. All subscriptions go into one CompositeDisposable that stop
 * clears. getStock asks the repository for a network fetch, and createServiceRequests moves the
 * view on once smets2Repo succeeds.
 */
package uk.co.lanlano.task.ui.smets2stock

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import timber.log.Timber

import uk.co.lanlano.task.repository.Smets2Repo
import uk.co.lanlano.task.repository.StockRepo

class Smets2StockPresenter(
    val view: Smets2StockView,
    val stockRepo: StockRepo,
    val appointmentId: String,
    val smets2Repo: Smets2Repo
) : Smets2StockMvpPresenter {

    /**
     * Holds every subscription made in start and createServiceRequests, so one clear in stop
     * releases them together.
     */
    private val disposables = CompositeDisposable()

    override fun start() {

        // Empty lists are dropped first, so it[0] in doOnNext always has an element; that logging
        // runs before observeOn, on the thread the repository emits on.
        disposables += stockRepo.getSmets2(appointmentId, 7)
            .filter { it.isNotEmpty() }
            .doOnNext { Timber.i(it[0].serial) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isEmpty()) {
                    view.setElecSerial("")
                } else {
                    // If the first serial is null, !! throws; RxJava passes that exception to the
                    // Timber::e handler and this subscription ends.
                    view.setElecSerial(it[0].serial!!)
                }
            },
                Timber::e
            )

        // Same chain with 6 feeding setGasSerial; below, 9 feeds setType2DeviceSerial and 8 feeds
        // setCommsSerial.
        disposables += stockRepo.getSmets2(appointmentId, 6)
            .filter { it.isNotEmpty() }
            .doOnNext { Timber.i(it[0].serial) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isEmpty()) {
                    view.setGasSerial("")
                } else {
                    view.setGasSerial(it[0].serial!!)
                }
            },
                Timber::e
            )

        disposables += stockRepo.getSmets2(appointmentId, 9)
            .filter { it.isNotEmpty() }
            .doOnNext { Timber.i(it[0].serial) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isEmpty()) {
                    view.setType2DeviceSerial("")
                } else {
                    view.setType2DeviceSerial(it[0].serial!!)
                }
            },
                Timber::e
            )

        disposables += stockRepo.getSmets2(appointmentId, 8)
            .filter { it.isNotEmpty() }
            .doOnNext { Timber.i(it[0].serial) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isEmpty()) {
                    view.setCommsSerial("")
                } else {
                    view.setCommsSerial(it[0].serial!!)
                }
            },
                Timber::e
            )
    }

    override fun stop() {
        // Unlike dispose, clear leaves the composite reusable, so a later start can subscribe
        // again.
        disposables.clear()
    }

    override fun getStock(serial: String) {
        Timber.i(serial)
        // Nothing returned here is kept, and the message below shows as soon as the fetch starts,
        // not when it ends.
        stockRepo.getFromNetwork(serial, appointmentId)
        view.showMessage("Fetching stock item...")
    }

    override fun createServiceRequests() {
        // There is no observeOn, so next() runs on whatever thread createRequests signals on; on
        // failure the error is only logged and the view stays put.
        disposables += smets2Repo.createRequests(appointmentId, false, false, true)
            .subscribe({
                view.next()
            }, {
                Timber.e(it)
            })
    }

}
