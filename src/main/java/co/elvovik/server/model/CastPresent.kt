/*
 * Holds a present amount, zero by default, and an optional sticker.
 */
package co.elvovik.server.model

data class CastPresent(
        var amount: Int = 0,
        var sticker: String? = null
)
