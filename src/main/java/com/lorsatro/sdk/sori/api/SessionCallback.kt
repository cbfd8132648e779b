/*
 * Receives session connect, error, disconnect and RTMP details from ApiClient.
 */
package com.lorsatro.sdk.sori.api

interface SessionCallback {
    fun onSessionConnected()
    fun onSessionConnectError()
    fun onSessionDisconnected()
    fun onRtmpConnectionInfo(url: String, name: String)
}
