/*
 * Holds one mutable block_user_id that defaults to 0 when not given.
 */
package co.elvovik.server.model

data class LiveBlock(
        var block_user_id: Int = 0
)
