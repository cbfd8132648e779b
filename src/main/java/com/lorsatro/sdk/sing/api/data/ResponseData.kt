/*
 * Groups the Gson-mapped classes that hold JSON replies from the server, each field bound by
 * @SerializedName to its JSON key. Every field has a default, so a key missing from the JSON keeps
 * that default.
 */
package com.lorsatro.sdk.sing.api.data

import com.google.gson.annotations.SerializedName

class ResponseData {
    data class SingRoomResponse(
        @field:SerializedName("type")
        val type: String? = null,
        @field:SerializedName("status")
        val status: String? = null,
        @field:SerializedName("response")
        val response: String? = null,
        @field:SerializedName("tx")
        val tx: String? = null
    )

    data class SingSessionResponse(
        @field:SerializedName("type")
        val type: String? = null,
        @field:SerializedName("status")
        val status: String? = null,
        @field:SerializedName("response")
        val response: String? = null,
        @field:SerializedName("tx")
        val tx: String? = null
    )

    /**
     * Unlike the two success replies, status here is a number defaulting to 0, and the message
     * arrives under "error" rather than "response".
     */
    data class SingSessionErrorResponse(
        @field:SerializedName("type")
        val type: String? = null,
        @field:SerializedName("status")
        val status: Int = 0,
        @field:SerializedName("error")
        val error: String? = null,
        @field:SerializedName("tx")
        val tx: String? = null
    )

    /**
     * Holds only status and response, with no type or tx keys.
     */
    data class SessionClose(
        @field:SerializedName("status")
        val status: String? = null,
        @field:SerializedName("response")
        val response: String? = null
    )
}
