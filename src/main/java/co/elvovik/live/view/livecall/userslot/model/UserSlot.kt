/*
 * Holds one call participant's id, nickname and profile URL, plus mutable mute, speaking-animation
 * and disconnected flags; a slot starts muted.
 */
package co.elvovik.live.view.livecall.userslot.model

import androidx.annotation.Keep

@Keep
data class UserSlot(
    val id: String,
    val nickname: String,
    val profileUrl: String,
    var isMute: Boolean = true,
    var playSpeakAni: Boolean = false,
    var isDisconnected: Boolean = false,
)
