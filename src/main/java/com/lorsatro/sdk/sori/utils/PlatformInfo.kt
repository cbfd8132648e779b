package com.lorsatro.sdk.sori.utils

import android.os.Build

/**
 * The device facts that the broadcast SDK sends and logs, read once from Build.
 */
class PlatformInfo private constructor() {
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val cpu: String = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()
    val androidSdkVersion: Int = Build.VERSION.SDK_INT
    val androidOSVersion: String = Build.VERSION.RELEASE

    /** cpu, model, OS release and SDK level, e.g. "arm64-v8a/ModelX/13/33". */
    override fun toString(): String = "$cpu/$model/$androidOSVersion/$androidSdkVersion"

    fun toVerboseString(): String =
        "Platform Information\nmanufacturer : $manufacturer\nmodel        : $model\n" +
            "cpu          : $cpu\nos           : $androidOSVersion\nsdk          : $androidSdkVersion"

    companion object {
        private val instance = PlatformInfo()

        @JvmStatic
        fun getInstance(): PlatformInfo = instance
    }
}
