/*
 * Chat text message; every instance sends event live_message, with the JWT and app version going
 * into the base envelope.
 */
package co.elvovik.chat

import androidx.annotation.Keep

@Keep
class ChatMessage(var message: String = "", type: String, jwtToken: String? = null, version: String = "") :
    BaseMessage(type, EVENT_TYPE_MESSAGE, jwtToken, version) {

    companion object {
        const val EVENT_TYPE_MESSAGE = "live_message"
    }
}
