package com.lorsatro.sdk.sori.utils

import com.lorsatro.sdk.sing.utils.VersionInfo

object SoriUtils {
    fun getPlatformInfo(): PlatformInfo = PlatformInfo.getInstance()

    /** The SDK's version information (shared by the broadcast and call SDKs). */
    fun getVersionInfo(): VersionInfo = VersionInfo.getInstance()

    /** For example "3.8.0(89)". */
    fun getVersion(): String = getVersionInfo().getVersion()

    /** For example "arm64-v8a/ModelX/13/33". */
    fun getPlatformVersion(): String = getPlatformInfo().toString()
}
