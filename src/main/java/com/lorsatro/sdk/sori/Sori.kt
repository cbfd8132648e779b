package com.lorsatro.sdk.sori

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.common.error.Error
import com.lorsatro.sdk.common.error.ErrorCodes
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.api.ApiClient
import com.lorsatro.sdk.sori.api.SessionCallback
import com.lorsatro.sdk.sori.broadcast.Broadcast
import com.lorsatro.sdk.sori.device.AudioHandler
import com.lorsatro.sdk.sori.device.AudioRecorder
import com.lorsatro.sdk.sori.status.SoriState
import com.lorsatro.sdk.sori.status.SoriStatus
import com.lorsatro.sdk.sori.utils.SoriUtils

/**
 * The main entry of Sori SDK
 */
class Sori {
    private var apiClient: ApiClient? = null

    private var broadcast: Broadcast? = null
    private var statusCallback: StatusCallback? = null
    val status = SoriStatus()

    companion object {
        private const val TAG = "Sori"

        @Volatile
        private var soriInstance: Sori? = null

        val platformInfo = SoriUtils.getPlatformInfo()

        val versionInfo = SoriUtils.getVersionInfo()

        val version = SoriUtils.getVersion()

        val platformVersion = SoriUtils.getPlatformVersion()

        init {
            try {
                Log.d(TAG, "Load SORI Libraries")
                System.loadLibrary("sori")
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    ErrorCodes.getErrorDescription(101000) + " : " + "sori"
                )
                throw RuntimeException(e)
            }
        }

        /**
         * get singleton instance of Sori
         */
        fun getInstance(): Sori =
            soriInstance ?: synchronized(this) {
                soriInstance ?: Sori().also { soriInstance = it }
            }

        /**
         * Register AudioSampleListener.
         *
         * @param audioSampleListener : the callback to handle emitted audio raw data.
         */
        fun registerAudioSampleListener(audioSampleListener: AudioRecorder.AudioSampleListener) {
            AudioHandler.registerAudioSampleListener(audioSampleListener)
        }

        /**
         * Unregister AudioSampleListener.
         */
        fun unregisterAudioSampleListener() {
            AudioHandler.unregisterAudioSampleListener()
        }
    }

    private fun connectSession() {
        apiClient?.init()
        apiClient?.connectSession(object : SessionCallback {
            override fun onSessionConnected() {
                broadcast?.startBroadcast()
                status.setState(SoriState.Running)
                Log.d(TAG, "Sori SDK status connected: ${status.getState()}")
            }

            override fun onSessionConnectError() {
                Log.d(TAG, "onSessionConnectError()")
                if (!status.isRunning()) {
                    Handler(Looper.getMainLooper()).post {
                        val e = Error(103100)
                        statusCallback?.onError(e.errorCode, e.errorDescription)
                    }
                }
            }

            override fun onSessionDisconnected() {
                Log.d(TAG, "onSessionDisconnected()")
                status.setState(SoriState.Idle)
            }

            override fun onRtmpConnectionInfo(url: String, name: String) {
                statusCallback?.onRtmpConnectionInfo(url, name)
            }
        })
    }

    /**
     * End the broadcast and then close the session by calling teardown API.
     */
    fun close() {
        broadcast?.endBroadcast {
            Log.d(TAG, "endBroadcast() onComplete")
            apiClient?.disconnectSession()
        }
    }

    /**
     * Get SoriStatus object of Broadcast.
     */
    fun getBroadcastStatus(): SoriStatus = broadcast?.status ?: SoriStatus()

    /**
     * Initialize SDK.
     * This creates the API client and the broadcast for the given config.
     *
     * @param context : Context used for the creation of SDK.
     * @param config : SoriConfig class used by the session and the broadcast.
     * @param callback : StatusCallback to receive status, errors and connection info.
     */
    fun init(context: Context, config: SoriConfig, callback: StatusCallback) {
        Log.d(TAG, "init()")
        status.setState(SoriState.Idle)
        statusCallback = callback
        apiClient = ApiClient(config, callback)
        broadcast = Broadcast(context, config, callback)
    }

    /**
     * Restart broadcast. This will execute the below items.
     * - End the broadcast.
     * - Connect the session again.
     * - Start the broadcast once the session is connected.
     */
    fun restart() {
        Log.d(TAG, "restartBroadcast()")
        if (status.isRunning()) {
            broadcast?.endBroadcast {
                    Log.d(TAG, "endBroadcast() onComplete")
                    status.setState(SoriState.Idle)
                    connectSession()
                }
        } else {
            Log.d(TAG, "restartBroadcast() Broadcast is not running")
        }
    }

    /**
     * Change audio effect mode.
     *
     * @param mode : SpoonEffectMode to be set.
     */
    fun setAudioEffectMode(mode: SpoonAudioEffector.SpoonEffectMode) {
        broadcast?.setAudioEffectMode(mode)
    }

    /**
     * Set audio effect values.
     *
     * @param mode : SpoonEffectMode whose values to be set.
     * @param config : SpoonEffectConfig object having the values to be set.
     */
    fun setAudioEffectValues(mode: SpoonAudioEffector.SpoonEffectMode, config: SpoonAudioEffector.SpoonEffectConfig) {
        broadcast?.setAudioEffectValues(mode, config)
    }

    /**
     * Set audio paused.
     *
     * @param pause : Boolean value whether to pause or not.
     */
    fun setAudioPaused(pause: Boolean) {
        broadcast?.setAudioPaused(pause)
    }

    /**
     * Start broadcast. This will connect the session and then start the broadcast.
     */
    fun start() {
        Log.d(TAG, "startBroadcast()")
        if (status.isRunning()) {
            Log.d(TAG, "startBroadcast() Sori SDK is already running")
            return
        }
        connectSession()
    }

    interface StatusCallback {
        /**
         * Called with the RTMP url and name received when the session is published.
         */
        fun onRtmpConnectionInfo(url: String, name: String)

        /**
         * Called when SoriStatus changed.
         */
        fun onSoriStatus(status: SoriStatus)

        /**
         * Called when an error occurred.
         */
        fun onError(code: Int, e: String)

        /**
         * Called when audio device is being selected.
         */
        fun onSelectedAudioDevice(device: String)
    }
}
