package app.util

import android.os.Build

/**
 * The installed app's version, for screens, logs and requests. The build number is the version code.
 */
object AppInfo {
    val versionCode: Int
        get() = app.util.versionCode

    val versionName: String
        get() = app.util.versionName

    val buildNumber: Int
        get() = app.util.versionCode

    fun getCurrentVersion(): String = app.util.versionName

    /**
     * The newest version known without asking the server: the installed one.
     */
    fun getNewVersion(): String = app.util.versionName
}

/** The Android API level the app runs on. */
fun getSdkVersion(): Int = Build.VERSION.SDK_INT

fun appVersionCode(): Int = versionCode
