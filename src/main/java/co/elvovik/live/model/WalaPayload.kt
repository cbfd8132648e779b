/*
 * Carries one channel message with defaults, so any field may be omitted.
 */
package co.elvovik.live.model

data class WalaPayload(
    val channelId: String = "",
    val userId: Int = -1,
    val body: String? = "",
    val offset: Int = 0,
    val unreachedCount: Int = 0
)
