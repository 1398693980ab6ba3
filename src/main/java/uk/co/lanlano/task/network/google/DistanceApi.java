/*
 * Retrofit interface for the Google Distance Matrix JSON endpoint, sending origins, destinations,
 * units and the API key as query parameters and emitting the parsed DistanceResponse.
 */
package uk.co.lanlano.task.network.google;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import uk.co.lanlano.task.network.google.model.DistanceResponse;

public interface DistanceApi {

    @GET("/maps/api/distancematrix/json")
    Observable<DistanceResponse> getDistance(@Query("origins") String origins,
                                                    @Query("destinations") String destinations,
                                                    @Query("units") String units,
                                                    @Query("key") String key);

}
