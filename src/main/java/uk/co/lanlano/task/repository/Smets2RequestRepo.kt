/*
 * Builds and posts a SMETS2 job request for one appointment. getRequestQuestionKeys picks the form
 * answer keys for a numeric request type, and sendRequest passes them to postRequest. postRequest
 * pairs the stored answers with the appointment record and fills blank balance answers with
 * defaults. It then adds stored user and flag settings and posts the resulting
 * Smets2PostRequestJson through s2Api. The companion constants name answer keys that several key
 * lists share.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import timber.log.Timber
import uk.co.lanlano.task.dao.AppointmentsDao
import uk.co.lanlano.task.dao.FormAnswersDao
import uk.co.lanlano.task.database.model.FormAnswer
import uk.co.lanlano.task.network.s2.S2Api
import uk.co.lanlano.task.network.s2.Smets2PostRequestJson
import uk.co.lanlano.task.storage.StorageManager
import uk.co.lanlano.task.ui.appointments.model.Appointment

class Smets2RequestRepo(val formAnswersDao: FormAnswersDao,
                        val appointmentsDao: AppointmentsDao,
                        val stockRepo: StockRepo,
                        val s2Api: S2Api,
                        val storageManager: StorageManager)
    : RxRepo {

    /**
     * stop clears this container; clear disposes its entries but leaves the container usable.
     */
    val disposables = CompositeDisposable()

    companion object {
        const val ELEC_GUID = "elec_new_guid"
        const val ELEC_INSTALL_CODE = "elec_new_install_code"
        const val ELEC_REMOVED_GUID = "elec_removed_guid"
        const val COMMS_GUID = "comms_hub_guid"
        const val COMMS_SERIAL = "comms_hub_serial"
        // Holds the same key string as GAS_GPF, so the standard and new-connection type 2 lists
        // both read the gas_new_gpf_guid answer.
        const val COMMS_HUB_GPF = "gas_new_gpf_guid"
        const val GAS_GUID = "gas_new_guid"
        const val GAS_INSTALL_CODE = "gas_new_install_code"
        const val GAS_GPF = "gas_new_gpf_guid"
        const val GAS_REMOVED_GUID = "gas_removed_guid"
        const val TYPE2_DEVICE_GUID = "comms_device_to_join_guid"
        const val TYPE2_DEVICE_INSTALL_CODE = "comms_device_to_join_install_code"
        const val COMMS_HUB_REMOVED_GPF = "comms_hub_removed_gpf_guid"
        const val COMMS_HUB_REMOVED_GUID = "comms_hub_removed_guid"
        const val COMMS_EXCHANGE = "comms_exchange"
        const val COMMS_CONNECTION_METHOD = "comms_connection_method"
        const val COMMS_FAULTY = "comms_faulty"
        const val COMMS_FAULT_REASON = "comms_fault_reason"
        const val COMMS_NO_FAULT_REASON = "comms_no_fault_reason"
        const val GAS_REMOVED_WORK_TYPE = "gas_removed_work_type"
        const val ELC_REMOVED_WORK_TYPE = "elec_removed_work_type"

        // The type 1 list reads the removed meter's type and balance keys. Its new-connection
        // variant below swaps these for the new meter's keys and keeps the other keys.
        private val requestType1Questions = arrayOf("elec_new_serial", ELEC_GUID, "elec_new_read_1", COMMS_GUID,
                "elec_removed_meter_type", "elec_removed_balance", "elec_removed_balance_positive_negative", "comms_antenna_fitted",
                "comms_install_location", ELEC_INSTALL_CODE)

        private val requestType1NewConnQuestions = arrayOf("elec_new_serial", ELEC_GUID, "elec_new_read_1", COMMS_GUID,
                "elec_new_meter_type", "elec_new_balance", "elec_new_balance_positive_negative", "comms_antenna_fitted", "comms_install_location",
                ELEC_INSTALL_CODE)

        private val requestType2Questions = arrayOf("gas_new_serial", GAS_GUID, "gas_new_read_1", COMMS_GUID, COMMS_HUB_GPF,
                "gas_removed_meter_type", "gas_removed_balance", "gas_removed_balance_positive_negative", "comms_antenna_fitted",
                "comms_install_location", GAS_INSTALL_CODE)

        private val requestType2NewConnQuestions = arrayOf("gas_new_serial", GAS_GUID, "gas_new_read_1", COMMS_GUID, GAS_GPF,
                "gas_new_meter_type", "gas_new_balance", "gas_new_balance_positive_negative", "comms_antenna_fitted", "comms_install_location",
                GAS_INSTALL_CODE)

        private val requestType20DualQuestions = arrayOf(ELEC_GUID, GAS_GUID, COMMS_GUID, TYPE2_DEVICE_GUID,
                TYPE2_DEVICE_INSTALL_CODE, "comms_device_type")

        private val requestType20ElecQuestions = arrayOf(ELEC_GUID, COMMS_GUID, TYPE2_DEVICE_GUID,
                TYPE2_DEVICE_INSTALL_CODE, "comms_device_type")

        private val requestType20GasQuestions = arrayOf(GAS_GUID, COMMS_GUID, TYPE2_DEVICE_GUID,
                TYPE2_DEVICE_INSTALL_CODE, "comms_device_type")

        private val requestType22Questions = arrayOf(GAS_GUID, COMMS_GUID, TYPE2_DEVICE_GUID,
                TYPE2_DEVICE_INSTALL_CODE, "comms_device_type")

        private val requestType23Questions = arrayOf(ELEC_GUID, COMMS_GUID, TYPE2_DEVICE_GUID,
                TYPE2_DEVICE_INSTALL_CODE, "comms_device_type")

        // Types 6 and 7 read only removed-meter keys, their work type and the hub GUID, with no
        // install codes.
        private val requestType6Questions = arrayOf(COMMS_GUID, ELC_REMOVED_WORK_TYPE, ELEC_REMOVED_GUID,
                "elec_removed_read_1", "elec_removed_meter_condition")

        private val requestType7Questions = arrayOf(COMMS_GUID, GAS_REMOVED_WORK_TYPE, GAS_REMOVED_GUID,
                "gas_removed_read_1", "gas_removed_meter_condition")

        // The type 5 list covers the comms hub exchange and fault answers, including the removed
        // hub's GUID and GPF.
        private val requestType5Questions = arrayOf(COMMS_GUID, COMMS_HUB_GPF, COMMS_EXCHANGE, COMMS_CONNECTION_METHOD,
                COMMS_FAULTY, "comms_fault_type", COMMS_FAULT_REASON, COMMS_NO_FAULT_REASON, COMMS_HUB_REMOVED_GUID,
                COMMS_HUB_REMOVED_GPF)
    }

    /**
     * Only types 1 and 2 look at appointmentType, and only types 8 and 20 look at
     * appointmentFuelType. An unknown request type, or an unknown fuel for 8 or 20, gives an empty
     * array. For example, type 2 with "NEW_CONNECTION" gives requestType2NewConnQuestions, while
     * type 20 with "GAS" gives requestType20GasQuestions.
     */
    fun getRequestQuestionKeys(requestType: Int, appointmentFuelType : String, appointmentType: String): Array<String> {
        return when (requestType) {
            5 -> {
                requestType5Questions
            }
            1 -> {
                when (appointmentType) {
                    "NEW_CONNECTION" -> requestType1NewConnQuestions
                    else -> requestType1Questions
                }
            }
            2 -> {
                when (appointmentType) {
                    "NEW_CONNECTION" -> requestType2NewConnQuestions
                    else -> requestType2Questions
                }
            }
            6 -> {
                requestType6Questions
            }
            7 -> {
                requestType7Questions
            }
            // Types 8 and 20 share the same fuel-based lists, and the dual list holds both the
            // electric and gas GUIDs.
            8,20 -> {
                when (appointmentFuelType) {
                    "ELECTRIC" -> requestType20ElecQuestions
                    "GAS" -> requestType20GasQuestions
                    "DUAL" -> requestType20DualQuestions
                    else -> arrayOf()
                }
            }
            22 -> {
                requestType22Questions
            }
            23 -> {
                requestType23Questions
            }
            else -> arrayOf()
        }
    }

    /**
     * getRequestQuestionKeys takes the fuel type before the appointment type, the reverse of this
     * method's parameter order. The same appointmentType string is also passed on for the S2 type
     * mapping.
     */
    fun sendRequest(type: Int, appointmentId: String, supplierConst: String, appointmentType: String, appointmentFuelType: String): Observable<Unit> {
        Timber.i("Send request type = $type - appointmentId = $appointmentId")
        return postRequest(appointmentId, type, getRequestQuestionKeys(type, appointmentFuelType, appointmentType),
                supplierConst, appointmentType)
    }

    private fun postRequest(appointmentId: String, requestType: Int, questionKeys: Array<String>,
                            supplierConst: String, appointmentType: String): Observable<Unit> {
        // zipWith pairs emissions one for one, so a request is built only once both the answers
        // query and the appointment query have emitted. Each pair leads to at most one postJob
        // call.
        return formAnswersDao.get(appointmentId, *questionKeys)
                .zipWith(appointmentsDao.get(appointmentId),
                        BiFunction { answers: List<FormAnswer>, appointment: Appointment ->
                            AppointmentAnswers(appointment, answers)
                        })
                .doOnNext { checkNullResponses(it) }
                .map {
                    // These values are read again on every zipped emission, so a change to stored
                    // settings between emissions shows up in later requests.
                    val s2Type = getS2Type(appointmentType)
                    val sendHub = storageManager.getBoolean("send_smets2_request")
                    val userId = storageManager.getInt("task_user_id")
                    // Makes a blocking DAO read inside the stream, on whichever scheduler runs
                    // this map.
                    val installType2device = type2deviceInstalled(appointmentId)
                    Smets2PostRequestJson(
                            it,
                            userId,
                            supplierConst,
                            s2Type,
                            sendHub,
                            requestType,
                            installType2device
                    )
                }
                .flatMapMaybe {
                    // flatMapMaybe turns the Maybe into at most one Unit. If postJob completes
                    // empty, nothing is emitted for that request.
                    s2Api.postJob(it)
                }
    }

    /**
     * Only the four removed-meter balance keys get defaults; null and blank answers alike become
     * "0.00" or "Positive". These keys appear only in the type 1 and type 2 lists that are not
     * new-connection, so other request types pass through unchanged.
     */
    private fun checkNullResponses(appointmentAnswers: AppointmentAnswers) {
        appointmentAnswers.answers.forEach {
            if (it.key == "elec_removed_balance" && it.answer.isNullOrBlank()) {
                it.answer = "0.00"
            }
            if (it.key == "elec_removed_balance_positive_negative" && it.answer.isNullOrBlank()) {
                it.answer = "Positive"
            }
            if (it.key == "gas_removed_balance" && it.answer.isNullOrBlank()) {
                it.answer = "0.00"
            }
            if (it.key == "gas_removed_balance_positive_negative" && it.answer.isNullOrBlank()) {
                it.answer = "Positive"
            }
        }
    }

    /**
     * Returns true only when the stored answer is exactly "Yes". A missing row, or text such as
     * "yes", gives false.
     */
    private fun type2deviceInstalled(appointmentId: String): Boolean {
        val type2Installed = formAnswersDao.getBlocking(appointmentId, "meta_type_2_device_install")
        val answer = type2Installed?.answer
        return answer != null && answer == "Yes"
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * Any appointment type outside the three SMETS2 names maps to 0; for example, "NEW_CONNECTION"
     * gives 0.
     */
    private fun getS2Type(type: String) =
            when (type) {
                "ELECTRIC_SMETS_2" -> 1
                "GAS_SMETS_2" -> 2
                "DUAL_FUEL_SMETS_2" -> 3
                else -> 0
            }
}
