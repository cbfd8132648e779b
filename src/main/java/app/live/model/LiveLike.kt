/*
 * Immutable record of a user liking a live; liveId is typed String here, while userId is Int.
 */
package app.live.model

data class LiveLike (
        val id: Int? = null,
        val liveId: String,
        val userId: Int
)
