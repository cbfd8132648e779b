package co.elvovik.live.service

import android.util.Log

/** Writes this text to logcat under tag; the broadcast services log their SDK states this way. */
internal fun String.logI(tag: String) {
    Log.i(tag, this)
}

internal fun String.logD(tag: String) {
    Log.d(tag, this)
}
