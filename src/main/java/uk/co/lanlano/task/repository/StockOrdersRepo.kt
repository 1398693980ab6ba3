/*
 * Mirrors stock orders and their line items from the stock API into two local tables, and lets the
 * user accept an order. getFromNetwork fetches the stored user's orders, clears both tables,
 * inserts the orders, and then fetches and inserts the items of each order's container.
 * acceptOrder posts status 4 to the server, refreshes the orders, and after one second asks
 * StockRepo to refresh as well. markOrderAccepted writes the same status locally.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.lanlano.task.dao.StockOrderItemsDao
import uk.co.lanlano.task.dao.StockOrdersDao
import uk.co.lanlano.task.database.model.StockOrder
import uk.co.lanlano.task.database.model.StockOrderItem
import uk.co.lanlano.task.network.stock.OrderRequest
import uk.co.lanlano.task.network.stock.StockApi
import uk.co.lanlano.task.storage.StorageManager
import java.util.concurrent.TimeUnit

class StockOrdersRepo(private val stockApi: StockApi,
                      private val stockOrdersDao: StockOrdersDao,
                      private val stockOrderItemsDao: StockOrderItemsDao,
                      private val stockRepo: StockRepo,
                      private val storageManager: StorageManager
) {

    fun getAll(): Single<List<StockOrder>> {
        return stockOrdersDao.getAll().firstOrError()
    }

    fun getPending(): Single<List<StockOrder>> {
        return stockOrdersDao.getPending().firstOrError()
    }

    fun getFromNetwork() {
        // The user id is read from storage under task_user_id. The 300 ms delay sits between the
        // clear and the order insert. Container fetches then run per order through flatMapMaybe,
        // so their item writes may land in any order, and any failure is only logged.
        stockApi.getOrders(storageManager.getInt("task_user_id"), 5)
                .subscribeOn(Schedulers.io())
                .map { (stockOrders) -> stockOrders.map { StockOrder(it) } }
                .doOnSuccess {
                    stockOrdersDao.deleteAll(includingNotSubmitted = true)
                    stockOrderItemsDao.deleteAll(includingNotSubmitted = true)
                }
                .delay(300, TimeUnit.MILLISECONDS)
                .doOnSuccess { stockOrdersDao.bulkInsert(it) }
                .toObservable()
                .flatMap { Observable.fromIterable(it) }
                .flatMapMaybe { stockOrder ->
                    stockApi.getStocksInContainer(stockOrder.containerId, 500)
                            .doOnSuccess {
                                // Each stock row is built with its parent order, tying the item to
                                // that order.
                                val stockOrderItems = it.stocks.map { StockOrderItem(it, stockOrder) }
                                stockOrderItemsDao.bulkInsert(stockOrderItems)
                            }
                }
                .subscribe({ },
                        { error ->
                            Timber.e(error)
                        }
                )
    }

    fun getItems(orderId: Int): Single<List<StockOrderItem>> {
        return stockOrderItemsDao.getAll(orderId).firstOrError()
    }

    fun markOrderAccepted(orderId: Int): Single<StockOrder> {
        // The order is looked up by its id as a string. The rebuilt copy keeps the location,
        // reference, date and container, but sets status to 4.
        return stockOrdersDao.get(orderId.toString()).firstOrError()
                .doOnSuccess {
                    val newOrder = StockOrder(it.id, it.location, it.reference, it.date,
                            status = 4, containerId = it.containerId)
                    stockOrdersDao.update(newOrder)
                }
    }

    fun acceptOrder(orderId: Int): Maybe<Unit> {
        // getFromNetwork starts its own subscription and is not awaited. So the one-second delay
        // before the StockRepo refresh does not wait for the orders to finish reloading.
        return stockApi.updateOrder(orderId, OrderRequest(4))
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // update orders with items from network
                    getFromNetwork()
                }
                .delay(1, TimeUnit.SECONDS)
                .doOnSuccess { stockRepo.getFromNetwork() }
    }
}
