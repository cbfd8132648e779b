/*
 * Device and app details serialized with snake_case names, with defaults taken from the OS type,
 * device model and app build number; only the device id must be supplied.
 */
package co.elvovik.domain.models

import android.os.Build

import app.util.AppInfo as VersionUtils

import com.google.gson.annotations.SerializedName

data class UserInformation(
    @SerializedName("os_type")
    val osType: String = "android",
    @SerializedName("model_name")
    val modelName: String = Build.MODEL,
    @SerializedName("device_unique_id")
    val deviceUUID: String,
    @SerializedName("build_no")
    val buildNumber: String = VersionUtils.buildNumber.toString(),
    val confirmed: String? = null
)
