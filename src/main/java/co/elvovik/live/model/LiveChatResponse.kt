/*
 * Gson model of a chat-socket reply, parsed from raw JSON text by getEvent. The nested result
 * carries a code and a detail, and resultCode flattens the code.
 */
package co.elvovik.live.model

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

data class LiveChatResponse(
    @SerializedName("event") val event: String? = "live_call",
    @SerializedName("type") var type: String? = null,
    @SerializedName("live_id") var liveId: Int? = null
) {
    @SerializedName("appversion")
    var appVersion: String? = null
    @SerializedName("result")
    var result: ChatResult? = null
    /**
     * Only Gson reflection can set this from outside, through the JSON key token.
     */
    var token: String? = null
        private set
    /**
     * Falls back to -1 when no result object was parsed.
     */
    val resultCode: Int
        get() = result?.code ?: -1
    @SerializedName("useragent")
    var userAgent: String? = null

    inner class ChatResult {
        @SerializedName("detail")
        var detail: String? = null
        @SerializedName("code")
        var code: Int = -1
    }

    companion object {
        private val gson: Gson by lazy { Gson() }

        /**
         * Returns null instead of throwing when the text is not valid JSON for this shape.
         */
        fun getEvent(message: String): LiveChatResponse? {
            return try {
                gson.fromJson(message, LiveChatResponse::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            }
        }
    }
}
