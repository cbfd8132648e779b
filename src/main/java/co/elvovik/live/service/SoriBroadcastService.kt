/*
 * Runs a live broadcast through the Sori SDK and relays SDK events to a BroadcastCallback, binding
 * clients through onBind. start builds a SoriConfig from the LiveItem plus test-lab or settings
 * overrides, and registers this object for SDK callbacks. restartLive then starts the stream, and
 * prepare either chains the two or restarts a running session. onSoriStatus and onError log
 * analytics events, then switch to the main thread before touching the callback. The inherited
 * isPrepared flag marks a restart and isRestarted holds the audio-pause state; both are re-read on
 * every status update.
 */
package co.elvovik.live.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.call.CallEvent
import app.local.CountryManager
import app.util.AppFlags
import app.util.ToastUtil.runOnUiThread as runOnMain
import account.manager.AuthManager
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveStarter
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.settings.AppSettings as CommonSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.settings.TestLabPrefs
import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.sori.Sori
import com.lorsatro.sdk.sori.SoriConfig
import com.lorsatro.sdk.sori.protocol.data.ProtocolType
import com.lorsatro.sdk.sori.status.SoriState
import com.lorsatro.sdk.sori.status.SoriStatus
import io.reactivex.subjects.PublishSubject
import logging.LogParamsBuilder as LogParams
import logging.logParamsOf

class SoriBroadcastService(
    private val sori: Sori = Sori.getInstance(),
    private val liveMgr: LiveStarter = LiveStarter,
    private val commonSettings: CommonSettings = CommonSettings.getInstanceLazy()
) : SoriBroadcastServiceBase(), Sori.StatusCallback {

    /**
     * Must be assigned before start, useRtmp or onSelectedAudioDevice runs, since all three read
     * it, and a lateinit read before assignment throws.
     */
    lateinit var authManager: AuthManager

    /**
     * Set in start and read by the logging handlers. Until start runs it stays null, so their logs
     * carry a null live type and a live id of -1.
     */
    private var liveItem: LiveItem? = null

    private val binder = LocalBinder()

    /**
     * Chooses RTMP when the test-lab RTMP default is on, or when monitoringDj contains the current
     * user id as text or the marker all_rtmp. Otherwise start uses SRT.
     */
    private fun useRtmp() = TestLabPrefs.getInstance().getDefaultRtmp() || commonSettings.monitoringDj.contains(authManager.userId.toString()) || commonSettings.monitoringDj.contains("all_rtmp")

    private fun notifyStatus(isPrepared: Boolean, soriStatus: SoriStatus) {
        callback.onStatusChanged(isPrepared, soriStatus)
    }

    /**
     * True only while the SDK is between states, neither idle nor running.
     */
    private fun isTransitioning(broadcastStatus: SoriStatus): Boolean {
        return !broadcastStatus.isIdle && !broadcastStatus.isRunning
    }

    /**
     * Enables the toggle when the session is idle or running, and disables it while
     * isTransitioning is true.
     */
    private fun updateToggleState() {
        val broadcastStatus = sori.getBroadcastStatus()

        if (isTransitioning(broadcastStatus)) {
            callback.setToggleState(false)
        } else {
            callback.setToggleState(true)
        }
    }

    /**
     * Returns at once when a session is already running, so a running stream is not started twice.
     * Otherwise it records whether this is a restart, logs start or restart, and starts the SDK.
     * It always returns null.
     */
    override fun restartLive(restartedLive: Boolean): PublishSubject<CallEvent>? {
        if (isConnected()) return null
        isPrepared = restartedLive
        appComponent.logEvent(LogEvent.LIVE_SORI_START, logParamsOf("type" to if (isPrepared) "restart" else "start"))
        sori.start()
        callback.onBroadcastStarted()
        return null
    }

    override fun prepareEffect(mode: SpoonAudioEffector.SpoonEffectMode) {
        sori.setAudioEffectMode(mode)
    }

    override fun applyEffectConfig(mode: SpoonAudioEffector.SpoonEffectMode, config: SpoonAudioEffector.SpoonEffectConfig) {
        sori.setAudioEffectValues(mode, config)
    }

    /**
     * A running session is restarted in place. Otherwise start must run first because it calls
     * sori.init. restartLive(true) then marks the run as a restart, so onSoriStatus logs
     * LIVE_RESTART once the session reaches Running.
     */
    override fun prepare(live: LiveItem): PublishSubject<CallEvent>? {
        if (isConnected()) {
            restartBroadcast()
        } else {
            start(live, restartTime, callback)
            restartLive(true)
        }
        return null
    }

    /**
     * isRestarted serves as the mute flag. A null argument toggles it: with isRestarted false,
     * setMute(null) pauses audio and reports true. A non-null value is applied as given.
     */
    override fun setMute(isMute: Boolean?, onMuteUpdate: (Boolean) -> Unit) {
        this.isRestarted = isMute ?: !this.isRestarted
        sori.setAudioPaused(this.isRestarted)
        onMuteUpdate(this.isRestarted)
    }

    /**
     * Setting isPrepared first makes the following status updates take the restart path in
     * onSoriStatus.
     */
    fun restartBroadcast() {
        isPrepared = true
        sori.restart()
    }

    override fun setMicEnabled(enabled: Boolean) {
        // Closes the session whenever its status is anything other than idle, including a null
        // status.
        val broadcastStatus = sori.getBroadcastStatus()
        if (broadcastStatus?.isIdle != true) {
            sori.close()
        }
    }

    /**
     * Reports the base value plus 1000, so a base value of 59000 becomes 60000.
     */
    override fun getBroadcastingTime(): Long {
        return super.getBroadcastingTime() + 1000
    }

    override fun start(live: LiveItem, restartTime: Long?, callback: BroadcastCallback) {
        super.start(live, restartTime, callback)

        // Non-production builds may point at a test-lab host. An empty override falls back to the
        // live item's own host.
        val soriConfig = SoriConfig().apply {
            val productionMode = AppFlags.helpers.isProduction
            hostAddress = if (productionMode) {
                live.hostAddress
            } else {
                TestLabPrefs.getInstance().getDefaultAddress().ifEmpty { live.hostAddress }
            }

            portNumber = TestLabPrefs.getInstance().getDefaultPort()
            token = authManager.bearerToken
            password = live.accessKey
            streamName = live.streamName

            broadcastReconnectTimeOutValue = 60000
            userId = live.userId.toString()
            userTag = live.userTag
            liveId = live.id.toString()
            serverType = SettingsPrefs.getInstance().getServerType().value
            defaultProtocol = if (useRtmp()) ProtocolType.RTMP else ProtocolType.SRT
            country = CountryManager.instance.countryCode
        }

        // liveItem is stored before sori.init, so callbacks that arrive afterwards can read its id
        // and log type.
        liveItem = live
        "initSoriSetting - config: $soriConfig".logI("initSoriSetting")
        // Registers this object as the SDK's status callback, which routes onSoriStatus, onError
        // and the other callbacks here.
        sori.init(applicationContext, soriConfig, this)
        with(Sori) {
            "initBroadcast - platformInfo: $platformInfo".logI("initBroadcastSori")
            "initBroadcast - versionInfo: $versionInfo".logI("initBroadcastSori")
            "initBroadcast - version: $version".logI("initBroadcastSori")
            "initBroadcast - platform version: $platformVersion".logI("initBroadcastSori")
        }
    }

    /**
     * A null creation time leaves the timer untouched.
     */
    override fun updateBroadcastTime(created: Long?, onUpdate: (Long) -> Unit) {
        created?.let { startLiveTime(it, onUpdate) }
    }

    // region SoriCallback
    override fun onSoriStatus(status: SoriStatus) {
        // Read before the hop to the main thread. The later isRunning check therefore sees the
        // status as it was when the callback fired.
        val broadcastStatus = sori.getBroadcastStatus()
        val state = status.state.toString()
        // Every status change is logged with its state name, on whichever thread the SDK calls
        // from.
        appComponent.logEvent(
            LogEvent.LIVE_SORI_STATE,
            LogParams()
                .putString("live_type", liveItem?.logType)
                .putString("status_description", state)
                .putString("sdk_version", Sori.version)
                .putString("platform_version", Sori.platformVersion)
        )
        runOnMain {
            "onSORIStatus - soriStatus: ${status.state}".logI("onSORIStatus")

            // Runs for every state, so the toggle also follows states that the when below ignores.
            updateToggleState()

            when (status.state) {
                SoriState.Running -> {
                    // Reapplies the current isRestarted pause flag each time the session reaches
                    // Running.
                    sori.setAudioPaused(isRestarted)
                    if (isPrepared) {
                        appComponent.logEvent(
                            LogEvent.LIVE_RESTART,
                            LogParams()
                                .putString("type", "success")
                                .putInt("live_id", liveItem?.id ?: -1)
                                .putString("status_description", "success")
                                .putString("sdk_version", Sori.version)
                                .putString("platform_version", Sori.platformVersion)
                        )
                    }
                    callback.onRunning()
                }

                // Both reconnect states log the same retry event. The status description serves as
                // the retry count, or 0 when it is null.
                SoriState.Reconnected -> {
                    appComponent.logEvent(
                        LogEvent.LIVE_SORI_RETRY,
                        LogParams()
                            .putString("retry_count", status.statusDescription ?: "0")
                            .putString("status_description", state)
                            .putInt("live_id", liveItem?.id ?: -1)
                            .putString("sdk_version", Sori.version)
                            .putString("platform_version", Sori.platformVersion)
                    )
                }

                SoriState.Reconnecting -> {
                    appComponent.logEvent(
                        LogEvent.LIVE_SORI_RETRY,
                        LogParams()
                            .putString("retry_count", status.statusDescription ?: "0")
                            .putString("status_description", state)
                            .putInt("live_id", liveItem?.id ?: -1)
                            .putString("sdk_version", Sori.version)
                            .putString("platform_version", Sori.platformVersion)
                    )
                }

                else -> {
                }
            }

            // On a restart with a running snapshot, the callback gets false and then the pause
            // state. A fresh start reports only at Ready, with true. Example: isPrepared true,
            // muted, Running gives LIVE_RESTART, onRunning, onStatusChanged(false), pause
            // reapplied, onPauseStateChanged(true), then onStatusUpdated.
            if (isPrepared) {
                if (broadcastStatus.isRunning) {
                    notifyStatus(false, status)
                    if (isRestarted) {
                        sori.setAudioPaused(isRestarted)
                    }
                    callback.onPauseStateChanged(isRestarted)
                }
            } else {
                if (status.state == SoriState.Ready) {
                    notifyStatus(true, status)
                }
            }

            // Fires after every status, whichever branch ran.
            callback.onStatusUpdated()
        }
    }

    override fun onMemberChanged(listener: CUMember) {
    }

    override fun notifyUserEvent(soriStatus: Int, guestId: String) {
    }

    override fun onSelectedAudioDevice(selectedAudioDevice: String) {
        "selectedAudioDevice: $selectedAudioDevice".logD("selectedAudioDevice")
        // DJ when the live's author is the signed-in user, otherwise Guest.
        val actor = if (liveItem?.author?.id == authManager.userId) {
            "DJ"
        } else {
            "Guest"
        }

        appComponent.logEvent(
            LogEvent.LIVE_DEVICE_INFO,
            LogParams()
                .putString("route_output_type", selectedAudioDevice)
                .putString("actor", actor)
                .putString("sdk_version", Sori.version)
                .putString("platform_version", Sori.platformVersion)
        )
    }

    override fun onRtmpConnectionInfo(url: String, name: String) {
        appComponent.logEvent(LogEvent.LIVE_SORI_INFO, LogParams().putString("status_description", "url = $url name = $name"))
    }

    override fun notifyGuestEvent(soriStatus: Int, guestId: String) {
    }

    override fun showMessage(guestId: String) {
    }

    /**
     * Counts only the Running state. A transitioning session is not connected, so restartLive
     * would start it again.
     */
    override fun isConnected(): Boolean =
        sori.getBroadcastStatus().isRunning

    /**
     * Acts only while running. The event in forces mute on, and any other event reapplies the
     * current flag without clearing it.
     */
    override fun showNotice(event: String) {
        if (sori.status.isRunning) {
            if (event == "in") isRestarted = true
            sori.setAudioPaused(isRestarted)
        }
    }

    override fun onError(soriCode: Int, errorDescription: String) {
        // Codes listed in isFatalError log LIVE_SORI_FAIL and all others log LIVE_SORI_ERROR.
        // Logging happens before the handling below, whether or not a code is handled.
        appComponent.logEvent(
            if (isFatalError(soriCode)) LogEvent.LIVE_SORI_FAIL else LogEvent.LIVE_SORI_ERROR,
            LogParams()
                .putString("live_type", liveItem?.logType)
                .putInt("status_code", soriCode)
                .putString("status_description", errorDescription)
                .putString("sdk_version", Sori.version)
                .putString("platform_version", Sori.platformVersion)
        )
        runOnMain {
            "onSORIError() - [$soriCode][$errorDescription]".logI("onSORIError")
            // Codes not listed here are only logged. For example, 103105 tears the session down
            // through notifyError and then refreshes the toggle, while 103108 asks the callback to
            // stop without calling stop here.
            when (soriCode) {
                101100 -> {
                    // Live state is cleared before notifyError. 101100 is the only code that
                    // isRestartError maps to a restart request.
                    liveMgr.clearLiveState()
                    notifyError(soriCode)
                }

                103100, 103103 -> notifyError(soriCode)
                103105 -> {
                    notifyError(soriCode)
                    updateToggleState()
                }

                103108 -> callback.onStopRequested()
                290103 -> notifyError(soriCode)
            }
        }
    }

    /**
     * Tells the callback first, then closes a non-idle session through setMicEnabled and calls
     * stop. For example, 101100 yields onRestartRequested, while 103100 yields onStartErrorShown.
     */
    private fun notifyError(soriCode: Int) {
        if (isRestartError(soriCode)) {
            callback.onRestartRequested()
        } else {
            callback.onStartErrorShown()
        }
        setMicEnabled(true)
        stop()
    }

    /**
     * Also treats null as a restart error, although notifyError always passes a code.
     */
    private fun isRestartError(soriCode: Int?): Boolean {
        return when (soriCode) {
            null, 101100 -> true
            else -> false
        }
    }

    /**
     * Decides only which log event onError uses. 101100, 103100 and 103103 are fatal here, while
     * 103105, 103108 and 290103 are not, even though onError also handles those three.
     */
    private fun isFatalError(soriCode: Int): Boolean {
        return when (soriCode) {
            103100,
            103103,
            103101,
            103102,
            103106,
            103107,
            103109,
            101100 -> true
            else -> false
        }
    }

    override fun setGuestVolume(guestVolume: GuestVolume) {
    }

    // endregion

    inner class LocalBinder : Binder() {
        /**
         * Hands in-process clients the service instance itself, so they call its methods directly.
         */
        val service: SoriBroadcastService
            get() =
                this@SoriBroadcastService
    }

    /**
     * Every bind returns the same binder instance, created along with the service.
     */
    override fun onBind(intent: Intent): IBinder = binder

    override fun setViewerCount(count: Int) {}

    companion object
}
