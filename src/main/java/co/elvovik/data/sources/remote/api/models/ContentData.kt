package co.elvovik.data.sources.remote.api.models

/**
 * Data attached to a [FeedContent] item, covering engagement counts and media.
 *
 * All fields have defaults.
 */
data class ContentData(
    val id: Int = 0,
    val contents: String = "",
    val commentCount: Int = 0,
    val media: List<String> = listOf(),
    val likeCount: Int = 0,
    val title: String = "",
    val duration: Float = 0f,
    val authorId: Int = 0
)
