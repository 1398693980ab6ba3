/*
 * Retrofit interface that sends a raw, already built request body by PUT or by POST to a URL the
 * caller supplies. The result type is Unit, so only completion or error matters.
 */
package uk.co.lanlano.task.network.reach

import io.reactivex.Maybe

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ReachApi {
    @PUT
    fun putSubmission(@Url url: String, @Body requestBody: RequestBody): Maybe<Unit>

    @POST
    fun postSubmission(@Url url: String, @Body requestBody: RequestBody): Maybe<Unit>
}
