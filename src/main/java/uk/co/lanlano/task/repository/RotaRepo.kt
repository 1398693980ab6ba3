/*
 * Fetches the user's rota from the network and replaces the locally stored rota days with it,
 * while readers watch the stored days through the DAO. getFromNetwork asks the API for the days
 * from today to the rota end date, using the user id kept under task_user_id, and hands a
 * successful reply to save on an IO thread; failures are only logged. save turns each entry into a
 * Rota holding at most two shifts, then clears the table, inserts the new days and updates the
 * show-patches flag for a date from DateUtil.
 */
package uk.co.lanlano.task.repository

import android.content.Context

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import uk.co.lanlano.task.dao.RotaDao
import uk.co.lanlano.task.database.model.Rota
import uk.co.lanlano.task.database.model.Shift
import uk.co.lanlano.task.network.task.RotasJson
import uk.co.lanlano.task.network.task.TaskApi
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.util.DateUtil

class RotaRepo(private val context: Context,
               private val rotaDao: RotaDao,
               private val taskApi: TaskApi,
               private val storageManager: StorageManager,
               private val gson: Gson
) {

    /**
     * The returned subscription is discarded, so the request cannot be cancelled from here;
     * callers get no result and see changes only through getAll.
     */
    fun getFromNetwork() {

        taskApi.getUserRota(
                storageManager.getInt("task_user_id"),
                DateUtil.getDateNow("yyyy-MM-dd"),
                DateUtil.getToRotaEndDate()
        ).subscribeOn(Schedulers.io())
                .subscribe({ data -> save(data.rotasJson, false) },
                        { e -> Timber.e(e) })
    }

    /**
     * showPatch is written into every Rota built here, and getFromNetwork always passes false; the
     * updateShowPatches call at the end runs after the insert.
     */
    private fun save(rotasJson: List<RotasJson>, showPatch: Boolean) {

        val rotas = mutableListOf<Rota>()

        // A null field in any entry stops the loop there, and nothing is saved, so the stored days
        // stay as they were.
        try {
            rotasJson.forEach { rota ->

                val shifts: MutableList<Shift> = mutableListOf()

                // Only the first two shift entries are kept; a day with zero entries is saved with
                // an empty shift list.
                val rotaToSave = when (rota.rotas.size) {
                    // For example, an entry with one shift gives a Rota with one Shift; isWeekend
                    // 1 maps to true and any other value maps to false.
                    1 -> {

                        shifts.add(Shift(rota.rotas[0]))

                        Rota(
                                rota.date,
                                rota.day,
                                rota.month,
                                rota.weekDay,
                                rota.isWeekend == 1,
                                showPatch,
                                shifts)
                    }
                    2 -> {
                        shifts.add(Shift(rota.rotas[0]))
                        shifts.add(Shift(rota.rotas[1]))

                        Rota(
                                rota.date,
                                rota.day,
                                rota.month,
                                rota.weekDay,
                                rota.isWeekend == 1,
                                showPatch,
                                shifts)
                    }
                    else -> {
                        // For sizes one and two, this branch gives the same list as the branches
                        // above.
                        rota.rotas.take(2).forEach { shifts.add(Shift(it)) }

                        Rota(
                                rota.date,
                                rota.day,
                                rota.month,
                                rota.weekDay,
                                rota.isWeekend == 1,
                                showPatch,
                                shifts)
                    }
                }

                rotas.add(rotaToSave)
            }
        } catch (e: NullPointerException) {
            // Only NullPointerException is caught here; other exceptions thrown from save
            // propagate into the onNext lambda in getFromNetwork, where RxJava routes them to the
            // error handler that logs them.
            Timber.e(e)
            return
        }

        // The table is wiped and refilled only when every entry was parsed.
        rotaDao.deleteAll(true)
        // This runs after deleteAll, so the table holds only the days from this fetch.
        rotaDao.bulkInsert(rotas)
        // This runs after the insert, so the flag update also reaches the new rows.
        rotaDao.updateShowPatches(DateUtil.getShowPatchesDate())
    }

    /**
     * Reading never starts a fetch, so callers that need fresh days must call getFromNetwork
     * separately.
     */
    fun getAll(): Observable<List<Rota>> {
        return rotaDao.getAll()
    }
}
