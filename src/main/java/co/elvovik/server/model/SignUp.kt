/*
 * Builds a sign-up request: device, build, OS and country fields fill themselves from defaults
 * when the object is built, and create copies the login details into it. create builds the
 * immutable part first, then sets only the credential fields that match the sign-in type. Any var
 * field that no branch sets stays null.
 */
package co.elvovik.server.model

import co.elvovik.login.LoginInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.settings.ServerSettings
import app.util.deviceModel
import app.util.getAndroidId
import app.util.sdkVersion
import app.util.AppInfo as VersionUtils

data class SignUp(
    val nickname: String? = null,
    val sns_type: String? = null,
    val sns_id: String? = null,
    val device_token: String? = null,
    val password: String? = null,
    val gender: Int = 0,
    val username: String? = null,
    val email: String? = null,
    val profile_url: String? = null,
    val phone_number: String? = null,
    val service_agreement: ServiceAgreement? = null,
    var date_of_birth: String? = null,
    var auth_code: String? = null,
    var id_token: String? = null,
    var oauth_token: String? = null,
    var oauth_token_secret: String? = null,
    var k: String? = null,
    var pkey: String? = null,
    val build_no: Int = VersionUtils.buildNumber,
    val os_type: String = "android",
    val os_version: Int = sdkVersion,
    val model_name: String = deviceModel,
    val device_unique_id: String = getAndroidId(),
    val country: String = ServerSettings.getInstance().getCountry(),
) {
    companion object {
        @JvmStatic
        fun create(snsType: String, info: LoginInfo?, fcmToken: String, agreement: ServiceAgreement?): SignUp {
            // If info or its gender is null, gender becomes -1 rather than the constructor default
            // of 0.
            val signUp = SignUp(
                nickname = info?.name,
                sns_type = snsType,
                sns_id = info?.snsId,
                device_token = fcmToken,
                password = info?.password,
                gender = info?.gender ?: -1,
                username = info?.name,
                email = info?.email,
                profile_url = info?.profileUrl,
                phone_number = info?.phoneNumber,
                service_agreement = agreement,
            )
            // A blank date such as " " is skipped, so date_of_birth stays null.
            info?.dateOfBirth?.takeIf { it.trim().isNotEmpty() }?.let {
                signUp.date_of_birth = it
            }
            // snsType is matched against each LoginType title. Any type other than email, phone or
            // Twitter takes the id_token branch.
            when (snsType) {
                LoginType.EMAIL.title,
                LoginType.PHONE.title -> {
                    // Without a verify key the auth code is sent instead
                    if (info?.verifyKey.isNullOrEmpty()) {
                        signUp.auth_code = info?.authCode
                    } else {
                        signUp.k = info?.verifyKey
                        // pkey is sent only alongside a non-empty verify key, and only when pkey
                        // is itself non-empty.
                        if (!info?.pkey.isNullOrEmpty()) {
                            signUp.pkey = info?.pkey
                        }
                    }
                }
                LoginType.TWITTER.title -> {
                    // For Twitter, authCode is reused as the OAuth token.
                    signUp.oauth_token = info?.authCode
                    signUp.oauth_token_secret = info?.oauthTokenSecret
                }
                else -> {
                    signUp.id_token = info?.authCode
                }
            }
            return signUp
        }
    }
}
