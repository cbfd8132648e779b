/*
 * Bundles comment contents, a fanmsg_id and an is_parent flag, all nullable and immutable.
 */
package co.elvovik.server.model

data class FanCommentReq(
    val contents: String? = null,
    val fanmsg_id: Int? = null,
    val is_parent: Boolean? = null
)
