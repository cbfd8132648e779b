/*
 * Nested payload of a feed item; every field defaults to zero or empty.
 */
package co.elvovik.core.model.http

data class RespFeedContentData(
    val id: Int = 0,
    val contents: String = "",
    val commentCount: Int = 0,
    val media: List<String> = listOf(),
    val likeCount: Int = 0,
    val title: String = "",
    val duration: Float = 0.0f,
    val authorId: Int = 0
)
