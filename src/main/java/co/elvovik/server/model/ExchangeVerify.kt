/*
 * Holds one optional verify_code string, null until set, in a mutable class.
 */
package co.elvovik.server.model

data class ExchangeVerify(
    var verify_code: String? = null
)
