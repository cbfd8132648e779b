/*
 * Builds login request payloads for each login type, either from raw token and key values or from
 * a LinkInfo. Every payload carries an actType field, which Gson serializes as act_type. Login
 * types without a branch yield null instead of a payload.
 */
package co.elvovik.domain.models

import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import com.google.gson.annotations.SerializedName

abstract class AuthData(
    @SerializedName("act_type")
    var actType: String = ""
) {

    companion object {
        /**
         *
         * @param token: 소셜 로그인연동 시는 access token, 이메일은 실제 email, 전화번호는 실제 phone_number
         * @param key: 소셜 또는 독자 로그인의 id, 전화번호는 인증번호 등
         */
        fun create(loginType: LoginType, token: String?, key: String? = null): AuthData? {
            // After construction, actType is overwritten with loginType.title. For unmatched
            // types, the ?.also call is skipped and null is returned.
            return when (loginType) {
                LoginType.GOOGLE -> GoogleIdTokenAuthData(token)
                LoginType.FACEBOOK -> FacebookAuthData(token)
                LoginType.TWITTER -> TwitterAuthData(token, key)
                LoginType.EMAIL -> EmailGetAuthData(token, key)
                LoginType.PHONE -> PhoneGetAuthData(token, key)
                LoginType.APPLE -> AppleAuthData("", "")
                else -> null
            }?.also { it.actType = loginType.title }
        }

        /**
         * Unlike the other factory, this one never resets actType afterward. For email it reads
         * key and password from the LinkInfo instead of a token.
         */
        fun create(linkInfo: LinkInfo): AuthData? {
            return when (linkInfo.type) {
                LoginType.GOOGLE -> GoogleIdTokenAuthData(linkInfo.token)
                LoginType.FACEBOOK -> FacebookAuthData(linkInfo.token)
                LoginType.TWITTER -> TwitterAuthData(linkInfo.token, linkInfo.tokenSecret)
                LoginType.EMAIL -> EmailGetAuthData(linkInfo.key, linkInfo.password)
                // Phone linking builds a creation payload rather than a get payload, and replaces
                // a null key or password with an empty string.
                LoginType.PHONE -> PhoneCreateAuthData(linkInfo.key.orEmpty(), linkInfo.password.orEmpty())
                LoginType.APPLE -> AppleAuthData("", "")
                else -> null
            }
        }
    }
}
