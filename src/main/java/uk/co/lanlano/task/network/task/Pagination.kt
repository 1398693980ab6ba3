/*
 * Gson model of page position, where currentPage and totalPages are read from snake_case JSON
 * keys.
 */
package uk.co.lanlano.task.network.task

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("current_page")
    val currentPage: Int,

    @SerializedName("total_pages")
    val totalPages: Int
)
