/*
 * Declares the Retrofit HTTP endpoints of the task backend, each returning an RxJava Maybe or
 * Single that sends the request when subscribed. @Path values fill the braces in the relative
 * path, and @Query values are appended to the query string. Methods whose type wraps Response
 * deliver non-2xx replies as values for the caller to check. Methods with a bare body type instead
 * report an HTTP error through the stream's error channel.
 */
package uk.co.lanlano.task.network.task

import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import uk.co.lanlano.task.network.stock.StockItemJson
import uk.co.lanlano.task.network.stock.StockJson
import uk.co.lanlano.task.network.task.model.DocumentsResponse
import uk.co.lanlano.task.network.task.model.FcmRegisterResponse
import uk.co.lanlano.task.network.task.model.FcmRegistrationRequest
import uk.co.lanlano.task.network.task.model.FormQuestionsResponse
import uk.co.lanlano.task.network.task.model.TaskVehicleCheckQuestion
import uk.co.lanlano.task.network.task.model.TechUpdateReadRequest
import uk.co.lanlano.task.network.task.model.TechUpdateReadResponse
import uk.co.lanlano.task.network.task.model.TechUpdatesResponse
import uk.co.lanlano.task.network.task.model.UserInfoRequest
import uk.co.lanlano.task.network.task.model.UserResponse
import uk.co.lanlano.task.network.task.model.VehicleCheckResponse
import uk.co.lanlano.task.ui.appointments.model.Appointment

interface TaskApi {

    /*
        Properties
     */
    @GET("configs")
    fun getConfigs(@Query("limit") limit: Int): Maybe<ConfigJson>

    /*
        Users
     */
    @GET("users")
    fun getUsers(@Query("email") userEmail: String): Single<UserResponse>

    /**
     * Path variant of user lookup: the id goes in the URL rather than an email in the query.
     */
    @GET("users/{userId}")
    fun getUser(@Path("userId") userId: Int): Maybe<UserResponse>

    /**
     * Response<Void> discards the body, so callers can judge the outcome only by the status code.
     */
    @POST("users/{userId}/info")
    fun postUserInfo(@Body jsonBody: UserInfoRequest, @Path("userId") userId: Int): Maybe<Response<Void>>

    /**
     * Overloads getUsers by parameter type; the fixed filters stay in the path and Retrofit
     * appends page after them.
     */
    @GET("users?active=1&limit=100&role_id=13")
    fun getUsers(@Query("page") pageNumber: Int): Maybe<SimpleUserJsonData>

    /*
        Users rota's
     */
    @GET("user/rota?limit=-1")
    fun getUserRota(@Query("user_id") userId: Int,
                    @Query("from_date") dateFrom: String,
                    @Query("to_date") dateTo: String): Maybe<RotaData>

    /*
        Tech updates
     */
    @GET("users/{userId}/updates")
    fun getTechnicalUpdates(@Path("userId") userId: Int): Maybe<TechUpdatesResponse>

    /**
     * Both ids are path segments, and the request object travels as the JSON body.
     */
    @POST("users/{userId}/updates/{techUpdateId}")
    fun markTechUpdateRead(@Path("userId") userId: Int, @Path("techUpdateId") techUpdateId: Int, @Body request: TechUpdateReadRequest): Maybe<TechUpdateReadResponse>

    /*
        Vehicle checks
     */
    @GET("vehiclechecks")
    fun getVehicleCheckQuestions(): Maybe<List<TaskVehicleCheckQuestion>>

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the encoding and content type.
     */
    @POST("users/{userId}/vehicle-check")
    fun submitVehicleCheck(@Body jsonBody: RequestBody, @Path("userId") userId: Int): Maybe<VehicleCheckResponse>

    /**
     * AppointmentsRepo.getFromTask filters this on isSuccessful before reading the body.
     */
    @GET("appointments")
    fun getAppointments(): Maybe<Response<List<Appointment>>>

    /**
     * Single, so an empty reply surfaces as an error rather than completing quietly.
     */
    @GET("questions")
    fun getQuestions(@Query("version") version: Int): Single<List<FormQuestionsResponse>>

    /**
     * Paged; the category include stays fixed in the path.
     */
    @GET("documents?include=category")
    fun getDocuments(@Query("page") page: Int): Maybe<DocumentsResponse>

    @POST("users/register_fcm")
    fun registerDevice(@Body json: FcmRegistrationRequest): Maybe<FcmRegisterResponse>

    @GET("stub/stock")
    fun getStubStock(): Maybe<Response<List<StockJson>>>

    /**
     * Like getStubStock, returns the raw Response so the status can be checked.
     */
    @GET("stub/items")
    fun getStubStockItems(): Maybe<Response<List<StockItemJson>>>
}
