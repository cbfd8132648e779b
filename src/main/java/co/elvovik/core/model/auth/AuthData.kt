/*
 * Base type for sign-in payloads that Gson serializes with an act_type field naming the provider.
 * Two factories pick a concrete subclass from a LoginType: one takes raw tokens, the other a
 * LinkInfo. NONE and SKIP fall to the else branch and return null.
 */
package co.elvovik.core.model.auth

import com.google.gson.annotations.SerializedName

abstract class AuthData(actType: String = "") {
    /**
     * Declared as a var so the token factory can overwrite the tag after construction.
     */
    @SerializedName("act_type")
    var actType: String = actType

    companion object {
        fun create(loginType: LoginType, snsToken: String?, tokenSecret: String? = null): AuthData? {
            return when (loginType) {
                LoginType.GOOGLE -> GoogleIdTokenAuthData(snsToken)
                LoginType.FACEBOOK -> FacebookAuthData(snsToken)
                LoginType.TWITTER -> TwitterAuthData(snsToken, tokenSecret)
                // Email and phone reuse the token parameters as their two credentials.
                LoginType.EMAIL -> EmailGetAuthData(snsToken, tokenSecret)
                LoginType.PHONE -> PhoneGetAuthData(snsToken, tokenSecret)
                LoginType.APPLE -> AppleAuthData("", "")
                else -> null
            }?.let {
                // Sets actType to loginType.title, which is the same value each subclass already
                // passes to the base constructor.
                it.actType = loginType.title
                it
            }
        }

        /**
         * Email reads key and password instead of token, and actType is left as each subclass set
         * it.
         */
        fun create(linkInfo: LinkInfo): AuthData? {
            return when (linkInfo.type) {
                LoginType.GOOGLE -> GoogleIdTokenAuthData(linkInfo.token)
                LoginType.FACEBOOK -> FacebookAuthData(linkInfo.token)
                LoginType.TWITTER -> TwitterAuthData(linkInfo.token, linkInfo.tokenSecret)
                LoginType.EMAIL -> EmailGetAuthData(linkInfo.key, linkInfo.password)
                // Phone links build PhoneCreateAuthData, not the Get variant, and a null key or
                // password becomes an empty string.
                LoginType.PHONE -> PhoneCreateAuthData(linkInfo.key ?: "", linkInfo.password ?: "")
                LoginType.APPLE -> AppleAuthData("", "")
                else -> null
            }
        }
    }
}
