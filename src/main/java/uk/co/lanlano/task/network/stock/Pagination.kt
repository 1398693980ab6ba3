/*
 * Position within paged results, read from current_page and total_pages.
 */
package uk.co.lanlano.task.network.stock

import com.google.gson.annotations.SerializedName

data class Pagination(
        @SerializedName("current_page") val currentPage: Int,
        @SerializedName("total_pages") val totalPages: Int
)
