/*
 * Builds Amazon Pinpoint analytics events and sends each one as soon as it is tracked. A lazily
 * created PinpointManager backs every event, configured from a raw resource chosen by server type.
 * trackEvent stamps each event with device attributes, then the stored user's attributes when a
 * user is set, then the caller's LogParamsBuilder entries. setUser and clearUser keep the
 * logged-in user in mutable fields that every event reads, and the staging flag picks the
 * service_mode value.
 */
package app.util

import logging.LogParamsBuilder
import android.content.Context
import android.os.Build
import android.util.Log
import app.error.mapping.toLogMessage
import app.local.CountryManager
import co.elvovik.core.model.server.ServerType
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.SettingsPrefs
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent
import java.util.Locale

// The device helpers of DeviceUtilsKt under the property names used below.
private val androidId get() = getAndroidId()
private val operatorName get() = getOperatorName()
private val ipAddress2 get() = getIpAddress2()
private val countryCode get() = getCountryCode()

class AnalyticsTracker internal constructor(
    private val appContext: Context,
    private val spoonSettings: SettingsPrefs
) {

    // Starts false, so events report "pro" until setStaging or updateStagingMode changes it.
    private var staging = false // stg와 pro를 구분한다

    // 로그인된 유저의 정보를 여기에 적재해서 이벤트 태깅
    private var userId: Int? = null
    // These four are read only when userId is non-null; setUser fills all five together and
    // clearUser empties them together.
    private var userTag: String? = null
    private var userNickname: String? = null
    private var snsType: String? = null
    private var snsId: String? = null

    // Created on the first trackEvent or updateStagingMode call rather than in the constructor, so
    // setUser, clearUser and setStaging never touch AWS.
    private val pinpointManager by lazy {
        val config =
            AWSConfiguration(appContext, getConfigResId(appContext))
        val awsMobileClient = AWSMobileClient.getInstance()
        awsMobileClient.initialize(
            appContext,
            config, object : Callback<UserStateDetails> {
                override fun onResult(userStateDetails: UserStateDetails) {
                    // the resulting user state is not used
                }

                // A failed initialize is only logged; the initializer still goes on to build the
                // PinpointManager with the same client.
                override fun onError(e: Exception) {
                    Log.e(
                        "[SPOON_EVENT_TRACK]",
                        "[spoon][SPinpoint] awsClient initialize - failed: ${e.toLogMessage()}",
                        e
                    )
                }
            }
        )

        val pinpointConfig =
            PinpointConfiguration(appContext, awsMobileClient, config)

        PinpointManager(pinpointConfig)
    }

    private fun getConfigResId(context: Context): Int {
        // PROD selects the awsconfiguration raw resource; any other server type selects
        // awsconfiguration_dev.
        val name = if (spoonSettings.getServerType() == ServerType.PROD) {
            "awsconfiguration"
        } else {
            "awsconfiguration_dev"
        }

        // Only an exception thrown by the lookup is wrapped; the id the lookup returns goes
        // straight to AWSConfiguration in the pinpointManager initializer.
        try {
            return context.resources.getIdentifier(
                name,
                "raw",
                context.packageName
            )
        } catch (e: Exception) {
            throw RuntimeException(
                "Failed to read awsconfiguration.json please check that it is correctly formed.",
                e
            )
        }
    }

    private fun applyEventAttributes(event: AnalyticsEvent) {
        // Device attributes come first, then user attributes; trackEvent applies the builder
        // afterwards, so the caller's entries are added last.
        addDeviceAttributes(event)
        addUserAttributes(event)
    }

    private fun addDeviceAttributes(event: AnalyticsEvent) {
        event.addAttribute("platform", "android")
        event.addAttribute("service_country", CountryManager.instance.supportRegion2)
        event.addAttribute("service_mode", if (staging) "stg" else "pro")
        event.addAttribute("model", Build.MODEL)
        event.addAttribute("os_version", Build.VERSION.RELEASE)
        event.addAttribute("app_version", AppInfo.versionName)
        event.addAttribute("app_build", AppInfo.buildNumber.toString())
        // These helpers are getters, so device id, carrier, IP and country are read afresh for
        // every event rather than cached.
        event.addAttribute("device_id", androidId)
        event.addAttribute("carrier", operatorName)
        event.addAttribute("client_ip", ipAddress2)
        val locale = Locale.getDefault()
        event.addAttribute("language", locale.language)
        event.addAttribute("country", countryCode)
    }

    private fun addUserAttributes(event: AnalyticsEvent) {
        if (userId == null) return  // 유저정보 없다면 추가하지 않음

        // The id is sent twice, as a number and as text: userId 42 gives metric 42.0 and attribute
        // "42".
        event.addMetric("user_id", userId?.toDouble())
        event.addAttribute("user_id", userId?.toString())

        event.addAttribute("user_tag", userTag)
        event.addAttribute("user_nickname", userNickname)
        event.addAttribute("sns_type", snsType)
        event.addAttribute("sns_id", snsId)
    }

    fun setUser(me: UserItem, loginType: String, snsId: String) {
        this.userId = me.id
        this.userTag = me.tag
        this.userNickname = me.nickname
        this.snsType = loginType
        this.snsId = snsId
    }

    fun clearUser() {
        this.userId = null
        this.userTag = null
        this.userNickname = null
        this.snsType = null
        this.snsId = null
    }

    fun setStaging(isStaging: Boolean) {
        this.staging = isStaging
    }

    fun updateStagingMode(isStaging: Boolean) {
        // Reading pinpointManager here creates it if needed, and a new session starts before the
        // flag flips; setStaging only flips the flag.
        pinpointManager.sessionClient.startSession()
        this.staging = isStaging
    }

    fun trackEvent(eventName: String, builder: LogParamsBuilder) {
        val event = pinpointManager.analyticsClient.createEvent(eventName)
        applyEventAttributes(event)
        builder.applyTo(event)
        // submitEvents follows every record, so each call sends at once instead of leaving events
        // for a later batch.
        pinpointManager.analyticsClient.recordEvent(event)
        pinpointManager.analyticsClient.submitEvents()
    }


}
