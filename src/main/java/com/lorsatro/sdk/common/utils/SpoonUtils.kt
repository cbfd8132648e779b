package com.lorsatro.sdk.common.utils

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.utils.PlatformInfo

object SpoonUtils {
    /**
     * Sleeps the calling thread; an interrupt ends the sleep early and is logged under tag.
     */
    fun threadSleep(tag: String, millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            Log.w(tag, "threadSleep interrupted: $e")
            Thread.currentThread().interrupt()
        }
    }

    fun logDeviceInfo(tag: String) {
        Log.d(tag, PlatformInfo.getInstance().toVerboseString())
    }
}
