/*
 * Carries a ban command's state and target; command defaults to chat.
 */
package co.elvovik.chat

import androidx.annotation.Keep

@Keep
data class BanDetail(
    var state: String = "",
    var target: String = "",
    private val command: String = "chat",
)
