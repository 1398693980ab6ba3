/*
 * Loads the pending items and builds a stock order request from them. It gives the view a list
 * with a contract header row before each run of same-contract items. On confirm it stores the
 * request as JSON in a new HTTP submission, posts all pending submissions, then tells the view.
 * confirm() reads the request built in start(), so start() must have produced an item list first.
 */
package uk.co.lanlano.task.ui.ordercheckout

import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import uk.co.lanlano.task.database.model.CatalogItem
import uk.co.lanlano.task.database.model.HttpSubmission
import uk.co.lanlano.task.repository.HttpSubmissionRepo
import uk.co.lanlano.task.repository.PendingOrdersRepo
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.util.DateUtil

class OrderCheckoutPresenterImpl(
    val view: OrderCheckoutView,
    val pendingOrdersRepo: PendingOrdersRepo,
    val storageManager: StorageManager,
    val httpSubmissionRepo: HttpSubmissionRepo,
    val gson: Gson
) : OrderCheckoutPresenter {

    /**
     * Set inside start()'s mapping step, so calling confirm() before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderRequest: StockOrderRequest
    val disposables = CompositeDisposable()

    override fun start() {
        pendingOrdersRepo.getItems()
            .map { items ->

                val orderItems = arrayListOf<OrderItem>()
                items.forEach {
                    orderItems.add(OrderItem(it.itemId, it.quantity, it.contractId, it.itemName))
                }

                val requestDate = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss")
                val requesterId = storageManager.getInt("task_user_id")
                orderRequest = StockOrderRequest(requestDate, 1, "", 1, requesterId, orderItems)

                // The view receives this list with header rows added, not the raw items.
                addContractDividers(items)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.setItems(it)
            }, {
                Timber.e(it)
            })
    }

    /**
     * Inserts a copy of an item with quantity -1 before the first item and before each item whose
     * contract differs from the previous one. index counts dividers, so position + index - 1 is
     * the item's current slot. Example A, A, B: first [dA, A, A, B], then at position 2 index
     * becomes 2 and a divider goes at 3, giving [dA, A, A, dB, B]. Empty input comes back
     * unchanged.
     */
    private fun addContractDividers(items: List<CatalogItem>): List<CatalogItem> {
        if (items.isEmpty()) {
            return items
        }

        val list = arrayListOf<CatalogItem>()
        list.addAll(items)
        var index = 1
        val divider = items[0].copy(quantity = -1)
        list.add(index - 1, divider)
        items.forEachIndexed { position, item ->
            if (position > 0) {
                if (item.contractId == items[position - 1].contractId) {
                    // don't add divider

                } else {
                    // add divider
                    index++
                    val divider = item.copy(quantity = -1)
                    list.add(position + index - 1, divider)

                }
            }
        }

        return list
    }

    override fun stop() {
        disposables.clear()
    }

    override fun confirm(instructions: String) {
        orderRequest.instructions = instructions
        val json = gson.toJson(orderRequest)
        val dateCreated = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss")
        val httpSubmission = HttpSubmission(
            null,
            HttpSubmission.NEW_ORDER,
            "POST",
            json,
            dateCreated,
            ""
        )

        disposables.add(Single.just(httpSubmission)
            .doOnSuccess {
                Timber.i("Add submission")
                // The submission is saved in doOnSuccess, before flatMap calls postAllPending.
                val id = httpSubmissionRepo.addSubmission(httpSubmission)

                if (id > 0) {
                    Timber.i("id = $id")
                }
            }
            .flatMap {
                httpSubmissionRepo.postAllPending()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.confirm()
            }, {
                Timber.e(it)
            })
        )

    }


}
