/*
 * Groups depositor, phone number and email, each optional and null by default.
 */
package co.elvovik.server.model

data class ExchangeSpoon(
    var depositor: String? = null,
    var phone_number: String? = null,
    var email: String? = null
)
