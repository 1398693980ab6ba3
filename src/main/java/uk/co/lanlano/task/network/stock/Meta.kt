/*
 * Gson reads the pagination key using the Kotlin field name itself.
 */
package uk.co.lanlano.task.network.stock

data class Meta(val pagination: Pagination)
