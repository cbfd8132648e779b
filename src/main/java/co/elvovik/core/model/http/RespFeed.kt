/*
 * Pairs a user id and optional offset with feed results, defaulting to empty.
 */
package co.elvovik.core.model.http

data class RespFeed(
    val userId: Int,
    val offset: String? = null,
    val results: List<RespFeedContent> = emptyList()
)
