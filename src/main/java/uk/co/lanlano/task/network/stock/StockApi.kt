/*
 * Retrofit interface for the stock service, with every call wrapped in an RxJava Maybe. Paths are
 * relative, so the base URL comes from the Retrofit instance that builds the interface. Query
 * parameters written into a path are sent on every call, alongside the @Query arguments. getUser
 * and getStockItem return a Retrofit Response, so callers can read the HTTP status. The other
 * calls return only the parsed body.
 */
package uk.co.lanlano.task.network.stock

import io.reactivex.Maybe
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StockApi {
    /**
     * These are compile-time constants, so getUserStock's annotation can interpolate them into its
     * URL.
     */
    companion object {
        const val STATUS_DISPATCHED = 4
        const val SERIALISED_ITEMS = 1
    }

    @GET("users/{user_id}?include=contracts")
    fun getUser(
            @Path("user_id") userId: Int
    ): Maybe<Response<StockUserJson>>

    /**
     * Page size is fixed at 200, and the caller steps the page through
     * StockItemsResponse.meta.pagination.
     */
    @GET("items?limit=200&can_order=1&include=contracts")
    fun getStockItems(
            @Query("page") page: Int
    ): Maybe<StockItemsResponse>

    @GET("byboxorders")
    fun getOrders(
            @Query("user_id") userId: Int,
            @Query("limit") limit: Int
    ): Maybe<StockOrderResponse>

    @GET("stocks?include=item")
    fun getStocksInContainer(
            @Query("container_id") containerId: Int,
            @Query("limit") limit: Int
    ): Maybe<StockResponse>

    @PUT("byboxorders/{orderId}")
    fun updateOrder(
            @Path("orderId") orderId: Int,
            @Body orderRequest: OrderRequest
    ): Maybe<Unit>

    @GET("stocks?include=item,contract&item_type_id=$SERIALISED_ITEMS&status_id=$STATUS_DISPATCHED")
    fun getUserStock(
            @Query("user_id") userId: Int,
            @Query("limit") limit: Int,
            @Query("page") page: Int
    ): Maybe<StockResponse>

    @GET("stocks?include=item,contract")
    fun getStockItem(
            @Query("serial") serial: String
    ): Maybe<Response<StockResponse>>
}
