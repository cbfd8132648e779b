package co.elvovik.core.model.http

import android.os.Build
import mm.c_2

/**
 * Model name defaults to the running device; confirmed stays null unless set.
 */
data class ReqDeviceInfo(
    @c_2("os_type")
    val osType: String = "android",
    @c_2("model_name")
    val modelName: String = Build.MODEL,
    @c_2("device_unique_id")
    val deviceUUID: String,
    @c_2("build_no")
    val buildNumber: String,
    val confirmed: String? = null
)
