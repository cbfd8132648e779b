package com.lorsatro.sdk.sing.data

import mm.c_2

//게스트 권한에 대한 Payload
data class GuestPayload (@c_2("result") val result: Result) {
    /**
     * Unlike GuestIngData.mute, the mute state here is a Boolean.
     */
    data class Result(
        @c_2("StatusCode") val statusCode: Int,
        @c_2("Status") val status: String,
        @c_2("Guest")  val guest: SingMessage.UserInfo,
        @c_2("Mute") val isMute : Boolean
    )
}
