package com.lorsatro.sdk.sing.api.data

import mm.c_2

/**
 * Every field has a default, so each reply type can also be built with no arguments.
 */
class ResponseData {
    data class SingRoomResponse(
        @field:c_2("type")
        val type: String? = null,
        @field:c_2("status")
        val status: String? = null,
        @field:c_2("response")
        val response: String? = null,
        @field:c_2("tx")
        val tx: String? = null
    )

    data class SingSessionResponse(
        @field:c_2("type")
        val type: String? = null,
        @field:c_2("status")
        val status: String? = null,
        @field:c_2("response")
        val response: String? = null,
        @field:c_2("tx")
        val tx: String? = null
    )

    /**
     * Unlike the other replies, status is an Int defaulting to 0 and the detail arrives in error,
     * not response.
     */
    data class SingSessionErrorResponse(
        @field:c_2("type")
        val type: String? = null,
        @field:c_2("status")
        val status: Int = 0,
        @field:c_2("error")
        val error: String? = null,
        @field:c_2("tx")
        val tx: String? = null
    )

    data class SessionClose(
        @field:c_2("status")
        val status: String? = null,
        @field:c_2("response")
        val response: String? = null
    )
}
