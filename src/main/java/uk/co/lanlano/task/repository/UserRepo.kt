/*
 * Loads the current user and their contracts from the two APIs. It saves the user id and name to
 * storage and keeps a local contract table, which readers query through the DAO.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.lanlano.task.dao.UserContractsDao
import uk.co.lanlano.task.database.model.UserContract
import uk.co.lanlano.task.network.stock.StockApi
import uk.co.lanlano.task.network.task.TaskApi
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.ui.appointments.model.User

class UserRepo(
    private val taskApi: TaskApi,
    private val stockApi: StockApi,
    private val userContractsDao: UserContractsDao,
    private val storageManager: StorageManager
) {

    /**
     * Looks up the user by the stored id. On success it writes the returned id and name back, so
     * later calls use the server's values.
     */
    fun getUser(): Maybe<User> {
        return taskApi.getUser(storageManager.getInt("task_user_id"))
            .map { User(it) }
            .doOnSuccess { user ->
                storageManager.saveInt("task_user_id", user.id)
                storageManager.saveString("task_user_name", user.name)
            }
    }

    /**
     * Only successful responses pass. All stored contracts are deleted before the new list is
     * inserted, so the table holds just the latest response.
     */
    fun getStockUser() {
        val userId = storageManager.getInt("task_user_id")
        stockApi.getUser(userId)
            .subscribeOn(Schedulers.io())
            .filter { response -> response.isSuccessful }
            .subscribe({ response ->
                val contractList = ArrayList<UserContract>()
                response.body()!!.data.contracts.forEach {
                    contractList.add(UserContract(userId, it.id, it.name, it.shared))
                }
                userContractsDao.deleteAll(true)
                userContractsDao.bulkInsert(contractList)
            }, { error ->
                Timber.e(error)
            })
    }

    fun getUserContracts(): Single<List<UserContract>> = userContractsDao.getAll().firstOrError()
}
