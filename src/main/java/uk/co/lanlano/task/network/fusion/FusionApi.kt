/*
 * Retrofit interface for POST calls to a full URL passed in by the caller, since no method has a
 * fixed path. Each call sends its request object as the body, encoded by the Retrofit converter.
 * The Observable methods emit only the decoded body, and a non-2xx status reaches subscribers as
 * an error.
 */
package uk.co.lanlano.task.network.fusion

import io.reactivex.Maybe
import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

import uk.co.lanlano.task.network.fusion.model.AppointmentsRequest
import uk.co.lanlano.task.network.fusion.model.AppointmentsResponse
import uk.co.lanlano.task.network.fusion.model.EventRequest
import uk.co.lanlano.task.network.fusion.model.EventResponse
import uk.co.lanlano.task.network.fusion.model.SurveyRequest
import uk.co.lanlano.task.network.fusion.model.SurveyResponse

interface FusionApi {

    @POST
    fun postEvent(@Url url: String, @Body eventRequest: EventRequest): Observable<EventResponse>

    @POST
    fun postSurvey(@Url url: String, @Body surveyRequest: SurveyRequest): Observable<SurveyResponse>

    @POST
    fun getAppointments(@Url url: String, @Body appointmentsRequest: AppointmentsRequest): Observable<AppointmentsResponse>

    /**
     * Wraps the reply in Response, so non-2xx statuses arrive as values and callers must check
     * isSuccessful themselves.
     */
    @POST
    fun getAppointmentsNew(@Url url: String, @Body appointmentsRequest: AppointmentsRequest): Maybe<Response<AppointmentsResponse>>
}
