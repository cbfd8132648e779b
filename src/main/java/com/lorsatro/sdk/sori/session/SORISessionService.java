/*
 * Declares the three HTTP calls of the session exchange, each returned as an RxJava Observable for
 * the caller to schedule. Publish and teardown return the full Response so headers such as
 * set-cookie can be read along with the body.
 */
package com.lorsatro.sdk.sori.session;

import com.lorsatro.sdk.sori.session.data.SoriApiRequestData;
import com.lorsatro.sdk.sori.session.data.SoriApiResponseData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit Interface
 */
public interface SORISessionService {

    @GET("/sori/option")
    Observable<SoriApiResponseData.OptionData> option();

    @POST("/sori/{version}/publish/{streamName}")
    Observable<Response<SoriApiResponseData.PublishData>> publish(@Path("version") int version,
                                              @Path("streamName") String streaming,
                                              @Header("Authorization") String Token,
                                              @Body SoriApiRequestData.Publish data);

    /**
     * The Cookie header must carry the session value taken from the publish reply.
     */
    @POST("/sori/{version}/teardown")
    Observable<Response<SoriApiResponseData.TeardownData>> teardown(@Path("version") int version,
                                                @Header("Cookie") String session);

}
