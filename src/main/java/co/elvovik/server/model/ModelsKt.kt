/*
 * Builds the login and sign-up request objects, filling device and app fields from defaults read
 * from settings, app info and platform helpers. It also decides whether a live can be reconnected
 * from the server's status and timestamps. The shorter createLogin only forwards to the full one.
 * createSignUp copies profile data from LoginInfo and then picks the credential fields by login
 * type.
 */
@file:JvmName("ModelsKt")

package co.elvovik.server.model

import android.os.Build
import co.elvovik.core.model.account.ServiceAgreement
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.http.ReqLogin
import co.elvovik.core.model.http.ReqSignUp
import co.elvovik.core.model.live.LiveCheck
import co.elvovik.login.LoginInfo
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import app.util.AppInfo
import app.util.getAndroidId
import app.util.getCarrierName
import app.util.deviceModel
import app.util.getSdkVersion
import app.util.parseServerUtcMillis as getUtcTimestamp

/**
 * Default arguments are evaluated on every call. The country is read from SettingsPrefs, with an
 * empty string when unset, and os_type is always android.
 */
fun createLogin(
    snsType: String,
    snsId: String? = null,
    deviceToken: String,
    password: String,
    email: String? = null,
    country: String = SettingsPrefs.getInstance().getString2("key_origin_county_code", ""),
    version: Int = AppInfo.versionCode,
    model: String = Build.MODEL,
    uniqueId: String = getAndroidId(),
    operator: String = getCarrierName()
) = ReqLogin(
    sns_type = snsType,
    sns_id = snsId,
    device_token = deviceToken,
    password = password,
    email = email,
    country = country,
    build_no = version,
    os_type = "android",
    model_name = model,
    device_unique_id = uniqueId,
    carrier = operator
)

/**
 * The sign-in request of an SNS login or a saved session: the refresh key, if any, goes in as the
 * password and the FCM token as the device token. The request has no advertising id field.
 */
fun createLogin(loginType: String, refreshKey: String?, fcmKey: String, adId: String, email: String? = null) =
    createLogin(snsType = loginType, deviceToken = fcmKey, password = refreshKey.orEmpty(), email = email)

fun createSignUp(
    snsType: String,
    loginInfo: LoginInfo?,
    fcmToken: String,
    agreement: ServiceAgreement?,
    isReferral: Boolean = false,
    version: Int = AppInfo.versionCode,
    androidVersion: Int = getSdkVersion(),
    modelName: String = deviceModel,
    uniqueId: String = getAndroidId(),
    country: String = SettingsPrefs.getInstance().getString2("key_origin_county_code", "")
): ReqSignUp {
    // A missing LoginInfo or gender gives gender -1. The nickname fills both nickname and
    // username.
    val signUp = ReqSignUp(
        nickname = loginInfo?.nickname,
        sns_type = snsType,
        sns_id = loginInfo?.snsId,
        device_token = fcmToken,
        password = loginInfo?.passWord,
        gender = loginInfo?.gender ?: -1,
        username = loginInfo?.nickname,
        email = loginInfo?.email,
        profile_url = loginInfo?.profileUrl,
        phone_number = loginInfo?.phoneNumber,
        service_agreement = agreement,
        build_no = version,
        os_type = "android",
        os_version = androidVersion,
        model_name = modelName,
        device_unique_id = uniqueId,
        country = country,
        is_referral = isReferral
    )

    // date_of_birth is set only when it is non-blank after trimming, and the untrimmed value is
    // stored. Null or whitespace leaves the field unset.
    loginInfo?.dateOfBirth?.trim()?.isNotEmpty()?.also {
        if (it) {
            signUp.date_of_birth = loginInfo.dateOfBirth
        }
    }

    when {
        (snsType == LoginType.EMAIL.title || snsType == LoginType.PHONE.title) -> {
            // For EMAIL or PHONE without a key, the token goes out as auth_code. With a key, the
            // key goes out as k, and pkey is added only if it is non-empty.
            loginInfo?.key.isNullOrEmpty().also {
                if (it) {
                    signUp.auth_code = loginInfo?.token
                } else {
                    signUp.k = loginInfo?.key
                    if (loginInfo?.pkey.isNullOrEmpty().not()) {
                        signUp.pkey = loginInfo?.pkey
                    }
                }
            }
        }

        (snsType == LoginType.TWITTER.title) -> {
            // Twitter sends the token and secret as an OAuth pair. Every other type sends the
            // token as id_token.
            signUp.oauth_token = loginInfo?.token
            signUp.oauth_token_secret = loginInfo?.tokenSecret
        }

        else -> signUp.id_token = loginInfo?.token
    }

    return signUp
}

fun isPossibleReconnect(
    liveCheck: LiveCheck,
    limitTime: Long = AppSettings.getInstance().liveRestartPopupTime
): Boolean = when (liveCheck.status) {
    // Status 1 always allows a reconnect and status 2 never does. Any other status falls through
    // to the time check.
    1 -> true

    2 -> false

    else -> {
        // The base is the closed time, or the created time when closed is missing or unparseable.
        // An unparseable now returns false.
        val baseTime = liveCheck.closed.getUtcTimestamp() ?: liveCheck.created.getUtcTimestamp()
        val currentTime = liveCheck.now.getUtcTimestamp() ?: return false
        // Without a closed time the window is extended. With limit 600000, extension 300000,
        // created 0 and now 800000, the check 800000 <= 900000 gives true.
        val compareTimeOffset = if (liveCheck.closed.getUtcTimestamp() == null) AppSettings.extendsLiveTime else 0L

        // When neither closed nor created can be parsed, the result is false.
        baseTime?.let {
            currentTime - baseTime <= limitTime + compareTimeOffset
        } ?: false
    }
}

/**
 * The JvmName is needed because this extension and the top-level function above would otherwise
 * compile to the same static JVM signature.
 */
@JvmName("isPossibleReconnectOf")
fun LiveCheck.isPossibleReconnect(
    limitTime: Long = AppSettings.getInstance().liveRestartPopupTime
): Boolean = isPossibleReconnect(this, limitTime)
