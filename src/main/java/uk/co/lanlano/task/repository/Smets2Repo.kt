/*
 * Keeps the local Smets2 requests and logs for an appointment in line with the S2 service, and
 * creates the first set of requests for an appointment. getS2Appointment fetches the appointment
 * at a log level read from storage and records the sync time on any successful response. For the
 * first appointment in the body, it also updates local request statuses and stores that
 * appointment's logs. Status updates run as a separate subscription held in disposables, which
 * stop clears. createRequests reads the stored appointment and inserts the requests built for its
 * job type and supplier; the other public methods pass straight through to the DAOs.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

import timber.log.Timber

import uk.co.lanlano.task.dao.AppointmentsDao
import uk.co.lanlano.task.dao.Smets2LogDao
import uk.co.lanlano.task.dao.Smets2RequestDao
import uk.co.lanlano.task.database.model.Smets2Log
import uk.co.lanlano.task.database.model.Smets2Request
import uk.co.lanlano.task.network.s2.S2Api
import uk.co.lanlano.task.network.s2.S2AppointmentDataJson
import uk.co.lanlano.task.network.s2.S2RequestJson
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.ui.appointments.model.Appointment
import uk.co.lanlano.task.ui.smets2.RequestsHelper

class Smets2Repo(private val smets2RequestDao: Smets2RequestDao,
                 private val smets2LogDao: Smets2LogDao,
                 private val appointmentsDao: AppointmentsDao,
                 private val s2Api: S2Api,
                 private val requestsHelper: RequestsHelper,
                 private val storageManager: StorageManager) : RxRepo {

    /**
     * This holds only the subscriptions started by updateRequestStatus; clear() in stop disposes
     * them, and the container can still take new ones afterwards.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    fun getRequests(appointmentId: String): Observable<List<Smets2Request>> {
        return smets2RequestDao.getByAppointment(appointmentId)
    }

    fun getRequestsInProgress(appointmentId: String): Observable<List<Smets2Request>> {
        return smets2RequestDao.getInProgress(appointmentId)
    }

    /**
     * Nothing runs until the caller subscribes. A failed HTTP response, or a body without
     * appointmentData, ends the Maybe empty instead of with an error. The sync time is saved
     * before the body check, so a successful reply with no data still counts as a sync.
     */
    fun getS2Appointment(appointmentId: String): Maybe<Response<S2AppointmentDataJson>> {
        return getS2Url(appointmentId)
                .subscribeOn(Schedulers.io())
                .filter { isSuccessful(it) }
                .doOnSuccess { storageManager.saveLong("last_smets2_sync", System.currentTimeMillis()) }
                .filter { it.body()?.appointmentData != null }
                .doOnSuccess { response ->
                    val appointmentData = response.body()!!.appointmentData
                    // An empty list leaves local data untouched, and any entries after the first
                    // are ignored.
                    if (response.body()!!.appointmentData.isNotEmpty()) {
                        Timber.tag("S2").log(10, "GET S2 requests = ${appointmentData[0].requests.size} - request logs = ${appointmentData[0].requestLogsJson.size}")
                        updateRequestStatus(appointmentData[0].requests, appointmentData[0].appointmentId)
                        // Each log is tagged with the appointment id from the response, not with
                        // the id that was requested.
                        saveLogs(appointmentData[0].requestLogsJson.map { Smets2Log(appointmentData[0].appointmentId, it) })
                    }
                }
    }

    private fun getS2Url(appointmentId: String): Maybe<Response<S2AppointmentDataJson>> {
        val storageLevel = storageManager.getInt("S2_LOG_LEVEL")
        // A level of 0 selects the call without a level; any other value is sent as the level.
        return when (storageLevel == 0) {
            true -> s2Api.getAppointment(appointmentId)
            false -> s2Api.getAppointmentWithLevel(appointmentId, storageLevel)
        }
    }

    /**
     * The HTTP message is logged both untagged and under the S2 tag before the response is
     * filtered out.
     */
    private fun isSuccessful(response: Response<S2AppointmentDataJson>): Boolean {
        if (!response.isSuccessful) {
            Timber.e(response.message())
            Timber.tag("S2").log(10, response.message())
            return false
        }
        return true
    }

    fun updateRequestsNotInProgress(appointmentId: String, requestType: Int, status: Int) {
        smets2RequestDao.updateRequestsNotInProgress(appointmentId, requestType, status)
    }

    private fun updateRequestStatus(requests: List<S2RequestJson>, appointmentId: String) {
        // firstOrError takes a single emission of the observable query and then ends the
        // subscription; an empty stream becomes an error, which is only logged.
        disposables.add(smets2RequestDao.getByAppointment(appointmentId)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribe({ localRequests ->
                    smets2RequestDao.bulkUpdate(updateStatus(requests, localRequests))
                }, { e ->
                    Timber.e(e)
                }))
    }

    /**
     * Requests are matched by type only, so each server request pairs with every local request of
     * the same type, in server-list order. For example, server types [A, B] and local types [A, A,
     * C] give two copies of the A rows, both carrying the server's id and status for A. The C rows
     * and the unmatched B are left out of the update.
     */
    private fun updateStatus(s2Requests: List<S2RequestJson>,
                             localRequests: List<Smets2Request>): List<Smets2Request> {
        val updatedRequests = mutableListOf<Smets2Request>()
        for (request: S2RequestJson in s2Requests) {
            for (localRequest: Smets2Request in localRequests) {
                if (request.type == localRequest.type) {
                    updatedRequests.add(localRequest.copy(id = request.id, status = request.status))
                }
            }
        }
        return updatedRequests
    }

    private fun saveLogs(logs: List<Smets2Log>) {
        smets2LogDao.bulkInsert(logs)
    }

    /**
     * Only the first emitted appointment is used; if none comes, the Maybe completes empty and no
     * requests are saved. The insert runs as a side effect before the subscriber receives the
     * appointment.
     */
    fun createRequests(appointmentId: String, decomRequired: Boolean, replaceCommsRequired: Boolean, typeDeviceRequired: Boolean): Maybe<Appointment> {
        return appointmentsDao.get(appointmentId)
                .firstElement()
                .doOnSuccess {
                    saveRequests(appointmentId, it, decomRequired, replaceCommsRequired, typeDeviceRequired)
                }
                .subscribeOn(Schedulers.io())
    }

    fun deleteRequests() {
        smets2RequestDao.deleteAll(true)
    }

    private fun saveRequests(appointmentId: String, appointment: Appointment, decomRequired: Boolean, replaceCommsRequired: Boolean, type2DeviceRequired: Boolean) {
        // The helper builds the request rows from the appointment's job type and supplier
        // constants and the three flags; type2DeviceRequired is the typeDeviceRequired value
        // passed to createRequests.
        val requests = requestsHelper.createRequest(
                appointmentId,
                appointment.jobTypeConstant,
                appointment.supplierConstant,
                decomRequired,
                replaceCommsRequired,
                type2DeviceRequired
        )

        smets2RequestDao.bulkInsert(requests)
    }

    fun getLogs(appointmentId: String): Observable<List<Smets2Log>> {
        return smets2LogDao.getByAppointment(appointmentId)
    }


    /**
     * This disposes only the status-update subscriptions; streams returned to callers must be
     * disposed by those callers.
     */
    override fun stop() {
        disposables.clear()
    }
}
