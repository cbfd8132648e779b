/*
 * Holds a ban count and flag, which default to one and banned.
 */
package co.elvovik.domain.models

data class ListChatBanInfo(
    var count: Int = 1,
    var isBanned: Boolean = true,
)
