/*
 * Request body for a text comment; to_user_id defaults to null.
 */
package co.elvovik.core.model.http

data class ReqCastTextComment(
    val contents: String,
    val to_user_id: Int? = null
)
