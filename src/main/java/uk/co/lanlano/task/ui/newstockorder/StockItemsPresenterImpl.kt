/*
 * Drives a searchable list of catalog items for one contract. Search terms go through a subject
 * into repository queries, and the latest result reaches the view on the main thread. Quantity
 * edits go straight to the pending-order repository, and detail requests are posted on the event
 * bus. start() must run before search() for results to arrive, and stop() ends the search stream.
 */
package uk.co.lanlano.task.ui.newstockorder

import android.view.View
import com.squareup.otto.Bus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import uk.co.lanlano.task.database.model.CatalogItem
import uk.co.lanlano.task.event.ShowStockItemDetails
import uk.co.lanlano.task.repository.PendingOrdersRepo
import uk.co.lanlano.task.repository.StockItemsRepo

class StockItemsPresenterImpl(
    private val view: StockItemsView,
    private val contractId: Int,
    private val contractName: String,
    private val stockItemsRepo: StockItemsRepo,
    private val pendingOrdersRepo: PendingOrdersRepo,
    private val bus: Bus
) : StockItemsPresenter {

    private val disposables = CompositeDisposable()
    private val allItems = arrayListOf<CatalogItem>()
    /**
     * A PublishSubject does not replay, so a term emitted while nothing is subscribed is dropped.
     */
    private val onSearch = PublishSubject.create<String>()

    override fun start() {
        initializeSearchListener()
        // The listener is attached first so that this empty term reaches a subscriber and loads
        // the initial list.
        search("")
    }

    private fun initializeSearchListener() {
        disposables.add(onSearch
            .switchMap {
                pendingOrdersRepo.search(it, contractId)
                    .doOnError { e: Throwable -> Timber.e(e) }
                    .onErrorResumeNext(Observable.empty())
            }
            .doOnNext {
                Timber.i("count = ${it.size}")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                allItems.clear()
                allItems.addAll(it)
                view.setStockItems(it)
            }, {
                Timber.e(it)
            })
        )
    }

    override fun stop() {
        // clear() rather than dispose() keeps the container usable, so a later start() can
        // subscribe again.
        disposables.clear()
    }

    override fun search(name: String) {
        onSearch.onNext(name)
        Timber.i(" disposables = ${disposables.size()}")
    }

    override fun addItem(catalogItem: CatalogItem) {
        addItemToOrder(catalogItem)
    }

    override fun removeItem(catalogItem: CatalogItem) {
        pendingOrdersRepo.removeItem(catalogItem.itemId, contractId)
    }

    override fun quantityChanged(catalogItem: CatalogItem) {
        if (catalogItem.quantity == 0) {
            // A quantity of zero removes the item from the order, and any other value goes through
            // addItem.
            removeItem(catalogItem)
        } else {
            addItemToOrder(catalogItem)
        }
    }

    private fun addItemToOrder(catalogItem: CatalogItem) {
        pendingOrdersRepo.addItem(catalogItem)
    }

    override fun showItem(catalogItem: CatalogItem, view: View) {
        bus.post(ShowStockItemDetails(catalogItem, view))
    }
}
