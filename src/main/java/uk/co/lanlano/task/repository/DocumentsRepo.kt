package uk.co.lanlano.task.repository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.lanlano.task.dao.DocumentsDao
import uk.co.lanlano.task.database.model.Document
import uk.co.lanlano.task.network.task.TaskApi
import uk.co.lanlano.task.network.task.model.DocumentsResponse
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DocumentsRepo @Inject constructor(private val taskApi: TaskApi,
                     private val documentsDao: DocumentsDao) {

    val fromNetwork: Unit
        get() {
            // Reading this property starts the download as a side effect and returns nothing; the
            // first page clears the table, so the stored documents are replaced by all the pages.
            getPageAndNext(1)
                    .subscribeOn(Schedulers.io())
                    .doOnNext{ if (it.meta.pagination.currentPage == 1) documentsDao.deleteAll(true) }
                    .map { it.documents.map { document -> Document(document) } }
                    .subscribe({ documentsDao.bulkInsert(it) }, { Timber.e(it) })
        }

    // Emits this page, then the following pages in order until the last one
    private fun getPageAndNext(page: Int): Observable<DocumentsResponse> {
        return taskApi.getDocuments(page)
                .toObservable()
                .delay(1, TimeUnit.SECONDS, Schedulers.io())
                .concatMap {
                    // A totalPages of 0 ends paging after this response, so a page reporting zero
                    // pages is not followed by another request.
                    if (it.meta.pagination.currentPage != it.meta.pagination.totalPages && it.meta.pagination.totalPages != 0) {
                        // concatWith keeps the pages in order and only requests the next one after
                        // this one completes.
                        Observable.just(it).concatWith(getPageAndNext(it.meta.pagination.currentPage.inc()))
                    } else {
                        Observable.just(it)
                    }
                }
    }

    fun getAll(): Observable<List<Document>> {
        return documentsDao.getAll()
    }
}
