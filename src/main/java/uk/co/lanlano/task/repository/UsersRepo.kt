/*
 * Downloads the paged user list from the task API into the local users table and reads it back.
 * Page one clears the table, and each page is then inserted as it arrives.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.lanlano.task.dao.UsersDao
import uk.co.lanlano.task.database.model.SimpleUser
import uk.co.lanlano.task.network.task.SimpleUserJsonData
import uk.co.lanlano.task.network.task.TaskApi

class UsersRepo(private val taskApi: TaskApi, private val usersDao: UsersDao) {

    fun getFromNetwork() {
        getUsers(1)
            .subscribeOn(Schedulers.io())
            .subscribe({ data ->
                Timber.d("Size = ${data.simpleUsers.size})")
                val usersList = data.simpleUsers.map { SimpleUser(it) }
                usersDao.bulkInsert(usersList)
            }, { error ->
                Timber.e(error)
            })
    }

    /**
     * Recurses through pages until currentPage equals totalPages or totalPages is 0. With
     * totalPages 2, page 1 clears the table and chains page 2, which ends the chain.
     */
    private fun getUsers(index: Int): Observable<SimpleUserJsonData> {
        return taskApi.getUsers(index).toObservable()
            .concatMap { result ->
                if (result.meta.pagination.currentPage == 1) {
                    usersDao.deleteAll(true)
                }
                Timber.d("Pages total = ${result.meta.pagination.totalPages} Current =  ${result.meta.pagination.currentPage}")

                if (result.meta.pagination.currentPage != result.meta.pagination.totalPages && result.meta.pagination.totalPages != 0) {
                    Observable.just(result)
                        .concatWith(getUsers(result.meta.pagination.currentPage + 1))
                } else {
                    Observable.just(result)
                }
            }
    }

    /**
     * Emits the first DAO result, or an error if the stream completes without emitting.
     */
    fun getAll(): Single<List<SimpleUser>> {
        return usersDao.getAll().firstOrError()
    }
}
