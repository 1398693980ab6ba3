package uk.co.lanlano.task.network.s2

import com.google.gson.annotations.SerializedName

/**
 * One appointment: its id, a list of service requests and a separate list of request logs.
 */
data class S2AppointmentJson(@SerializedName("appointment_id") val appointmentId: String,
                             @SerializedName("service_requests") val requests: List<S2RequestJson>,
                             @SerializedName("service_request_logs") val requestLogsJson: List<S2LogJson>
)
