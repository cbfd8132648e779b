/*
 * Retrofit declarations for the three POST endpoints, with paths relative to the REST host
 * SingApiClient passes when building the proxy. Each sends its request object as the body and
 * returns a Single that emits one typed response or an error.
 */
package com.lorsatro.sdk.sing.api;

import com.lorsatro.sdk.sing.api.data.SingApiRequestData;
import com.lorsatro.sdk.sing.api.data.SingApiResponseData;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SingApiService {

    @POST("v1/room/create")
    Single<SingApiResponseData.SingRoomResponse> createRoom(
            @Body SingApiRequestData.RoomConnectionParameters parameters
    );

    @POST("v1/session/create")
    Single<SingApiResponseData.SingSessionResponse> createSession(
            @Body SingApiRequestData.SessionConnectionParameters parameters
    );

    @POST("v1/server/ses/close")
    Single<SingApiResponseData.SessionClose> closeSession(
            @Body SingApiRequestData.SessionClose parameters
    );

}
