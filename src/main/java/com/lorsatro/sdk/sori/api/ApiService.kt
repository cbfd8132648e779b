/*
 * Declares the three Retrofit endpoints that ApiClient calls in order: option, publish and
 * teardown. Publish and teardown return the full Response so callers can read headers, which
 * ApiClient needs for the set-cookie session id; option returns only the decoded body.
 */
package com.lorsatro.sdk.sori.api

import com.lorsatro.sdk.sori.api.data.RequestData
import com.lorsatro.sdk.sori.api.data.ResponseData

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @GET("/sori/option")
    fun option(): Single<ResponseData.OptionData>

    @POST("/sori/{version}/publish/{streamName}")
    fun publish(
        @Path("version") version: Int,
        @Path("streamName") streamName: String,
        @Header("Authorization") auth: String,
        @Body publishParameters: RequestData.Publish
    ): Single<Response<ResponseData.PublishData>>

    @POST("/sori/{version}/teardown")
    fun teardown(
        @Path("version") version: Int,
        @Header("Cookie") cookie: String
    ): Single<Response<ResponseData.TeardownData>>
}
