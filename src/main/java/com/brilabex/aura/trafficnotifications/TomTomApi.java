package com.brilabex.aura.trafficnotifications;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The routing server's route calculation, relative to its calculateRoute endpoint: the route
 * between two "lat,lon" positions with its travel time and traffic delay.
 */
public interface TomTomApi {

	@GET("/{from}:{to}/json")
	void getRouteSummary(@Path(value = "from", encode = false) String from,
						 @Path(value = "to", encode = false) String to,
						 @Query("traffic") boolean traffic,
						 @Query("travelMode") String travelMode,
						 @Query("key") String key,
						 Callback<TomTomRouteSummaryReponse> callback);
}
