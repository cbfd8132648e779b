package co.elvovik.data.sources.remote.api.models

/**
 * Response holding a list of feed items and the [offset] of the next page.
 */
data class FeedResponse(
    val userId: Int,
    val offset: String? = null,
    val results: List<FeedContent> = emptyList()
)
