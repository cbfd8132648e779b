/*
 * Phone login credentials; init strips formatting from msisdn, for example "+1 (555) 010" becomes
 * "1555010", and a null msisdn stays null.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LoginType

data class PhoneGetAuthData(
        var msisdn: String?,
        val password: String?
) : AuthData(LoginType.PHONE.title) {
    init {
        // keep digits only
        msisdn = msisdn?.replace("\\D".toRegex(), "")
    }
}
