/*
 * Wraps the integer ID of the one user to block.
 */
package co.elvovik.core.model.http

data class ReqLiveBlock(
    val block_user_id: Int
)
