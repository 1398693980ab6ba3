/*
 * Retrofit interface for the relative jobs endpoint: two GETs fetch one appointment by
 * appointment_id, one of them with an added level query, and a POST sends a job.
 */
package uk.co.lanlano.task.network.s2

import io.reactivex.Maybe

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface S2Api {
    /**
     * The Response wrapper lets callers read HTTP status and error bodies instead of receiving an
     * error.
     */
    @GET("jobs")
    fun getAppointmentWithLevel(@Query("appointment_id") appointmentId: String,
                                @Query("level") logLevel: Int): Maybe<Response<S2AppointmentDataJson>>

    @GET("jobs")
    fun getAppointment(@Query("appointment_id") appointmentId: String): Maybe<Response<S2AppointmentDataJson>>

    @POST("jobs")
    fun postJob(@Body smets2Job: Smets2PostRequestJson): Maybe<Unit>
}
