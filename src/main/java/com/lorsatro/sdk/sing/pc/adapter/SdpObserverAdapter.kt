/*
 * A base SdpObserver that logs SDP create and set results under the given tag, with successes at
 * debug level and failures at error level with the error text. Subclasses override only the
 * callbacks they need.
 */
package com.lorsatro.sdk.sing.pc.adapter

import com.lorsatro.sdk.common.logging.Log
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

open class SdpObserverAdapter(private val tag: String) : SdpObserver {
    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        log("onCreateSuccess $sessionDescription")
    }

    override fun onSetSuccess() {
        log("onSetSuccess ")
    }

    override fun onCreateFailure(error: String) {
        Log.e(tag, "onCreateFailure $error")
    }

    override fun onSetFailure(error: String) {
        Log.e(tag, "onSetFailure $error")
    }

    private fun log(message: String) {
        Log.d(tag, message)
    }
}
