/*
 * Runs the stock transfer screen. On start it loads users for a picker. The user builds a list of
 * serials, and each one is looked up in the stock repository before it is added. On transfer it
 * sends the serials and the chosen user id as a queued POST, then refreshes stock. All
 * subscriptions share one CompositeDisposable, and the submitting flag blocks double sends.
 */
package uk.co.lanlano.task.ui.stocktransfer

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

import uk.co.lanlano.task.database.model.HttpSubmission
import uk.co.lanlano.task.database.model.SimpleUser
import uk.co.lanlano.task.network.stock.StockTransfer
import uk.co.lanlano.task.repository.HttpSubmissionRepo
import uk.co.lanlano.task.repository.StockRepo
import uk.co.lanlano.task.repository.UsersRepo
import uk.co.lanlano.task.util.DateUtil

class StockTransferPresenterImpl(
        private val view: StockTransferView,
        private val usersRepo: UsersRepo,
        private val stockRepo: StockRepo,
        private val httpSubmissionRepo: HttpSubmissionRepo,
        private val gson: Gson
) : StockTransferPresenter {
    /**
     * Set before the request starts and cleared only if it fails, so while a transfer is under
     * way later taps do nothing.
     */
    private var submitting = false
    /**
     * stop() clears this but never disposes it, so start() and later calls can still add
     * subscriptions after a stop.
     */
    private var disposables = CompositeDisposable()
    /**
     * The view shows items in this list's order, and each newly added serial goes to the end.
     */
    private var serialsToTransfer = mutableListOf<StockItem>()
    override fun start() {
        disposables.add(
                usersRepo.getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { list ->
                            // Placeholder entry shown first in the user picker
                            val users = mutableListOf(SimpleUser(-1, "(Select name)"))
                            users.addAll(list)
                            users
                        }
                        .subscribe({ list ->
                            view.setUsers(list)
                        }) { e: Throwable -> Timber.e(e) }
        )
    }

    override fun stop() {
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    override fun transferStock(userId: Int) {
        if (submitting) {
            return
        }
        // This returns before submitting is set, so the user can add serials and try again.
        if (serialsToTransfer.size == 0) {
            view.showMessage("Add stock items to be transferred")
            return
        }
        submitting = true
        view.showMessage("Submitting stock transfer...")
        // For example, items A and B with user 7 become StockTransfer(7, [A, B]), and its Gson
        // JSON is the request body.
        val list = serialsToTransfer.map { it.serial }
        val transfer = StockTransfer(userId, list)
        val s = gson.toJson(transfer, StockTransfer::class.java)
        val dateNow = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss")
        // addSubmission runs on the calling thread as soon as subscribe() is called. The delays
        // then move the rest of the chain onto RxJava's computation scheduler, so postAllPending
        // starts at least 100 ms later and getFromNetwork at least 400 ms later.
        val submission = HttpSubmission(null, HttpSubmission.STOCK_TRANSFER, "POST", s, dateNow, "")
        // Queue the submission, post all pending ones, then refresh the stock from the network
        disposables.add(
                Single.just(submission)
                        .doOnSuccess { httpSubmissionRepo.addSubmission(it) }
                        .delay(100, TimeUnit.MILLISECONDS)
                        .flatMap { httpSubmissionRepo.postAllPending() }
                        .delay(300, TimeUnit.MILLISECONDS)
                        .doOnSuccess { stockRepo.getFromNetwork() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.onTransferSubmitted()
                        }) { e: Throwable ->
                            submitting = false
                            // The serial list is left untouched, so a retry sends the same
                            // serials.
                            view.showMessage("Stock transfer failed")
                            Timber.e(e)
                        }
        )
    }

    override fun addSerial(serial: String) {
        // Blank input is ignored, with no lookup and no message.
        if (serial.isEmpty()) {
            return
        }
        // This subscription is added to disposables, so stop(), called when the screen is
        // destroyed, cancels a lookup still in flight.
        disposables.add(
        stockRepo.getBySerial(serial)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    if (list.isNotEmpty()) {
                        // Only the first match is used, and the repository's serial, not the typed
                        // text, becomes the entry.
                        val itemSerial = list[0].serial!!
                        val item = StockItem(itemSerial)
                        // Removing before adding keeps one entry per serial and moves it to the
                        // end, provided StockItem instances with equal serials compare equal.
                        serialsToTransfer.remove(item)
                        serialsToTransfer.add(item)
                        view.setSerials(serialsToTransfer)
                    } else {
                        view.showMessage("Serial not found in van stock")
                    }
                }) { e: Throwable -> Timber.e(e) }
        )
    }

    override fun removeSerial(item: StockItem) {
        // Removing an item that is not in the list leaves the list unchanged, but the view is
        // still refreshed.
        serialsToTransfer.remove(item)
        view.setSerials(serialsToTransfer)
    }

}
