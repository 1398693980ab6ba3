/*
 * Wraps CatalogItemsDao to keep the items of a pending order. Items are stored per contract,
 * searched by name within a contract, and counted.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Observable
import io.reactivex.Single
import uk.co.lanlano.task.dao.CatalogItemsDao
import uk.co.lanlano.task.database.model.CatalogItem

class PendingOrdersRepo(private val catalogItemsDao: CatalogItemsDao) {

    fun search(name: String, contractId: Int): Observable<List<CatalogItem>> {
        return catalogItemsDao.getByNameAndContract(name, contractId)
    }

    fun addItem(item: CatalogItem) = catalogItemsDao.insert(item)

    fun removeItem(itemId: Int, contractId: Int) = catalogItemsDao.delete(itemId, contractId)

    fun getOrderCount(): Observable<Int> = catalogItemsDao.getCount()

    /**
     * Takes the DAO's first list, or an empty list if it completes without emitting.
     */
    fun getItems(): Single<List<CatalogItem>> { return catalogItemsDao.getAll().first(listOf()) }

    fun clearOrder() { catalogItemsDao.deleteAll(true) }
}
