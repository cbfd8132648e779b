/*
 * Holds device details under snake_case JSON keys set by Gson's SerializedName; OS type and model
 * name default to "android" and Build.MODEL.
 */
package co.elvovik.core.model.http

import android.os.Build
import com.google.gson.annotations.SerializedName

data class ReqDeviceInfo(
    @SerializedName("os_type")
    val osType: String = "android",
    @SerializedName("model_name")
    val modelName: String = Build.MODEL,
    @SerializedName("device_unique_id")
    val deviceUUID: String,
    @SerializedName("build_no")
    val buildNumber: String,
    val confirmed: String? = null
)
