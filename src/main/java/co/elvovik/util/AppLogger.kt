/*
 * Each method hands its arguments straight to android.util.Log at a fixed priority; only d uses
 * the shared tag, and e just forwards to error.
 */
package co.elvovik.util

import android.util.Log

/**
 * Debug logging to logcat under a tag.
 */
object AppLogger {
    private const val DEFAULT_TAG = "[SPOON]"

    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun d(message: String) {
        Log.d(DEFAULT_TAG, message)
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    /**
     * A null throwable logs the message without a stack trace.
     */
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) = error(tag, message, throwable)
}
