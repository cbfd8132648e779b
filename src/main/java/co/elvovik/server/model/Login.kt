/*
 * Collects login fields: credentials supplied by the caller, plus device details that the
 * constructor defaults fill in. These are the ServerSettings country code, build number, the fixed
 * os type "android", Build.MODEL, the Android id and the carrier name. Each default is evaluated
 * again every time an instance is built.
 */
package co.elvovik.server.model

import android.os.Build

import co.elvovik.settings.ServerSettings
import app.util.getAndroidId
import app.util.getCarrierName
import app.util.AppInfo as VersionUtils

data class Login
constructor(val sns_type: String? = null,
            val sns_id: String? = null,
            val device_token: String? = null,

            val password: String? = null,
            val email: String? = null,

            val country: String = ServerSettings.getInstance().countryCode(),
            val build_no: Int = VersionUtils.buildNumber,
            val os_type: String = "android",
            val model_name: String = Build.MODEL,
            val device_unique_id: String = getAndroidId(),
            val carrier: String = getCarrierName()) {

    companion object {
        @JvmStatic
        fun create(snsId: String?, snsType: String?, deviceToken: String?, password: String?, email: String? = null): Login {
            return Login(
                sns_type = snsType,
                sns_id = snsId,
                device_token = deviceToken,
                password = password,
                email = email,
            )
        }
    }
}
