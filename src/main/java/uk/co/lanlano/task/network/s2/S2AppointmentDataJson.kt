package uk.co.lanlano.task.network.s2

import com.google.gson.annotations.SerializedName

/**
 * Top-level reply envelope: the list of appointments sits under the JSON key data.
 */
data class S2AppointmentDataJson(@SerializedName("data") val appointmentData: List<S2AppointmentJson>)
