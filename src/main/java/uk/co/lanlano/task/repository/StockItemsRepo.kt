/*
 * Keeps the local stock-item and item-contract tables in step with a paged stock API.
 * getFromNetwork runs a recursive page fetch on the io scheduler. The first page clears both
 * tables, and then every page is written as items plus one contract row per item contract. getAll
 * reads back the items for one contract from the DAO stream. Two private loaders fill only the
 * item table instead, one from a bundled JSON asset and one from a stub endpoint; each deletes the
 * items just before inserting.
 */
package uk.co.lanlano.task.repository

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.lanlano.task.dao.ItemContractsDao
import uk.co.lanlano.task.dao.StockItemsDao
import uk.co.lanlano.task.database.model.ItemContract
import uk.co.lanlano.task.database.model.StockItem
import uk.co.lanlano.task.network.stock.StockApi
import uk.co.lanlano.task.network.stock.StockItemJson
import uk.co.lanlano.task.network.stock.StockItemsResponse
import uk.co.lanlano.task.network.task.TaskApi
import uk.co.lanlano.task.util.FileUtil
import java.util.concurrent.TimeUnit

class StockItemsRepo(private val context: Context,
                     private val stockApi: StockApi,
                     private val taskApi: TaskApi,
                     private val stockItemsDao: StockItemsDao,
                     private val itemContractsDao: ItemContractsDao
) {

    fun getFromNetwork() {
        // Each page is stored as soon as it arrives. If a later page fails, the pages already
        // received stay stored and the error is only logged.
        getStockItems()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { (stockItems) ->
                            Timber.d("number of items = ${stockItems.size}")
                            // The response's first component is that page's item list. Items and
                            // their contracts are written separately for every page.
                            stockItemsDao.bulkInsert(stockItems.map { StockItem(it) })
                            bulkInsertItemContracts(stockItems)
                        },
                        { error ->
                            Timber.e(error)
                        })
    }

    /**
     * Flattens each item's contracts into rows keyed by the item id. An item with three contracts
     * yields three rows, and an item with none yields none.
     */
    private fun bulkInsertItemContracts(stockItems: List<StockItemJson>) {
        val itemContracts = ArrayList<ItemContract>()
        stockItems.forEach { stockItem ->
            stockItem.data.contracts.forEach { contract ->
                itemContracts.add(ItemContract(stockItem.id, contract.id, contract.name, contract.shared))
            }
        }

        itemContractsDao.bulkInsert(itemContracts)
    }

    // Fetches the given page and recursively appends the following pages until the last one
    private fun getStockItems(page: Int = 1): Observable<StockItemsResponse> {
        // Each response is held for three seconds before it is handled. The clear on page 1 runs
        // inside concatMap before page 1 is emitted, so the old rows are gone before any new ones
        // are written. Recursion stops when the current page equals the total or the total is 0.
        // For example, with totalPages 3 the chain emits pages 1, 2 and 3 in order, and page 3
        // requests nothing further.
        return stockApi.getStockItems(page)
                .toObservable()
                .delay(3, TimeUnit.SECONDS, Schedulers.io())
                .concatMap {
                    if (it.meta.pagination.currentPage == 1) {
                        stockItemsDao.deleteAll(includingNotSubmitted = true)
                        itemContractsDao.deleteAll(includingNotSubmitted = true)
                    }
                    if (it.meta.pagination.currentPage != it.meta.pagination.totalPages && it.meta.pagination.totalPages != 0) {
                        Observable.just(it).concatWith(getStockItems(it.meta.pagination.currentPage + 1))
                    } else {
                        Observable.just(it)
                    }
                }
    }

    fun getAll(contractId: Int): Single<List<StockItem>> {
        // Only the first list the DAO emits is taken, so later table changes are not seen by this
        // Single.
        return stockItemsDao.getByContract(contractId).firstOrError()
    }

    /**
     * uses stock_items.json from assets
     */
    private fun getFromAssets() {

        val listType = object : TypeToken<ArrayList<StockItemJson>>() {}.type
        val gson = GsonBuilder().create()
        val json = FileUtil.getJsonFromAssets(context, "stock_items.json")
        // Malformed JSON is logged and treated as an empty list. The item table below is still
        // cleared in that case.
        val stockItems: List<StockItemJson> = try {
            gson.fromJson(json, listType)
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            emptyList()
        }

        val items = stockItems.map { StockItem(it) }

        // The old items are deleted right before the new ones are inserted.
        stockItemsDao.deleteAll(includingNotSubmitted = true)
        stockItemsDao.bulkInsert(items)
    }

    private fun getNetworkStub() {
        taskApi.getStubStockItems()
                .subscribeOn(Schedulers.io())
                .filter { it.isSuccessful }
                .map { it.body()!!.map { StockItem(it) } }
                .subscribe(
                        { stockItems ->
                            stockItemsDao.deleteAll(includingNotSubmitted = true)
                            stockItemsDao.bulkInsert(stockItems)
                        },
                        { error ->
                            Timber.e(error)
                        })
    }

}
