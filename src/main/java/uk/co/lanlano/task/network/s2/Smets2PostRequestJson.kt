/*
 * Builds the request body from a saved appointment and its answers, and Gson writes each property
 * under its SerializedName key. The secondary constructor copies the booking fields from the
 * appointment. It turns each answer into a QuestionJson. It passes the caller's flags through
 * unchanged to the primary constructor.
 */
package uk.co.lanlano.task.network.s2

import com.google.gson.annotations.SerializedName
import uk.co.lanlano.task.repository.AppointmentAnswers

/**
 * Represents the JSON object required to be posted to the SMETS2 service.
 */
data class Smets2PostRequestJson(
    @SerializedName("appointment_id") val appointmentId: String,
    @SerializedName("booking_reference") val bookingReference: String,
    @SerializedName("booking_date") val date: String,
    @SerializedName("import_mpan") val mpan: String,
    @SerializedName("import_mprn") val mprn: String,
    @SerializedName("engineer_id") val engineerId: Int,
    @SerializedName("supplier_constant") val supplierId: String,

    @SerializedName("job_type") val appointmentType: Int,
    @SerializedName("send_request") val sendRequest: Boolean,
    @SerializedName("smets_request") val requestType: Int,

    @SerializedName("type_2_device_installed") val type2DeviceInstalled: Boolean,
    @SerializedName("questions") val questions: List<QuestionJson>,
    @SerializedName("created_task") val createdTask: Boolean = true
) {
    /**
     * Arguments are passed by position, so their order must match the primary constructor. The
     * appointment's reference fills booking_reference and its date fills booking_date, and
     * supplierConst is sent as supplier_constant. createdTask is not passed, so it stays true. An
     * empty answers list gives an empty questions array.
     */
    constructor(
        appointmentAnswers: AppointmentAnswers,
        engineerId: Int,
        supplierConst: String,
        appointmentType: Int,
        sendRequest: Boolean,
        requestType: Int,
        type2DeviceInstalled: Boolean
    ) : this(
        appointmentAnswers.appointment.id,
        appointmentAnswers.appointment.reference,
        appointmentAnswers.appointment.date,
        appointmentAnswers.appointment.mpan,
        appointmentAnswers.appointment.mprn,
        engineerId,
        supplierConst,
        appointmentType,
        sendRequest,
        requestType,
        type2DeviceInstalled,
        appointmentAnswers.answers.map { QuestionJson(it) }
    )
}
