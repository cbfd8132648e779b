package com.lorsatro.sdk.sing.api;

import com.lorsatro.sdk.sing.api.data.SingApiRequestData;
import com.lorsatro.sdk.sing.api.data.SingApiResponseData;

import io.reactivex.p;

import retrofit2.x.a;
import retrofit2.x.n_2;

public interface SingApiService {

    @n_2("v1/room/create")
    p<SingApiResponseData.SingRoomResponse> createRoom(
            @a SingApiRequestData.RoomConnectionParameters parameters
    );

    @n_2("v1/session/create")
    p<SingApiResponseData.SingSessionResponse> createSession(
            @a SingApiRequestData.SessionConnectionParameters parameters
    );

    @n_2("v1/server/ses/close")
    p<SingApiResponseData.SessionClose> closeSession(
            @a SingApiRequestData.SessionClose parameters
    );

}
