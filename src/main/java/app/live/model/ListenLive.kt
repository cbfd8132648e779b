/*
 * Immutable record pairing a live and a user with creation and listen times, all required.
 */
package app.live.model

import java.util.Date

data class ListenLive(
        val liveId: Int,
        val userId: Int,
        val createTime: Date,
        val listenTime: Date
)
