/*
 * Wraps a single PhoneAccountCheck value in a field named data.
 */
package co.elvovik.core.model.http

data class RespPhoneAccountCheck(
    val data: PhoneAccountCheck
)
