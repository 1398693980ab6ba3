/*
 * Loads stock orders into the view and accepts orders. start pushes each list the repository emits
 * to the view on the main thread, and stop clears every held subscription. acceptOrder first
 * queues a PUT submission and marks the order accepted. It then reloads and shows the list, posts
 * pending submissions, and a second later calls the stock network fetch.
 */
package uk.co.lanlano.task.ui.yourorders

import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import uk.co.lanlano.task.database.model.HttpSubmission
import uk.co.lanlano.task.network.stock.OrderRequest
import uk.co.lanlano.task.repository.HttpSubmissionRepo
import uk.co.lanlano.task.repository.StockOrdersRepo
import uk.co.lanlano.task.repository.StockRepo
import uk.co.lanlano.task.util.DateUtil

class YourOrdersPresenterImpl(
    private val view: StockOrdersView,
    private val stockOrdersRepo: StockOrdersRepo,
    private val submissionRepo: HttpSubmissionRepo,
    private val stockRepo: StockRepo,
    private val gson: Gson,

) : StockOrdersPresenter {

    val disposables = CompositeDisposable()

    override fun start() {

        Timber.d("Start!!")
        disposables.add(
            stockOrdersRepo.getAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view.setOrders(it) },
                    { Timber.e(it) }
                )
        )

    }

    override fun stop() {
        // clear disposes every subscription but keeps the container usable, so start can run again
        // after stop.
        disposables.clear()
    }

    override fun acceptOrder(orderId: Int) {
        val disposable = Single.just(orderId)
            .doOnSuccess {
                createSubmission(orderId)
            }
            .flatMap {
                stockOrdersRepo.markOrderAccepted(
                    orderId = orderId
                )
            }
            .flatMap {
                stockOrdersRepo.getAll()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                view.setOrders(it)
                view.showMessage("order accepted")
            }
            .observeOn(Schedulers.io())
            .flatMap {
                submissionRepo.postAllPending()
            }
            .delay(1, TimeUnit.SECONDS)
            .doOnSuccess {
                stockRepo.getFromNetwork()
            }
            .subscribe(
                {
                    Timber.d("Order Accepted!!")
                },
                {
                    Timber.e(it)
                }
            )
        disposables.add(disposable)
    }


    private fun createSubmission(orderId: Int) {
        // The PUT body sets orderStatus to 4, and the URL appends the id to
        // HttpSubmission.BYBOX_ORDER, so id 12 gives a URL ending in "/12".
        val request = OrderRequest(
            orderStatus = 4
        )
        val url = "${HttpSubmission.BYBOX_ORDER}/$orderId"
        val body = gson.toJson(request)
        val timestamp = DateUtil.getDateNow(DateUtil.DATE_TIME_YEAR_FIRST)
        val submission =
            HttpSubmission(
                null,
                url,
                "PUT",
                body,
                timestamp,
                "",
            )
        submissionRepo.addSubmission(submission)
    }
}
