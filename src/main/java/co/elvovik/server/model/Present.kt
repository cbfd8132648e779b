/*
 * Holds a gift; combo defaults to 1, amount to 0, and text fields to null.
 */
package co.elvovik.server.model

data class Present(
    var amount: Int = 0,
    var sticker: String? = null,
    var combo: Int = 1,
    var donation_msg: String? = null
)
