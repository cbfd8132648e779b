package co.elvovik.live.model

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import mm.c_2

data class LiveChatResponse(
    @c_2("event") val event: String? = "live_call",
    @c_2("type") var type: String? = null,
    @c_2("live_id") var liveId: Int? = null
) {
    @c_2("appversion")
    var appVersion: String? = null
    @c_2("result")
    var result: ChatResult? = null
    var token: String? = null
        private set
    /**
     * Falls back to -1 when the response carries no result.
     */
    val resultCode: Int
        get() = result?.code ?: -1
    @c_2("useragent")
    var userAgent: String? = null

    inner class ChatResult {
        @c_2("detail")
        var detail: String? = null
        @c_2("code")
        var code: Int = -1
    }

    companion object {
        private val gson: Gson by lazy { Gson() }

        /**
         * Returns null only on malformed JSON; other exceptions propagate.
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
