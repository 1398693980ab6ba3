/*
 * Stores outgoing HTTP requests and sends those still waiting to the reach API. postAllPending
 * reads one snapshot of the stored submissions and keeps those whose submittedDate is empty. For
 * each one it builds a JSON body and starts a PUT or POST in its own subscription. When a request
 * succeeds, updateSubmission saves a copy stamped with the current time, so that entry is skipped
 * on later runs. The remaining methods pass straight through to HttpSubmissionsDao.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import timber.log.Timber
import uk.co.lanlano.task.dao.HttpSubmissionsDao
import uk.co.lanlano.task.database.model.HttpSubmission
import uk.co.lanlano.task.network.reach.ReachApi
import uk.co.lanlano.task.util.DateUtil

class HttpSubmissionRepo(private val reachApi: ReachApi, private val httpSubmissionsDao: HttpSubmissionsDao) {
    /**
     * The returned list holds the bodies built, not server replies; it can complete before any
     * request finishes, and request errors are only logged. Methods other than PUT and POST still
     * add a body but send nothing.
     */
    fun postAllPending(): Single<List<RequestBody>> {
        return httpSubmissionsDao.getAll()
                .firstOrError()
                .toObservable()
                .flatMap { Observable.fromIterable(it) }
                .filter { it.submittedDate.isEmpty() }
                .flatMapSingle { submission ->

                    Single.just(RequestBody.create(MediaType.parse("application/json"), submission.jsonPayload))
                            .doOnSuccess { body ->

                                when(submission.method) {
                                    "PUT" -> reachApi
                                            .putSubmission(submission.url, body)
                                            .subscribe(updateSubmission(submission), { Timber.e(it) })
                                    "POST" -> reachApi
                                            .postSubmission(submission.url, body)
                                            .subscribe(updateSubmission(submission), { Timber.e(it) })
                                }
                            }
                }
                .toList()
    }

    /**
     * Rebuilds the record with every field unchanged except submittedDate, which is set to now in
     * "yyyy-MM-dd HH:mm:ss" form.
     */
    private fun updateSubmission(submission: HttpSubmission): (Unit) -> Unit {
        return {
            val updatedSubmission = HttpSubmission(
                    submission.id,
                    submission.url,
                    submission.method,
                    submission.jsonPayload,
                    submission.timestamp,
                    DateUtil.getDateNow("yyyy-MM-dd HH:mm:ss"))
            Timber.i("update")
            httpSubmissionsDao.update(updatedSubmission)
        }
    }

    fun addSubmission(httpSubmission: HttpSubmission) = httpSubmissionsDao.insert(httpSubmission)

    fun deleteOld() = httpSubmissionsDao.deleteOld()

    /**
     * firstOrError takes the DAO's first emission and fails if the stream completes without one.
     */
    fun getByUrl(url: String): Single<List<HttpSubmission>> { return httpSubmissionsDao.getByUrl(url).firstOrError() }

    /**
     * The numeric id is passed to the DAO as a string.
     */
    fun getById(i: Int): Single<HttpSubmission> { return httpSubmissionsDao.get(i.toString()).firstOrError() }
}
