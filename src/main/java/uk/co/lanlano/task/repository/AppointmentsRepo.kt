/*
 * Fills the appointments table from the fusion RPC endpoint, one request per day, after clearing
 * future rows. getFromDatabase reads back a date window and inserts divider entries headed Today,
 * Tomorrow or a friendly date. It zips that list with incomplete appointments, which go first
 * under an "Incomplete" divider. A bundled JSON asset and the task API are other sources whose
 * rows are re-dated before insert.
 */
package uk.co.lanlano.task.repository

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.Objects

import timber.log.Timber

import uk.co.lanlano.task.dao.AppointmentsDao
import uk.co.lanlano.task.dao.FormAnswersDao
import uk.co.lanlano.task.dao.PicturesDao
import uk.co.lanlano.task.network.fusion.FusionApi
import uk.co.lanlano.task.network.fusion.model.AppointmentsRequest
import uk.co.lanlano.task.network.task.TaskApi
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.ui.appointments.model.Appointment
import uk.co.lanlano.task.util.DateUtil
import uk.co.lanlano.task.util.FileUtil

class AppointmentsRepo(
    private val context: Context,
    private val appointmentsDao: AppointmentsDao,
    private val fusionApi: FusionApi,
    private val taskApi: TaskApi,
    private val storageManager: StorageManager,
    private val picturesDao: PicturesDao,
    private val formAnswersDao: FormAnswersDao,
    private val gson: Gson
) : AppointmentRepo {

    companion object {
        /**
         * Appended per request to the stored "fusion_url" value.
         */
        const val ENDPOINT = "services/rpc/1.0/task/getAppointmentsForDateAndEngineer/"
    }

    override fun getFromNetwork() {
        getFromFusion()
    }

    /**
     * Mutates the given objects, for example with 7 items, indices 0 to 4 get today and 5 to 6 get
     * tomorrow.
     */
    private fun getFromAssets(appointments: List<Appointment>) {
        val dateNow = Calendar.getInstance()
        val todayDateCreated = DateUtil.getDateString(dateNow, "yyyy-MM-dd")
        // Today's string must be taken before this shift, since the same Calendar is reused.
        dateNow.add(Calendar.DATE, 1)

        val tomorrowCreated = DateUtil.getDateString(dateNow, "yyyy-MM-dd")

        for (i in appointments.indices) {
            if (i < 5)
                appointments[i].date = todayDateCreated
            else
                appointments[i].date = tomorrowCreated
        }


        appointmentsDao.bulkInsert(appointments)
    }

    /**
     * Malformed JSON is logged and yields an empty list, but a null parse result throws from
     * requireNonNull uncaught.
     */
    private fun getFromJson(): List<Appointment> {
        val json = FileUtil.getJsonFromAssets(context, "appointments.json")
        val appointments = ArrayList<Appointment>()
        try {
            appointments.addAll(Objects.requireNonNull(
                    gson.fromJson<List<Appointment>>(json, object : TypeToken<List<Appointment>>() {

                    }.type)))
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
        }

        return appointments
    }

    /**
     * Unsuccessful responses are dropped by the filter without reaching the error handler.
     */
    private fun getFromTask() {
        taskApi.getAppointments().subscribeOn(Schedulers.io())
                .filter { response -> response.isSuccessful }
                .subscribe(
                        { response -> getFromAssets(response.body()!!) },
                        { throwable -> Timber.e(throwable) }
                )
    }

    private fun getFromFusion() {

        // Runs on the calling thread, before any request below is subscribed.
        appointmentsDao.deleteAllFuture()

        // flatMapMaybe runs the per-date requests concurrently, so batches may insert in any
        // order, and one failing request ends the whole stream.
        Observable.fromIterable(DateUtil.getDatesFromToday(storageManager.getInt("NUM_APPOINTMENT_DAYS")))
                .subscribeOn(Schedulers.io())
                .flatMapMaybe { date ->
                    val baseUrl = storageManager.getString("fusion_url")
                    val url = baseUrl + ENDPOINT
                    fusionApi.getAppointmentsNew(url, AppointmentsRequest(date))
                }
                .filter { response -> response.isSuccessful }
                .map { response -> response.body()!!.appointments }
                .doOnNext { appointments -> Timber.i("get appointments size =  " + appointments.size) }
                .subscribe(
                        { appointments -> appointmentsDao.bulkInsert(appointments) },
                        { throwable -> Timber.e(throwable) }
                )
    }

    /**
     * Zip emits only once both the dated list and the incomplete list have a new value, pairing
     * them one to one.
     */
    override fun getFromDatabase(): Observable<List<Appointment>> {

        val dateNow = DateUtil.getDateNow("yyyy-MM-dd")

        val observable = appointmentsDao.getByDate(dateNow,
                DateUtil.getDateFromToday(storageManager.getInt("NUM_APPOINTMENT_DAYS")))
                .subscribeOn(Schedulers.io())
                .map { appDates -> addDateDivider(appDates) }
                .zipWith(appointmentsDao.getIncomplete(dateNow),
                        BiFunction { incompleteAppointments, appointments -> mergeAppointments(appointments, incompleteAppointments) })

        return observable
    }

    fun deleteOld() {
        appointmentsDao.deleteOld()
    }

    /**
     * With 2 incomplete and 3 dated items, the result is the divider, the 2 incomplete items, then
     * the 3 dated items, for 6 entries; with none incomplete, the dated list is returned as is.
     */
    private fun mergeAppointments(incompleteAppointments: List<Appointment>, appointments: List<Appointment>): List<Appointment> {
        return if (!incompleteAppointments.isEmpty()) {
            val mergedList = ArrayList<Appointment>()

            mergedList.addAll(addIncompleteFlag(incompleteAppointments))
            addIncompleteDivider(mergedList)
            mergedList.addAll(appointments)

            mergedList
        } else {
            appointments
        }
    }

    /**
     * Sets the flag in place on the caller's objects.
     */
    private fun addIncompleteFlag(incompleteAppointments: List<Appointment>): List<Appointment> {
        for (appointment in incompleteAppointments) {
            appointment.isIncomplete = true
        }
        return incompleteAppointments
    }

    /**
     * Inserts at index 0, so it must run after the incomplete items are added to sit above them.
     */
    private fun addIncompleteDivider(incompleteAppointments: MutableList<Appointment>) {
        val dummy = Appointment()
        dummy.dividerTitle = "Incomplete"
        dummy.isDivider = true
        incompleteAppointments.add(0, dummy)
    }

    /**
     * Expects input grouped by date; a date that reappears later gets a second divider. For dates
     * [A,A,B,C], the output is [dA,A,A,dB,B,dC,C].
     */
    private fun addDateDivider(appointments: List<Appointment>): List<Appointment> {
        if (appointments.isEmpty())
            return appointments

        val newList = ArrayList<Appointment>()
        newList.addAll(appointments)

        var dateCreated = newList[0].date

        newList.add(0, createDateDummyAppointment(dateCreated))

        var j = 0

        for (i in appointments.indices) {
            if (appointments[i].date != dateCreated) {
                dateCreated = appointments[i].date

                // j counts dividers already inserted, so original index i sits at i+j; the
                // pre-increment counts this one first. B at i=2 goes in at 3 and C at i=3 goes in
                // at 5.
                newList.add(i + ++j, createDateDummyAppointment(dateCreated))
            }
        }

        return newList
    }

    /**
     * Matches on plain string equality with today and tomorrow; any other date uses DateUtil's
     * friendly form.
     */
    private fun createDateDummyAppointment(date: String): Appointment {

        val todayDate = DateUtil.getDateNow("yyyy-MM-dd")
        val tomorrowDate = DateUtil.getDateFromToday(1)

        val dividerTitle: String
        if (date == todayDate)
            dividerTitle = "Today"
        else if (date == tomorrowDate)
            dividerTitle = "Tomorrow"
        else
            dividerTitle = DateUtil.getFriendlyDate(date)

        val dummy = Appointment()
        dummy.dividerTitle = dividerTitle
        dummy.isDivider = true
        return dummy
    }

    fun getAppointment(appointmentId: String): Observable<Appointment> {
        return appointmentsDao.get(appointmentId)
    }

    /**
     * Returns a plain Appointment rather than a stream.
     */
    fun getAppointmentBlocking(appointmentId: String): Appointment {
        return appointmentsDao.getBlocking(appointmentId)
    }

    /**
     * Takes the first emission only; if the source completes empty, firstOrError raises
     * NoSuchElementException, which is logged.
     */
    fun resetAppointment(appointmentId: String) {
        appointmentsDao.get(appointmentId).subscribeOn(Schedulers.io()).firstOrError().subscribe(
                { appointment ->
                    appointment.workState = 0
                    appointmentsDao.update(appointment)
                },
                { throwable -> Timber.e(throwable) }
        )
    }
}
