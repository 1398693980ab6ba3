/*
 * Drives the new stock order screen. start loads the user's contracts into the view, and getCount
 * follows the pending order count and asks at most once whether to resume an existing order. Both
 * subscriptions are kept in one CompositeDisposable that stop clears, so call start and getCount
 * once the view exists, and call stop when it goes away.
 */
package uk.co.lanlano.task.ui.newstockorder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

import uk.co.lanlano.task.database.model.UserContract
import uk.co.lanlano.task.repository.PendingOrdersRepo
import uk.co.lanlano.task.repository.UserRepo

class NewStockOrderPresenterImpl(
        private val view: StockOrderView,
        private val pendingOrdersRepo: PendingOrdersRepo,
        private val userRepo: UserRepo): StockOrderPresenter {

    val disposables = CompositeDisposable()
    /**
     * Stays true until the first count arrives, so the resume prompt can appear at most once per
     * presenter.
     */
    var resumeOrder = true

    override fun start() {
        disposables.add(userRepo.getUserContracts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {contracts ->
                    if(contracts.size != 0) {
                        view.setContracts(contracts as ArrayList<UserContract>)
                    } else {
                        view.showMessage("No contracts found")
                    }
                }, {
                    e -> Timber.e(e)
                }))
    }

    override fun getCount() {
        disposables.add(pendingOrdersRepo.getOrderCount()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { count ->
                    if(resumeOrder && count > 0) {
                        Timber.i("Show dialog")
                        view.showResumeOrderDialog()
                    }
                    resumeOrder = false
                }
                .subscribe( {count ->
                    Timber.i("order count = $count")
                    view.setOrderItemsCount(count)
                }, {
                    e -> Timber.e(e)
                }))
    }

    override fun clearOrder() {
        pendingOrdersRepo.clearOrder()
    }

    override fun stop() {
        // clear disposes the current subscriptions but leaves the container usable, so start can
        // be called again.
        disposables.clear()
    }

}
