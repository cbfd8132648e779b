/*
 * Phone credentials whose msisdn is reduced to digits when the object is constructed.
 */
package co.elvovik.core.model.auth

data class PhoneGetAuthData(
    var msisdn: String?,
    val password: String?
) : AuthData(LoginType.PHONE.title) {
    /**
     * \D matches any non-digit, so "+1 555-01" becomes "155501"; null stays null.
     */
    init {
        // keep digits only
        msisdn = msisdn?.replace("\\D".toRegex(), "")
    }
}
