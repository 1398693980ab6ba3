/*
 * Holds the contract list that the JSON carries under its data key.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class Contracts(
        @SerializedName("data") val contracts: List<Contract>
)
