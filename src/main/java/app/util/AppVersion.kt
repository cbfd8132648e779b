/*
 * Reads the app's package info once, lazily, through the application context, and derives display
 * strings for the version name and code from it.
 */
@file:JvmName("AppVersion")

package app.util

import android.content.pm.PackageInfo
import android.os.Build
import co.elvovik.SpoonApplication

private val packageInfo: PackageInfo by lazy {
    SpoonApplication.appContext.let {
        return@let it.packageManager.getPackageInfo(it.packageName, 0)
    }
}

val fullVersion: String by lazy {
    // Keeps only the text before the first underscore, so a name of "1.2.3_beta" with code 45
    // gives "1.2.3 (45)".
    val version = packageInfo.versionName.split("_").firstOrNull().orEmpty()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        "$version (${packageInfo.longVersionCode})"
    } else {
        "$version (${packageInfo.versionCode})"
    }
}

/**
 * Not lazy, so this reads the cached package info on each access.
 */
val versionCode: Int
    get() = packageInfo.versionCode

val versionName: String by lazy {
    packageInfo.versionName ?: ""
}

val shortVersion: String by lazy {
    // Keeps the first space-separated word, so "1.2.3 debug" becomes "1.2.3".
    versionName.split(" ").firstOrNull().orEmpty().trim()
}
