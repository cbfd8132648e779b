package co.elvovik.data.sources.remote.api.models

/**
 * A single feed item, such as a cast, post or talk entry.
 *
 * Instances are obtained via [FeedResponse.results].
 */
data class FeedContent(
    val id: String = "",
    val type: String = "",
    val contentType: String = "",
    val contentData: ContentData = ContentData(),
    val contentSource: String? = null,
    val created: String = "",
    val visibleOption: String = "",
    val isPin: Boolean = false,
    val likeStatus: Boolean = false
)
