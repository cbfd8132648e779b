package app.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.format.Formatter
import co.elvovik.SpoonApplication
import com.amplitude.api.DeviceInfo

/** TelephonyManager, looked up once on first use; null if unavailable. */
private val telephonyLazy = lazy {
    SpoonApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
}

private fun lazyTelephonyManager(): TelephonyManager? = telephonyLazy.value

/** Device model — static for the lifetime of the app process. */
val deviceModel: String = Build.MODEL

/** SDK version — static for the lifetime of the app process. */
val sdkVersion: Int = Build.VERSION.SDK_INT

/** Hashed Android ID, computed once; empty when the ID string is empty. */
private val androidIdLazy = lazy {
    // Concatenating with "" turns a null ID into the text "null", which is non-empty and gets
    // hashed.
    val id = "" + Settings.Secure.getString(SpoonApplication.appContext.contentResolver, Settings.Secure.ANDROID_ID)
    if (id.isNotEmpty()) sha256Hex(id) else ""
}

fun getAndroidId(): String = androidIdLazy.value

/** Carrier / operator name — computed once on first use. */
private val carrierNameLazy = lazy {
    // Cached for the process lifetime. A later carrier change is not seen here.
    telephonyManager()?.networkOperatorName ?: ""
}

fun getCarrierName(): String = carrierNameLazy.value

/**
 * Unlike getCarrierName, this reads fresh on every call and turns exceptions into "".
 */
fun getOperatorName(): String {
    return try {
        lazyTelephonyManager()?.networkOperatorName ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun telephonyManager(): TelephonyManager? = lazyTelephonyManager()

fun getCountryCode(): String {
    // Kotlin's lowercase() is locale-independent, so the code does not change with the device
    // language.
    return DeviceInfo(SpoonApplication.appContext, true).country.lowercase()
}

fun getIpAddress2(): String? {
    val wm = SpoonApplication.appContext.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager?
    return wm?.let { Formatter.formatIpAddress(it.connectionInfo.ipAddress) }
}
