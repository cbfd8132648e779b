/*
 * Bound Android service that runs a sing broadcast by mapping the base service's hooks onto a
 * DjSingClient. prepare or start sets up the client with the live's id, user id, save flag, stream
 * name and experiments. When setup completes, broadcasting turns true and the callback is told on
 * the UI thread. prepare returns the client's event subject, and restartLive then starts or
 * restarts singing unless already connected. setMicEnabled closes the client and releases
 * subscriptions, and callers in the same process reach the instance through LocalBinder.
 */
package co.elvovik.live.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.view.livecall.members.data.CUMember
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.lorsatro.sdk.common.device.SpoonAudioEffector
import app.experiments.ExperimentManager
import io.reactivex.disposables.CompositeDisposable
import app.live.listener.DjSingClient

/**
 * The [android.app.Service] for handling sing a broadcast.
 */
class SingBroadcastService : SingBroadcastServiceBase() {
    /**
     * This is the only source for isConnected(): it becomes true when initBroadcast completes and
     * false in setMicEnabled.
     */
    private var broadcasting = false

    /**
     * Created on first use, so the client does not exist until start, prepare or another call
     * touches it; 20 is passed as given.
     */
    override val singManager: DjSingClient by lazy { DjSingClient(appComponent, 20) }

    /**
     * Must be assigned before start or prepare, because both read it and an unassigned lateinit
     * property throws.
     */
    lateinit var getExperiments: ExperimentManager

    override fun start(live: LiveItem, restartTime: Long?, callback: BroadcastCallback) {
        super.start(live, restartTime, callback)

        singManager.initBroadcast(applicationContext, live.id, live.userId, live.isSave, live.streamName, getExperiments) {
            startBroadcastThread()
        }
    }

    override fun updateBroadcastTime(created: Long?, onUpdate: (Long) -> Unit) {
        // A null created time starts no timer.
        created?.let { startLiveTime(created, onUpdate) }
    }

    /** Marks the broadcast as connected and notifies the callback through [ThreadUtils] */
    private fun startBroadcastThread() {
        // Set before the UI post, so onStatusUpdated already sees isConnected() return true.
        broadcasting = true
        ThreadUtils.runOnUiThread {
            callback.onStatusUpdated()
        }
    }

    override fun setGuestVolume(guestVolume: GuestVolume) {
        singManager.applyGuestVolume(guestVolume)
    }

    override fun prepare(live: LiveItem) = run {
        super.prepare(live)

        singManager.initBroadcast(applicationContext, live.id, live.userId, live.isSave, live.streamName, getExperiments) {
            startBroadcastThread()
        }
        // The client's events are handed back; restartLive starts or restarts the client.
        singManager.singEventSubject
    }

    /**
     * When already connected it returns null and calls nothing, so a second call cannot start the
     * client twice. Otherwise it calls restart() for a restarted live and startSing() for a new
     * one, calls onBroadcastStarted, and returns the client's result.
     */
    override fun restartLive(restartedLive: Boolean) = if (isConnected()) {
        null
    } else {
        val event = when {
            restartedLive -> singManager.restart()
            else -> singManager.startSing()
        }

        callback.onBroadcastStarted()

        event
    }

    override fun setMute(isMute: Boolean?, onMuteUpdate: (Boolean) -> Unit) {
        // A null argument toggles the state: with isRestarted false, setMute(null) sets it to
        // true, mutes the client and reports true.
        isRestarted = isMute ?: !isRestarted
        singManager.setMute(isRestarted)
        onMuteUpdate(isRestarted)
    }

    override fun notifyUserEvent(type: Int, guestId: String) {
        singManager.acceptGuest(type, guestId)
    }

    override fun notifyGuestEvent(type: Int, guestId: String) {
        singManager.kickGuest(type, guestId)
    }

    override fun showMessage(guestId: String) {
        singManager.muteGuest(guestId)
    }

    override fun prepareEffect(mode: SpoonAudioEffector.SpoonEffectMode) {
        singManager.setAudioEffectMode(mode)
    }

    override fun applyEffectConfig(mode: SpoonAudioEffector.SpoonEffectMode, config: SpoonAudioEffector.SpoonEffectConfig) {
        singManager.setAudioEffectValues(mode, config)
    }

    override fun showNotice(event: String) {
        // "in" pauses and forces the mute flag to true, so a later setMute(null) toggles it back
        // to false. Any other string resumes playback and leaves the flag alone.
        if (event == "in") {
            isRestarted = true
            singManager.pause()
        } else {
            singManager.play()
        }
    }

    override fun setMicEnabled(normalClose: Boolean) {
        when (normalClose) {
            // A normal close calls onClose; anything else goes through abnormalClose.
            true -> singManager.onClose()
            else -> singManager.abnormalClose()
        }

        broadcasting = false // this flag help to notify connection state
        // Subscriptions are released only after the client has been told to close.
        disposables.dispose()
    }

    override fun onMemberChanged(listener: CUMember) {
        singManager.inviteMember(listener)
    }

    override fun isConnected(): Boolean = broadcasting

    override fun setViewerCount(viewerCount: Int) {
        singManager.requestGuestVolume(viewerCount)
    }

    /** for process binding */
    private val binder = LocalBinder()
    inner class LocalBinder : Binder() {
        fun getService(): SingBroadcastService = this@SingBroadcastService
    }
    /**
     * Every bind returns the same LocalBinder, and its getService hands back this service instance
     * directly.
     */
    override fun onBind(intent: Intent): IBinder = binder

    private var disposables = CompositeDisposable()
}
