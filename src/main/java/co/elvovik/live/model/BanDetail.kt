/*
 * Holds a ban command, its state and the target user; the defaults are chat and enable.
 */
package co.elvovik.live.model

data class BanDetail(
    var command: String = "chat",
    var state: String = "enable",
    var user: BanUser? = null
)
