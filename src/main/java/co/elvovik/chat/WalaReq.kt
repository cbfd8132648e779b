/*
 * Pairs a command name with the channel and live-token payload it applies to.
 */
package co.elvovik.chat

import androidx.annotation.Keep

@Keep
data class WalaReq(val command: String, val payload: WalaReqPayload)
