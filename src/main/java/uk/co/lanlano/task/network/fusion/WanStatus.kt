/*
 * Gson model of WAN details; the JSON key auxiliaryEquipmentRequired maps to auxiliaryEquipment,
 * and every field is nullable and defaults to empty.
 */
package uk.co.lanlano.task.network.fusion

import com.google.gson.annotations.SerializedName

data class WanStatus(@SerializedName("cspRegion") val cspRegion: String? = "",
                     @SerializedName("wanTechnology") val wanTechnology: String? = "",
                     @SerializedName("auxiliaryEquipmentRequired") val auxiliaryEquipment: String? = "")
