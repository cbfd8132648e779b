/*
 * Runs one audio-room session end to end and turns signaling, API and peer-connection events into
 * `SingStatus` state changes and calls on `Sing.EventCallback`. `start` goes through `createRoom`
 * (owner only) and `connectToRoom` to `createSession`, then opens the signaling session.
 * `onSessionConnected` picks its next step from the current state. Most public calls and every
 * `SignalHandler` callback are posted to one private `HandlerThread`, so the participant map, the
 * role and the participants run in sequence there. A Handler runnable and an Rx timer each trace
 * an error if the session does not finish connecting or reconnecting in time. `close` and
 * `abnormalClose` are synchronized with the offer and enter handlers, so no participant is built
 * after teardown.
 */
package com.lorsatro.sdk.sing

import android.os.Handler
import android.os.HandlerThread

import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.api.ApiClient
import com.lorsatro.sdk.sing.audio.AudioSwitchHandler
import com.lorsatro.sdk.sing.audio.SpatialAudio
import com.lorsatro.sdk.sing.data.AudioConfig
import com.lorsatro.sdk.sing.data.AudioFilter
import com.lorsatro.sdk.sing.data.AudioLevel
import com.lorsatro.sdk.sing.data.AudioProfile
import com.lorsatro.sdk.sing.data.GuestPayload
import com.lorsatro.sdk.sing.data.LaboratoryMenu
import com.lorsatro.sdk.sing.data.Mute
import com.lorsatro.sdk.sing.data.PubSubEvent
import com.lorsatro.sdk.sing.data.UserRole
import com.lorsatro.sdk.sing.participant.LocalParticipant
import com.lorsatro.sdk.sing.participant.ParticipantEvent
import com.lorsatro.sdk.sing.participant.ParticipantInfo
import com.lorsatro.sdk.sing.participant.RemoteParticipant
import com.lorsatro.sdk.sing.signal.SignalHandler
import com.lorsatro.sdk.sing.signal.WebSocketRTCClient
import com.lorsatro.sdk.sing.signal.data.ResponseData
import com.lorsatro.sdk.sing.signal.data.WebSocketCloseCode
import com.lorsatro.sdk.sing.status.SingState
import com.lorsatro.sdk.sing.status.SingStatus
import com.lorsatro.sdk.sing.track.RemoteAudioTrackState
import com.lorsatro.sdk.sing.utils.SingTracer
import com.lorsatro.sdk.sing.utils.SingUtils
import com.lorsatro.sdk.sing.utils.VersionInfo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Receives signaling events as `SignalHandler.Callback` and trace events as `SingTracer.Observer`.
 * Building an instance already creates the clients and moves the state from IDLE to READY before
 * the constructor returns.
 */
class SingController(
    private val singContext: SingContext,
    private val config: SingConfig,
    private val callback: Sing.EventCallback?
) : SignalHandler.Callback, SingTracer.Observer {

    /**
     * A new thread is started for each controller, and every `post` below runs on it in order.
     * `close` and `abnormalClose` quit its looper, and Android does not deliver messages posted
     * after that.
     */
    private val handler: Handler? = Handler(HandlerThread("SingCall").apply { start() }.looper)

    /**
     * Holds both the reconnect-timeout timer and the delayed reconnect attempt. `clear()` cancels
     * them and leaves the container usable for the next reconnect.
     */
    private val reconnectDisposable: CompositeDisposable = CompositeDisposable()

    private val audioSwitchHandler = AudioSwitchHandler(singContext)

    /**
     * Holds the runnable last posted by `startSingConnectTimer`, so `cancelSingConnectTimer` can
     * remove that exact instance from the handler.
     */
    private var singConnectTimeoutRunnable: Runnable? = null

    private var apiClient: ApiClient? = null
    private var signalHandler: SignalHandler? = null

    private val spatialAudio = SpatialAudio(config)

    /**
     * Created when the server answers a publish (`onEnterReceived`). It is set back to null by
     * `closePeerConnection` or when its connection drops.
     */
    private var localParticipant: LocalParticipant? = null

    /**
     * Keyed by msid, not userId, so lookups by user must scan the values. Its iterators tolerate
     * the removals made inside the loops in `onUnsub` without throwing.
     */
    private val remoteParticipants: ConcurrentHashMap<String, RemoteParticipant> = ConcurrentHashMap()

    /**
     * An owner is DJ for the whole session. Other users start as LISTENER and switch only between
     * LISTENER and GUEST through `publishGuest` and `unpublishGuest`.
     */
    private var userRole: UserRole = if (config.isOwner) {
        UserRole.DJ
    } else {
        UserRole.LISTENER
    }

    /**
     * Remembered so that a remote track added after `pause()` is paused on arrival in
     * `onAddRemoteAudioTrack`.
     */
    private var remoteAudioTrackState: RemoteAudioTrackState = RemoteAudioTrackState.PLAY

    val status: SingStatus = SingStatus()

    /**
     * The tracer must be assigned before the first `setAndCallbackSingState`, because that method
     * logs through `singContext.tracer`.
     */
    init {
        Log.v(TAG, SingUtils.getSdkLogo())
        singContext.tracer = SingTracer(this)
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                .add(SingTracer.LogParams.DESCRIPTION, "sing sdk version v" + VersionInfo.getInstance())
        )
        setAndCallbackSingState(SingState.IDLE)
        initClients()
        setAndCallbackSingState(SingState.READY)
    }

    /**
     * Only notifies the app, on the session thread. It stops no connection; teardown happens in
     * `close` and `abnormalClose`.
     */
    private fun closeRoom() {
        handler?.post {
            callback?.onClose()
        }
    }

    /**
     * The DJ unpublishes its service first, then keep-alive stops before the disconnect. `publish`
     * is passed straight to `disconnectFromRoom`: `close` passes true and `abnormalClose` passes
     * false.
     */
    private fun closeSession(publish: Boolean) {
        if (userRole == UserRole.DJ) {
            signalHandler?.unPublishService()
        }
        signalHandler?.stopKeepAlive()
        signalHandler?.disconnectFromRoom(publish)
    }

    private fun closeApiClient() {
        apiClient?.unsubscribe()
    }

    /**
     * Used by `reconnect`, `onMoving` and both close paths. It drops every peer connection but
     * leaves the signaling session open.
     */
    private fun closePeerConnection() {
        localParticipant?.close()
        localParticipant = null

        Log.d(TAG, "remoteParticipants count: ${remoteParticipants.size}")
        for (remoteParticipant in remoteParticipants.values) {
            remoteParticipant.close()
        }
        remoteParticipants.clear()
    }

    /**
     * Handles the first connection after `start()`. The DJ publishes with enter type "new", while
     * listeners only ask for the publisher list, whose offers then create remote participants.
     */
    private fun onSessionConnectedOnStart() {
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                .add(SingTracer.LogParams.DESCRIPTION, "onSessionConnected initial")
        )
        // Also cancels any delayed reconnect attempt still pending in the same container.
        cancelReconnectTimer()
        if (userRole == UserRole.DJ) {
            publish(ENTER_TYPE_NEW)
        } else {
            signalHandler?.getPublisherList()
        }
        signalHandler?.startKeepAlive()
    }

    /**
     * Only a DJ whose live id matches gets RESTART to connect (see `reStart`). It republishes as a
     * reconnect and also fetches the publisher list to restore its subscriptions.
     */
    private fun onSessionConnectedOnRestart() {
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                .add(SingTracer.LogParams.DESCRIPTION, "onSessionConnected restart")
        )
        cancelReconnectTimer()
        if (userRole == UserRole.DJ) {
            publish(ENTER_TYPE_RECONNECT)
        }
        signalHandler?.getPublisherList()
        signalHandler?.startKeepAlive()
    }

    /**
     * A guest also had a local stream before the drop, so it republishes here as well. A listener
     * only resubscribes.
     */
    private fun onSessionConnectedOnReconnecting() {
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                .add(SingTracer.LogParams.DESCRIPTION, "onSessionConnected reconnect")
        )
        cancelReconnectTimer()
        if (userRole == UserRole.DJ || userRole == UserRole.GUEST) {
            publish(ENTER_TYPE_RECONNECT)
        }
        signalHandler?.getPublisherList()
        signalHandler?.startKeepAlive()
    }

    /**
     * The single place where the state changes. It stores the state, logs it, notifies the app
     * with the shared `status` object and then traces the state name. It is called from both the
     * caller's thread and the session thread.
     */
    private fun setAndCallbackSingState(singState: SingState) {
        status.state = singState
        Log.d(TAG, "state: ${singState.state}")
        callback?.onStatus(status)
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.STATE.type)
                .add(SingTracer.LogParams.DESCRIPTION, singState.name)
        )
    }

    /**
     * Finishes a server move started by `onMoving`. The first enter response after the move tells
     * the server the move is done and returns to CONNECTED, so `onSingCompleted` can then move on
     * to RUNNING.
     */
    private fun sendMovedIfOnMoving() {
        if (status.isMoving()) {
            signalHandler?.moved()
            setAndCallbackSingState(SingState.CONNECTED)
        }
    }

    private fun cancelReconnectTimer() {
        Log.d(TAG, "cancelReconnectTimer")
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                .add(SingTracer.LogParams.DESCRIPTION, "Cancel reconnect timer")
        )
        // Cancels both the pending 60-second timeout and any reconnect attempt still waiting for
        // its 1-second delay.
        reconnectDisposable.clear()
    }

    /**
     * The field is not cleared, so a later call removes an already-run or already-removed
     * runnable. That removal has no effect, but the cancel trace is written again.
     */
    private fun cancelSingConnectTimer() {
        Log.d(TAG, "cancelSingConnectTimer")
        singConnectTimeoutRunnable?.let {
            handler?.removeCallbacks(it)
            singContext.tracer.info(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                    .add(SingTracer.LogParams.DESCRIPTION, "Cancel sing connect timer")
            )
        }
    }

    /**
     * Called only from `subscribeGuest` on the session thread. The gfi is passed to
     * `SignalHandler` unchanged.
     */
    private fun subscribe(gfi: String) {
        if (signalHandler == null) {
            Log.e(TAG, "RTC client is not allocated for a call.")
            return
        }

        Log.d(TAG, "subscribe gfi: $gfi")

        signalHandler?.subscribe(gfi)
    }

    /**
     * Sends the msid of the current local stream. If nothing is published, no message is sent.
     */
    private fun unpublish() {
        localParticipant?.let {
            signalHandler?.sendUnpub(it.participantInfo.msid)
        }
    }

    /**
     * Used only by the DJ. The room token is stored in config before `connectToRoom` runs, because
     * that method decodes `config.roomToken`.
     */
    private fun createRoom() {
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.ROOM.type)
                .add(SingTracer.LogParams.DESCRIPTION, "createRoom")
        )
        apiClient?.createRoom { roomToken ->
            callback?.onRoomTokenReceived(roomToken)
            config.roomToken = roomToken
            connectToRoom()
        }
    }

    /**
     * The room token must decode as a JWT. If it does not, an error is traced and the flow stops
     * with the state left at START.
     */
    private fun connectToRoom() {
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                .add(SingTracer.LogParams.DESCRIPTION, "createSession")
        )
        if (SingUtils.decodeJwtToken(config.roomToken) == null) {
            singContext.tracer.error(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                    .add(SingTracer.LogParams.ERROR_CODE, 220102)
                    .add(SingTracer.LogParams.DESCRIPTION, "Room Token decoding is failed")
            )
            return
        }

        // The server version read from the token goes into config before the session is created.
        setSingVersion(config.roomToken)
        apiClient?.createSession { sessionToken ->
            config.sessionToken = sessionToken
            connectToSession()
        }
    }

    private fun setSingVersion(roomToken: String?) {
        val version = SingUtils.getVersionFromRoomToken(roomToken)
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                .add(SingTracer.LogParams.DESCRIPTION, "sing server version $version")
        )
        config.singVersion = version
    }

    private fun connectToSession() {
        signalHandler?.connectToSession()
    }

    /**
     * Runs on the computation scheduler. If nothing cancels it within 60000 ms, it only reports an
     * error through the tracer; it does not close the session.
     */
    private fun startReconnectTimer() {
        Log.d(TAG, "startReconnectTimer")
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                .add(SingTracer.LogParams.DESCRIPTION, "Start reconnect timer")
        )
        Observable.timer(RECONNECT_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe {
                singContext.tracer.error(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                        .add(SingTracer.LogParams.ERROR_CODE, 240301)
                        .add(SingTracer.LogParams.DESCRIPTION, "Sing reconnect Timeout")
                )
            }
            .also(reconnectDisposable::add)
    }

    /**
     * A new runnable is made on each call and posted with a 10000 ms delay. `onSingCompleted`
     * cancels it.
     */
    private fun startSingConnectTimer() {
        Log.d(TAG, "startSingConnectTimer")
        singConnectTimeoutRunnable = createSingConnectRunnable(singContext)
        singConnectTimeoutRunnable?.let {
            handler?.postDelayed(it, SING_CONNECT_TIMEOUT_MS.toLong())
            singContext.tracer.info(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                    .add(SingTracer.LogParams.DESCRIPTION, "Start sing connect timer")
            )
        }
    }

    /**
     * The `let` reads the captured parameter, not the field. The error trace reaches the app
     * through `onTrace`.
     */
    private fun createSingConnectRunnable(singContext: SingContext?) = Runnable {
        singContext?.let {
            singContext.tracer?.error(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                    .add(SingTracer.LogParams.ERROR_CODE, 280102)
                    .add(SingTracer.LogParams.DESCRIPTION, "No Sing complete event received.")
            )
        }
    }

    /**
     * For the DJ, the connect timer is restarted on every publish, so the 10-second limit counts
     * from the latest new, reconnect or move publish.
     */
    private fun publish(type: String) {
        Log.d(TAG, "enterPub type: $type")
        signalHandler?.publish(type)
        if (userRole == UserRole.DJ) {
            cancelSingConnectTimer()
            startSingConnectTimer()
        }
    }

    /**
     * The API and signaling clients share `singContext.config`. The signal handler is also stored
     * on the context, which gives other components access to it. Runs once from `init`.
     */
    private fun initClients() {
        apiClient = ApiClient(singContext, singContext.config)

        signalHandler = SignalHandler(singContext, singContext.config, WebSocketRTCClient(), this)
        signalHandler?.createSignalFactory()
        singContext.signalHandler = signalHandler as SignalHandler

        audioSwitchHandler.start()
    }

    /**
     * In stereo mode the profile keeps its own filter. Otherwise the filter comes from the
     * laboratory menu. For example, a DJ with STEREO_MODE and NOISE_SUPPRESSION gets
     * SPEECH_MEDIA_STEREO with no custom filter, while the same DJ without STEREO_MODE gets
     * `config.audioProfile` with only noise suppression on.
     */
    private fun getAudioConfig(): AudioConfig {
        val config = getAudioConfigByUserRole()
        if (!isStereoMode()) {
            config.audioFilter = getCustomAudioFilter()
        }
        return config
    }

    /**
     * A DJ's profile depends on stereo mode, a guest is always mono speech communication, and a
     * listener uses the configured profile.
     */
    private fun getAudioConfigByUserRole(): AudioConfig {
        return when (userRole) {
            UserRole.DJ -> {
                if (isStereoMode()) {
                    AudioConfig(AudioProfile.SPEECH_MEDIA_STEREO)
                } else {
                    AudioConfig(config.audioProfile)
                }
            }
            UserRole.GUEST, UserRole.LISTENER -> {
                if (userRole == UserRole.GUEST) {
                    AudioConfig(AudioProfile.SPEECH_COMMUNICATION_MONO)
                } else {
                    AudioConfig(config.audioProfile)
                }
            }
        }
    }

    /**
     * The four flags are positional, in this order: echo cancellation, gain control, noise
     * suppression and high-pass. Each flag is true exactly when its menu entry is present.
     */
    private fun getCustomAudioFilter(): AudioFilter {
        return AudioFilter(
            config.laboratoryMenuList.contains(LaboratoryMenu.ACOUSTIC_ECHO_CANCELLATION),
            config.laboratoryMenuList.contains(LaboratoryMenu.AUTO_GAIN_CONTROL),
            config.laboratoryMenuList.contains(LaboratoryMenu.NOISE_SUPPRESSION),
            config.laboratoryMenuList.contains(LaboratoryMenu.HIGH_PASS_FILTER)
        )
    }

    private fun isStereoMode(): Boolean {
        return config.laboratoryMenuList.contains(LaboratoryMenu.STEREO_MODE)
    }

    /**
     * The DJ creates a new room and receives its token. Everyone else joins with the room token
     * already in config.
     */
    fun start() {
        Log.d(TAG, "sing start")
        setAndCallbackSingState(SingState.START)
        apiClient?.init()
        if (userRole == UserRole.DJ) {
            createRoom()
        } else {
            connectToRoom()
        }
    }

    /**
     * The state becomes RESTART before any check, so a rejected restart leaves it there. A DJ
     * whose token liveId is "a" while `config.liveId` is "b" gets the invalid-liveId error and no
     * reconnection.
     */
    fun reStart() {
        Log.d(TAG, "sing restart")
        setAndCallbackSingState(SingState.RESTART)
        if (userRole == UserRole.DJ) {
            if (SingUtils.isEqualLiveIds(
                    SingUtils.getLiveIdFromRoomToken(singContext.config.roomToken),
                    singContext.config.liveId
                )
            ) {
                connectToSession()
            } else {
                singContext.tracer.error(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                        .add(SingTracer.LogParams.ERROR_CODE, 200101)
                        .add(SingTracer.LogParams.DESCRIPTION, "Can't restart due to invalid liveId")
                )
            }
        } else {
            singContext.tracer.error(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                    .add(SingTracer.LogParams.ERROR_CODE, 200100)
                    .add(SingTracer.LogParams.DESCRIPTION, "Can't restart if actor is not owner.")
            )
        }
    }

    /**
     * Only acts while `status.isRunning()` is true. It sets RECONNECTING, starts the 60-second
     * timeout and drops every peer connection. After 1000 ms it asks the API to close the old
     * session and connects again only if that succeeds. The new connection is then handled by
     * `onSessionConnectedOnReconnecting`.
     */
    fun reconnect() {
        if (!status.isRunning()) {
            return
        }

        // Cancels any earlier timeout and pending attempt so only one of each is active.
        reconnectDisposable.clear()
        setAndCallbackSingState(SingState.RECONNECTING)
        startReconnectTimer()
        closePeerConnection()
        Observable.timer(RECONNECT_INITIAL_DELAY_TIME_MS.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .subscribe {
                apiClient?.closeSession { closed ->
                    if (closed) {
                        connectToSession()
                    }
                }
            }
            .also(reconnectDisposable::add)
    }

    /**
     * Called when a non-DJ's own publish connects or drops. It throws away every subscription and
     * asks for the publisher list again, so fresh offers rebuild them.
     */
    private fun reconnectRemoteParticipants() {
        for (remoteParticipant in remoteParticipants.values) {
            remoteParticipant.close()
        }
        remoteParticipants.clear()
        signalHandler?.getPublisherList()
    }

    /**
     * Requires both the SPATIAL_AUDIO lab entry and the LISTENER role. A guest or DJ always gets
     * plain per-track volume.
     */
    private fun isSpatialAudioAvailable(): Boolean {
        return singContext.config.laboratoryMenuList.contains(LaboratoryMenu.SPATIAL_AUDIO) &&
                userRole == UserRole.LISTENER
    }

    /**
     * Listeners and guests reconnect on any ICE failure. A DJ reconnects only when the failed
     * connection belongs to its own userId, so a DJ with a remote participant whose userId is "u2"
     * ignores that participant's failure.
     */
    private fun needToReconnectUser(participantInfo: ParticipantInfo): Boolean {
        return userRole != UserRole.DJ || participantInfo.userId == config.userId
    }

    /**
     * Runs only once per controller. A second call, or a call after `close`, only traces a
     * warning. Its teardown order matches `close`, but it ends in ABNORMAL_CLOSED and passes
     * `false` to `disconnectFromRoom`.
     */
    @Synchronized
    fun abnormalClose() {
        val currentState = status.state
        if (currentState == SingState.CLOSED || currentState == SingState.ABNORMAL_CLOSED) {
            singContext.tracer.warn(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.STATE.type)
                    .add(
                        SingTracer.LogParams.DESCRIPTION,
                        "abnormalClose invoked when invalid state, $currentState"
                    )
            )
            return
        }
        Log.d(TAG, "abnormalClose")
        reconnectDisposable.clear()
        closeSession(false)
        closeApiClient()
        closePeerConnection()
        audioSwitchHandler.stop()
        setAndCallbackSingState(SingState.ABNORMAL_CLOSED)
        // After this, runnables still queued or posted later on the session thread are not run.
        handler?.looper?.quit()
    }

    /**
     * Shares the same monitor as `abnormalClose` and the offer and enter handlers, so the state
     * check and the teardown cannot interleave with participant creation.
     */
    @Synchronized
    fun close() {
        val currentState = status.state
        if (currentState == SingState.CLOSED || currentState == SingState.ABNORMAL_CLOSED) {
            singContext.tracer.warn(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.STATE.type)
                    .add(
                        SingTracer.LogParams.DESCRIPTION,
                        "close invoked when invalid state, $currentState"
                    )
            )
            return
        }
        Log.d(TAG, "close")
        reconnectDisposable.clear()
        closeSession(true)
        closeApiClient()
        closePeerConnection()
        audioSwitchHandler.stop()
        setAndCallbackSingState(SingState.CLOSED)
        handler?.looper?.quit()
    }

    /**
     * Posted to the session thread. If nothing is published yet, the effect is not applied.
     */
    fun setAudioEffectMode(effectMode: SpoonAudioEffector.SpoonEffectMode) {
        handler?.post {
            localParticipant?.setAudioEffect(effectMode)
        }
    }

    fun setAudioEffectValues(effectMode: SpoonAudioEffector.SpoonEffectMode, effectConfig: SpoonAudioEffector.SpoonEffectConfig) {
        handler?.post {
            localParticipant?.setAudioEffectValue(effectMode, effectConfig)
        }
    }

    /**
     * Unmuting while the microphone reports itself silenced triggers a full `reconnect`, which
     * only acts while the session is running.
     */
    fun setMute(mute: Boolean) {
        handler?.post {
            localParticipant?.apply {
                if (mute) {
                    mute()
                } else {
                    unmute()
                }

                if (!mute && isMicrophoneSilenced()) {
                    reconnect()
                }
            }
        }
    }

    /**
     * The result comes through `callback.onTrackVolume`, not a return value. One callback is made
     * per matching participant, and nothing is sent for an unknown user.
     */
    fun getVolume(userId: String) {
        handler?.post {
            for (remoteParticipant in remoteParticipants.values) {
                if (remoteParticipant.participantInfo.userId == userId) {
                    callback?.onTrackVolume(userId, remoteParticipant.getVolumeGain())
                }
            }
        }
    }

    /**
     * In spatial mode the whole map is passed to `SpatialAudio`. Otherwise each participant with
     * this userId gets the track volume and a stored gain, and `getVolume` reports that gain.
     */
    fun setVolume(userId: String, volume: Double) {
        handler?.post {
            if (isSpatialAudioAvailable()) {
                spatialAudio.panVolume(remoteParticipants, userId, volume)
            } else {
                for (remoteParticipant in remoteParticipants.values) {
                    if (remoteParticipant.participantInfo.userId == userId) {
                        remoteParticipant.setTrackVolume(volume)
                        remoteParticipant.updateVolumeGain(volume)
                    }
                }
            }
        }
    }

    /**
     * The flag is set before pausing existing tracks, so tracks added later also start paused.
     */
    fun pause() {
        handler!!.post {
            remoteAudioTrackState = RemoteAudioTrackState.PAUSE
            for (remoteParticipant in remoteParticipants.values) {
                remoteParticipant.pause()
            }
            singContext.tracer.info(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                    .add(SingTracer.LogParams.DESCRIPTION, "pause remoteAudioTrack")
            )
        }
    }

    fun play() {
        handler?.post {
            remoteAudioTrackState = RemoteAudioTrackState.PLAY
            for (remoteParticipant in remoteParticipants.values) {
                remoteParticipant.play()
            }
            singContext.tracer.info(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.AUDIO.type)
                    .add(SingTracer.LogParams.DESCRIPTION, "play remoteAudioTrack")
            )
        }
    }

    /**
     * Only changes the value that `reStart` compares with the liveId in the room token.
     */
    fun updateLiveId(liveId: String?) {
        handler?.post {
            singContext.config.liveId = liveId
        }
    }

    fun sendMessage(message: Any) {
        handler?.post {
            signalHandler?.sendMessage(message)
        }
    }

    /**
     * The role changes before `publish`, so the publish is not treated as a DJ one (no connect
     * timer). The audio config built later in `onEnterReceived` is guest mono. Does nothing unless
     * the current role is LISTENER.
     */
    fun publishGuest() {
        handler?.post {
            if (userRole == UserRole.LISTENER) {
                userRole = UserRole.GUEST
                publish(ENTER_TYPE_NEW)
            }
        }
    }

    /**
     * Switches back to LISTENER before sending the unpub for the current local msid. Does nothing
     * unless the current role is GUEST.
     */
    fun unpublishGuest() {
        handler?.post {
            if (userRole == UserRole.GUEST) {
                userRole = UserRole.LISTENER
                unpublish()
            }
        }
    }

    fun subscribeGuest(gfi: String) {
        handler?.post {
            subscribe(gfi)
        }
    }

    /**
     * Reports muted when there is no local participant.
     */
    override fun isMuted(): Boolean {
        return localParticipant?.isMuted() ?: true
    }

    /**
     * The state chooses the handler: START, RESTART or RECONNECTING. Any other state is only
     * traced and the state is left unchanged. Otherwise the state becomes CONNECTED.
     */
    override fun onSessionConnected() {
        handler?.post {
            val currentState = status.state
            Log.d(TAG, "onSessionConnected state : $currentState")
            when (currentState) {
                SingState.START -> onSessionConnectedOnStart()
                SingState.RESTART -> onSessionConnectedOnRestart()
                SingState.RECONNECTING -> onSessionConnectedOnReconnecting()
                else -> {
                    Log.w(TAG, "onSessionConnected abnormal sing state $currentState")
                    singContext.tracer.info(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                            .add(
                                SingTracer.LogParams.DESCRIPTION,
                                "onSessionConnected abnormal sing state $currentState"
                            )
                    )
                    return@post
                }
            }
            setAndCallbackSingState(SingState.CONNECTED)
        }
    }

    /**
     * Keep-alive always stops first. When the session is neither running nor reconnecting, or the
     * close code is SESSION_DUP, the app is told to close. Any other closure of a live session
     * leads to `reconnect`.
     */
    override fun onSessionClosed(code: WebSocketCloseCode) {
        handler?.post {
            signalHandler?.stopKeepAlive()
            singContext.tracer.info(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                    .add(SingTracer.LogParams.DESCRIPTION, "onSessionClosed")
            )

            if (!status.isRunning() && !status.isReconnecting()) {
                singContext.tracer.info(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                        .add(SingTracer.LogParams.DESCRIPTION, "close due to Session closed")
                )
                closeRoom()
            } else if (code == WebSocketCloseCode.SESSION_DUP) {
                closeRoom()
            } else {
                reconnect()
            }
        }
    }

    /**
     * Builds a subscribing participant for the offered msid. The entry goes into the map before
     * `subscribe(sdp)`, so its event callbacks can find it by msid. Nothing is built once the
     * controller is closed.
     */
    override fun onOfferReceived(msid: String, userId: String, sdp: String) {
        handler?.post {
            synchronized(this@SingController) {
            if (status.state == SingState.CLOSED || status.state == SingState.ABNORMAL_CLOSED) return@post
            remoteParticipants[msid] =
                RemoteParticipant(
                    handler,
                    singContext,
                    singContext.config,
                    ParticipantInfo(userId, msid),
                    getAudioConfig(),
                    object : ParticipantEvent {
                        // Applies a `pause()` that was requested before this track existed.
                        override fun onAddRemoteAudioTrack() {
                            if (remoteAudioTrackState == RemoteAudioTrackState.PAUSE) {
                                remoteParticipants[msid]?.pause()
                            }
                        }

                        override fun onAudioLevel(audioLevel: AudioLevel) {
                            callback?.onAudioLevelReceived(audioLevel)
                        }

                        // With spatial audio, every remote participant is repositioned. The app
                        // gets a Subscribed event flagged with whether this user is the owner. The
                        // server is then asked for that user's mute state.
                        override fun onConnected(participantInfo: ParticipantInfo) {
                            if (isSpatialAudioAvailable()) {
                                spatialAudio.init(remoteParticipants)
                            }

                            val subscribed = PubSubEvent.Subscribed(
                                participantInfo.userId,
                                participantInfo.userId == config.ownerId
                            )
                            callback?.onPubSubEvent(subscribed)
                            signalHandler?.sendIsMute(participantInfo.userId, config.userId)
                        }

                        // Closes the participant and forgets it, so a later offer for the same
                        // msid makes a new one.
                        override fun onDisconnected(participantInfo: ParticipantInfo) {
                            remoteParticipants[participantInfo.msid]?.close()
                            remoteParticipants.remove(participantInfo.msid)
                        }

                        override fun onIceFailed(participantInfo: ParticipantInfo) {
                            if (needToReconnectUser(participantInfo)) {
                                reconnect()
                            }
                        }
                    })
            remoteParticipants[msid]?.subscribe(sdp)
            }
        }
    }

    /**
     * Answers only concern the local publish, so the msid is not used.
     */
    override fun onAnswerReceived(msid: String, sdp: String) {
        handler?.post {
            localParticipant?.setRemoteDescription(sdp)
        }
    }

    /**
     * Candidates for an msid that is unknown or already removed are dropped.
     */
    override fun onIceCandidateReceived(msid: String, id: String, sdpMLineIndex: Int, candidate: String) {
        handler?.post {
            remoteParticipants[msid]?.addIceCandidate(id, sdpMLineIndex, candidate)
        }
    }

    /**
     * The server accepted a publish and returned the local msid. A pending move is completed
     * before a new local participant is built and published. Nothing is built once the controller
     * is closed.
     */
    override fun onEnterReceived(msid: String, gfi: String, userId: String) {
        handler?.post {
            synchronized(this@SingController) {
            if (status.state == SingState.CLOSED || status.state == SingState.ABNORMAL_CLOSED) return@post
            sendMovedIfOnMoving()
            localParticipant =
                LocalParticipant(
                    handler,
                    singContext,
                    singContext.config,
                    ParticipantInfo(userId, msid),
                    getAudioConfig(),
                    audioSwitchHandler,
                    object : ParticipantEvent {
                        // A publishing participant receives no remote track, so only a log is
                        // written.
                        override fun onAddRemoteAudioTrack() {
                            Log.d(TAG, "Nothing")
                        }

                        override fun onAudioLevel(audioLevel: AudioLevel) {
                            callback?.onAudioLevelReceived(audioLevel)
                        }

                        // For a guest, its remote subscriptions are rebuilt once its own stream is
                        // up. The app gets a Published event flagged with whether this user is the
                        // DJ.
                        override fun onConnected(participantInfo: ParticipantInfo) {
                            if (userRole != UserRole.DJ) {
                                reconnectRemoteParticipants()
                            }
                            val published = PubSubEvent.Published(
                                participantInfo.userId,
                                userRole == UserRole.DJ
                            )
                            callback?.onPubSubEvent(published)
                        }

                        // The non-DJ rebuild runs before the local participant is closed and
                        // cleared.
                        override fun onDisconnected(participantInfo: ParticipantInfo) {
                            if (userRole != UserRole.DJ) {
                                reconnectRemoteParticipants()
                            }
                            localParticipant?.close()
                            localParticipant = null
                        }

                        override fun onIceFailed(participantInfo: ParticipantInfo) {
                            if (needToReconnectUser(participantInfo)) {
                                reconnect()
                            }
                        }
                    })
            localParticipant?.publish()
            }
        }
    }

    /**
     * Only counts in CONNECTED. It stops the connect timer and moves the state to RUNNING. Only
     * then does the DJ publish its service.
     */
    override fun onSingCompleted() {
        handler?.post {
            if (status.isConnected()) {
                cancelSingConnectTimer()
                setAndCallbackSingState(SingState.RUNNING)
                if (userRole == UserRole.DJ) {
                    signalHandler?.publishService()
                }
            }
        }
    }

    override fun onMessage(message: Any) {
        handler?.post {
            callback?.onMessage(message)
        }
    }

    override fun onPubSubEvent(event: PubSubEvent) {
        handler?.post {
            callback?.onPubSubEvent(event)
        }
    }

    override fun onMuteStateReceived(mute: Mute) {
        handler?.post {
            callback?.onMuteState(mute)
        }
    }

    override fun onGuest(status: Boolean, gfi: String, result: GuestPayload.Result) {
        handler?.post {
            callback?.onGuest(status, gfi, result)
        }
    }

    /**
     * Here the tag is a userId. Every connection of that user is closed and removed.
     */
    override fun onUnsub(tag: String) {
        handler?.post {
            for (remoteParticipant in remoteParticipants.values) {
                if (remoteParticipant.participantInfo.userId == tag) {
                    remoteParticipant.close()
                    remoteParticipants.remove(remoteParticipant.participantInfo.msid)
                }
            }
        }
    }

    /**
     * An exit from the owner closes the room for everyone. Any other exit only sends Unsubscribed
     * events, one per matching connection; the participants stay in the map.
     */
    override fun onExit(exitData: ResponseData.Exit) {
        handler?.post {
            Log.d(TAG, "onExit")
            val tag = exitData.tag
            if (tag == singContext.config.ownerId) {
                singContext.tracer.info(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.type)
                        .add(
                            SingTracer.LogParams.DESCRIPTION,
                            "closed due to exit received from owner"
                        )
                )
                closeRoom()
            } else {
                for (remoteParticipant in remoteParticipants.values) {
                    if (remoteParticipant.participantInfo.userId == tag) {
                        val unsubscribed = PubSubEvent.Unsubscribed(
                            tag,
                            tag == config.ownerId
                        )
                        callback?.onPubSubEvent(unsubscribed)
                    }
                }
            }
        }
    }

    override fun onMaxPub() {
        handler?.post {
            callback?.onMaxPub()
        }
    }

    /**
     * Only a running DJ moves. It drops its peer connections, enters MOVING, publishes the service
     * and republishes as "move". `sendMovedIfOnMoving` then completes the move when the enter
     * response arrives.
     */
    override fun onMoving() {
        handler?.post {
            if (userRole == UserRole.DJ && status.isRunning()) {
                Log.d(TAG, "moving")
                singContext.tracer.info(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                        .add(
                            SingTracer.LogParams.DESCRIPTION,
                            "Move sing server to another sing server on connected state"
                        )
                )
                closePeerConnection()
                setAndCallbackSingState(SingState.MOVING)
                signalHandler?.publishService()
                publish(ENTER_TYPE_MOVE)
            }
        }
    }

    /**
     * Every trace goes through the tracer to here, on the session thread. Traces without a LEVEL,
     * or below `traceLevel`, are dropped. For example, with `traceLevel` 3, level "2" is dropped,
     * while level "4" reaches `onTrace` with the current userId and userTx, using empty strings
     * when either is missing.
     */
    override fun onTrace(logBuilder: SingTracer.LogBuilder) {
        handler?.post {
            val levelParam = logBuilder.params[SingTracer.LogParams.LEVEL] as String?
            if (levelParam != null) {
                val level = levelParam.toInt()
                if (singContext.config.traceLevel <= level) {
                    val type =
                        logBuilder.params[SingTracer.LogParams.TYPE] as String? ?: ""
                    val description =
                        logBuilder.params[SingTracer.LogParams.DESCRIPTION] as String? ?: ""
                    // levels from 6 up carry an error code
                    if (level >= 6) {
                        // A level of 6 or more without an error code reaches neither `onTrace` nor
                        // `onError`. With an error code, it goes to both.
                        val errorCodeParam: String? =
                            logBuilder.params[SingTracer.LogParams.ERROR_CODE] as String?
                        if (errorCodeParam != null) {
                            val errorCode = errorCodeParam.toInt()
                            val log = SingTracer.Log(
                                level,
                                type,
                                singContext.config.userId ?: "",
                                singContext.config.userTx ?: "",
                                description,
                                errorCode
                            )
                            callback?.onTrace(log)
                            callback?.onError(errorCode, description)
                        }
                    } else {
                        val log = SingTracer.Log(
                            level,
                            type,
                            singContext.config.userId ?: "",
                            singContext.config.userTx ?: "",
                            description
                        )
                        callback?.onTrace(log)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "SingCall"

        /**
         * The 10-second limit applies between a DJ publish and `onSingCompleted`. A reconnect
         * waits 1 second before closing the old session, and the whole reconnect gets 60 seconds
         * before an error is traced.
         */
        private const val SING_CONNECT_TIMEOUT_MS = 10000
        private const val RECONNECT_INITIAL_DELAY_TIME_MS = 1000
        private const val RECONNECT_TIMEOUT_MS = 60000

        /**
         * Enter types passed to `SignalHandler.publish`: "new" for a first publish, "reconnect"
         * after a restart or reconnect, and "move" after `onMoving`.
         */
        private const val ENTER_TYPE_NEW = "new"
        private const val ENTER_TYPE_RECONNECT = "reconnect"
        private const val ENTER_TYPE_MOVE = "move"
    }
}
