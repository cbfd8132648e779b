/*
 * Gson model with one result: status code, status text, affected guest and mute flag.
 */
package com.lorsatro.sdk.sing.data

import com.google.gson.annotations.SerializedName

//게스트 권한에 대한 Payload
data class GuestPayload (@SerializedName("result") val result: Result) {
    /**
     * JSON keys are capitalized, unlike these Kotlin names.
     */
    data class Result(
        @SerializedName("StatusCode") val statusCode: Int,
        @SerializedName("Status") val status: String,
        @SerializedName("Guest")  val guest: SingMessage.UserInfo,
        @SerializedName("Mute") val isMute : Boolean
    )
}
