/*
 * Declares the three POST endpoints that ApiClient calls, relative to the restHost base URL given
 * to RetrofitWrapper in init. Each takes its request object as the body and returns a Single, so
 * the request runs only when ApiClient subscribes, which happens on the IO scheduler.
 */
package com.lorsatro.sdk.sing.api

import com.lorsatro.sdk.sing.api.data.RequestData.RoomConnectionParameters
import com.lorsatro.sdk.sing.api.data.RequestData.SessionClose
import com.lorsatro.sdk.sing.api.data.RequestData.SessionConnectionParameters
import com.lorsatro.sdk.sing.api.data.ResponseData
import com.lorsatro.sdk.sing.api.data.ResponseData.SingRoomResponse
import com.lorsatro.sdk.sing.api.data.ResponseData.SingSessionResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

  @POST("v1/room/create")
  fun createRoom(@Body roomConnectionParameters: RoomConnectionParameters)
      : Single<SingRoomResponse>

  @POST("v1/session/create")
  fun createSession(@Body sessionConnectionParameters: SessionConnectionParameters)
      : Single<SingSessionResponse>

  @POST("v1/server/ses/close")
  fun closeSession(@Body sessionCloseRequestData: SessionClose)
      : Single<ResponseData.SessionClose>
}
