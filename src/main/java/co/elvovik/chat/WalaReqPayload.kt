/*
 * Names a channel and carries an optional live token, which may be null.
 */
package co.elvovik.chat

import androidx.annotation.Keep

@Keep
data class WalaReqPayload(
    val channelId: String,
    val liveToken: String?,
)
