/*
 * Immutable record linking a live id and stream name to a nullable title.
 */
package app.live.model

data class Block(
        val id: Int? = null,
        val liveId: Int = 0,
        val streamName: String = "",
        val title: String? = ""
)
