/*
 * Keeps the local stock table in step with the stock API and answers stock queries from it. The
 * paged user stock load fetches each page in turn and clears the table when page one arrives,
 * before inserting anything. The lookup by serial adds one row tagged with an appointment and
 * reports the outcome over the event bus. Reads go straight to the DAO, and single-shot results
 * take the first emission of its streams.
 */
package uk.co.lanlano.task.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.squareup.otto.Bus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import timber.log.Timber
import uk.co.lanlano.task.dao.StockDao
import uk.co.lanlano.task.database.model.Stock
import uk.co.lanlano.task.event.GetStockItemEvent
import uk.co.lanlano.task.network.stock.StockApi
import uk.co.lanlano.task.network.stock.StockJson
import uk.co.lanlano.task.network.stock.StockResponse
import uk.co.lanlano.task.network.task.TaskApi
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.util.DateUtil
import uk.co.lanlano.task.util.FileUtil
import java.util.concurrent.TimeUnit

class StockRepo(
    private val context: Context,
    private val stockApi: StockApi,
    private val taskApi: TaskApi,
    private val stockDao: StockDao,
    private val storageManager: StorageManager,
    private val gson: Gson,
    private val bus: Bus
) {

    /**
     * Starts at page 1 with the saved user id. Each page is converted and inserted as it arrives,
     * so rows build up across pages after the page-one clear.
     */
    fun getFromNetwork() {
         getUserStock(storageManager.getInt("task_user_id"), 1)
            .subscribeOn(Schedulers.io())
            .map { data -> data.stocks.map { Stock(it) } }
            .subscribe({ stockList ->
                Timber.d("List size = ${stockList.size}")
                stockDao.bulkInsert(stockList)
            }, { error -> Timber.e(error) })
    }

    /**
     * The caller learns the result only through bus events. The filter posts "Error" or "Item not
     * found" and drops the response, so the success branch runs only after the first stock in the
     * response was inserted.
     */
    fun getFromNetwork(serial: String, appointmentId: String) {
        stockApi.getStockItem(serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { checkStockItemResponse(it) }
            .observeOn(Schedulers.io())
            .doOnSuccess { response ->
                val stockItem = response.body()!!.stocks[0]
                val dateNow = DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss")
                stockDao.insert(Stock(stockItem, appointmentId, dateNow))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                bus.post(GetStockItemEvent("Stock item found"))
            }, { error ->
                Timber.e(error)
                bus.post(GetStockItemEvent("Error"))
            })
    }

    /**
     * Runs on the main thread because of the preceding observeOn, so its bus posts happen there. A
     * failed response or missing body counts as an error, and an empty stock list counts as not
     * found.
     */
    private fun checkStockItemResponse(response: Response<StockResponse>): Boolean {
        if (!response.isSuccessful || response.body() == null) {
            bus.post(GetStockItemEvent("Error"))
            return false
        } else if (response.body()!!.stocks.isEmpty()) {
            bus.post(GetStockItemEvent("Item not found"))
            return false
        }
        return true
    }

    /**
     * Replaces the whole table with the asset list. If the JSON fails to parse, getFromJson
     * returns an empty list and the table ends up empty.
     */
    private fun getFromAssets() {
        stockDao.deleteAll(true)
        stockDao.bulkInsert(getFromJson())
    }

    private fun getDummyStock() {
        taskApi.getStubStock()
            .subscribeOn(Schedulers.io())
            .filter { response -> response.isSuccessful }
            .map { response -> response.body()!!.map { Stock(it) } }
            .subscribe({ stockList ->
                stockDao.bulkInsert(stockList)
            }, { error -> Timber.e(error) })
    }

    /**
     * Fetches pages of 300, each delayed 3 seconds, and recurses until the last page. With
     * totalPages 3, page 1 clears the table and chains page 2, then page 3 ends the chain. A
     * totalPages of 0 stops after the first page.
     */
    private fun getUserStock(userId: Int, page: Int): Observable<StockResponse> {
        return stockApi.getUserStock(userId, 300, page)
            .toObservable()
            .delay(3, TimeUnit.SECONDS, Schedulers.io())
            .concatMap { data ->
                if (data.meta.pagination.currentPage == 1) {
                    stockDao.deleteAll(true)
                }
                if (data.meta.pagination.currentPage != data.meta.pagination.totalPages &&
                    data.meta.pagination.totalPages != 0
                ) {
                    Observable.just(data)
                        .concatWith(getUserStock(userId, data.meta.pagination.currentPage + 1))
                } else {
                    Observable.just(data)
                }
            }
    }

    /**
     * An empty serial returns every row instead of a pattern match.
     */
    fun search(serial: String): Observable<List<Stock>> {
        return if (serial.isEmpty()) {
            stockDao.getAll()
        } else {
            stockDao.getSerialLike(serial)
        }
    }

    /**
     * Takes only the first emission of the DAO stream and errors if the stream completes without
     * emitting.
     */
    fun getBySerial(serial: String): Single<List<Stock>> {
        return stockDao.getBySerial(serial).firstOrError()
    }

    /**
     * Malformed JSON is logged and yields an empty list instead of throwing.
     */
    fun getFromJson(): List<Stock> {
        val jsonString = FileUtil.getJsonFromAssets(context, "stock.json")
        val stockList = ArrayList<StockJson>()
        try {
            val resultList = gson.fromJson(jsonString, object : TypeToken<List<StockJson>>() {}.type) as
                    List<StockJson>
            stockList.addAll(resultList)
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
        }

        return stockList.map { Stock(it) }
    }

    fun getSmets2(appointmentId: String, itemClass: Int) = stockDao.getSmets2(appointmentId, itemClass)
}
