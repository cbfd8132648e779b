/*
 * Wraps one audio session: Builder collects the settings, and init packs them into a SingConfig
 * with a new transaction value, wraps that in a SingContext and creates a SingController with the
 * event callback. Most public calls are queued on a single worker thread, so they reach the
 * controller one at a time in the order they were made. start, reStart, close and abnormalClose
 * instead call the controller directly on the caller's thread. Once either close method shuts the
 * executor down, later queued-style calls are dropped without error, while tasks already queued
 * still run. Results and events reach the app only through EventCallback.
 */
package com.lorsatro.sdk.sing

import android.app.Activity
import android.content.Context
import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.sing.data.AudioLevel
import com.lorsatro.sdk.sing.data.AudioProfile
import com.lorsatro.sdk.sing.data.GuestPayload
import com.lorsatro.sdk.sing.data.Mute
import com.lorsatro.sdk.sing.data.PubSubEvent
import com.lorsatro.sdk.sing.data.StatsReport
import com.lorsatro.sdk.sing.status.SingStatus
import com.lorsatro.sdk.sing.utils.SingTracer
import com.lorsatro.sdk.sing.utils.SingUtils
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The constructor is internal, so apps get instances from Builder.build(). Every parameter except
 * singEvents goes into SingConfig unchanged, and singEvents goes to SingController.
 */
class Sing internal constructor(
    private val context: Context?,
    private val activity: Activity?,
    private val restUrl: String?,
    private val wssUrl: String?,
    private val isoCode: String?,
    private val liveId: String?,
    private val userId: String?,
    private val audioProfile: AudioProfile,
    private val isOwner: Boolean,
    private val roomToken: String?,
    private val ownerId: String?,
    private val maxPublisher: Int,
    private val traceLevel: Int,
    private val streamName: String?,
    private val isCastEnabled: Boolean,
    private val maxInvite: Int,
    private val laboratoryList: List<String>?,
    private val singEvents: EventCallback?
) {
    /**
     * A single worker thread runs queued tasks one at a time, so calls reach the controller in
     * the order they were made.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The same instance is passed to both SingContext and SingController.
     */
    private val builtConfig: SingConfig
    private val singContext: SingContext
    private val singController: SingController
    /**
     * The controller's status is read on first access of status, and that result is returned on
     * every later access without reading the controller again.
     */
    private val statusDelegate = lazy { singController.status }

    val status: SingStatus
        get() = statusDelegate.value

    init {
        // Each Sing gets its own transaction value, which SingConfig stores as userTx.
        val transaction = SingUtils.getTransaction()
        // context!! throws NullPointerException when Builder.setContext was never called, so
        // build() fails before any controller exists. The config has to be built first because
        // both the context and the controller take it.
        builtConfig =
            SingConfig(
                context!!,
                audioProfile,
                restUrl,
                wssUrl,
                liveId,
                userId,
                ownerId,
                transaction,
                isoCode,
                traceLevel,
                maxPublisher,
                isOwner,
                activity,
                isCastEnabled,
                streamName,
                maxInvite,
                roomToken,
                laboratoryList
            )
        singContext = SingContext(context!!, builtConfig)
        // This must come after singContext is assigned, because the controller is built from it.
        singController = SingController(singContext, builtConfig, singEvents)
    }

    /**
     * 예외적인 종료
     */
    fun abnormalClose() {
        // The controller is closed first, on the caller's thread, and only then is the executor
        // stopped, so tasks already queued may still run after this line.
        singController.abnormalClose()

        // With the guard, a second close call skips shutting down an executor that is already
        // stopped.
        if (executor.isShutdown.not()) {
            executor.shutdown()
        }
    }

    /**
     * 평소와 같이 종료하고 싶으면 호출
     */
    fun close() {
        // ExecutorService.shutdown has no further effect when the executor is already shut down,
        // so calling close after abnormalClose does no harm.
        singController.close()
        executor.shutdown()
    }

    /**
     * The request is only queued, and this method returns at once with no value.
     */
    fun getVolume(userId: String) {
        // Every queued method uses this check, so after shutdown a call is silently dropped
        // instead of throwing RejectedExecutionException.
        if (executor.isShutdown.not()) {
            executor.execute { singController.getVolume(userId) }
        }
    }

    fun pause() {
        if (executor.isShutdown.not()) {
            executor.execute { singController.pause() }
        }
    }

    fun play() {
        if (executor.isShutdown.not()) {
            executor.execute { singController.play() }
        }
    }

    fun publishGuest() {
        if (executor.isShutdown.not()) {
            executor.execute { singController.publishGuest() }
        }
    }

    /**
     * 재시작 한다
     */
    fun reStart() {
        // The call is not queued, so it can run ahead of tasks still waiting on the worker thread,
        // and it still reaches the controller after close.
        singController.reStart()
    }

    /**
     * This method, sendGuestIngListMessage and sendMessage all forward to the same controller
     * call, so they differ only in name.
     */
    fun sendGuestAskListMessage(message: Any) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.sendMessage(message) }
        }
    }

    fun sendGuestIngListMessage(message: Any) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.sendMessage(message) }
        }
    }

    fun sendMessage(message: Any) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.sendMessage(message) }
        }
    }

    fun setAudioEffectMode(mode: SpoonAudioEffector.SpoonEffectMode) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.setAudioEffectMode(mode) }
        }
    }

    /**
     * The mode and config are captured when the task is queued, so a config object changed
     * afterwards may be seen in its changed state when the task runs.
     */
    fun setAudioEffectValues(mode: SpoonAudioEffector.SpoonEffectMode, config: SpoonAudioEffector.SpoonEffectConfig) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.setAudioEffectValues(mode, config) }
        }
    }

    fun setMute(mute: Boolean) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.setMute(mute) }
        }
    }

    /**
     * The gain is passed to the controller unchanged, with no range check here.
     */
    fun setVolume(userId: String, gain: Double) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.setVolume(userId, gain) }
        }
    }

    fun start() {
        // This runs synchronously on the caller's thread, unlike the queued methods.
        singController.start()
    }

    fun subscribeGuest(gfi: String) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.subscribeGuest(gfi) }
        }
    }

    fun unpublishGuest() {
        if (executor.isShutdown.not()) {
            executor.execute { singController.unpublishGuest() }
        }
    }

    /**
     * The liveId given to the constructor stays in the Builder's copy, and only the controller
     * receives the new value.
     */
    fun updateLiveId(liveId: String?) {
        if (executor.isShutdown.not()) {
            executor.execute { singController.updateLiveId(liveId) }
        }
    }

    /**
     * The app implements this and Builder hands it to SingController; nothing in Sing itself calls
     * these methods.
     */
    interface EventCallback {
        fun onAudioLevelReceived(audioLevel: AudioLevel)

        fun onClose()

        fun onError(id: Int, description: String)

        fun onGuest(isReceived: Boolean, gfi: String, what: GuestPayload.Result)

        fun onMaxPub()

        fun onMessage(message: Any)

        fun onMuteState(muteState: Mute)

        fun onPeerConnectionStatsReady(reports: Array<StatsReport>)

        fun onPubSubEvent(event: PubSubEvent)

        fun onRoomTokenReceived(token: String)

        fun onStatus(status: SingStatus)

        fun onTrace(log: SingTracer.Log)

        fun onTrackVolume(userId: String?, gain: Double)
    }

    /**
     * Unset nullable fields stay null, and the numeric fields and audioProfile keep the defaults
     * below. Only the context is required, because init dereferences it.
     */
    class Builder {
        private var context: Context? = null
        private var activity: Activity? = null
        private var restUrl: String? = null
        private var wssUrl: String? = null
        private var isoCode: String? = null
        private var audioProfile: AudioProfile = AudioProfile.SPEECH_COMMUNICATION_MONO
        private var userId: String? = null
        private var ownerId: String? = null
        private var isOwner = false
        private var liveId: String? = null
        private var streamName: String? = null
        private var isCastEnabled = false
        private var roomToken: String? = null
        private var maxPublisher = 9
        private var traceLevel = 4
        private var maxInvite = 20
        private var singEvents: EventCallback? = null
        private var laboratoryList: List<String>? = null

        /**
         * Each call creates a new Sing with its own executor and controller, and SingConfig writes
         * roomToken to shared preferences. If roomToken was never set, the token already stored
         * there is kept.
         */
        fun build(): Sing {
            return Sing(
                context,
                activity,
                restUrl,
                wssUrl,
                isoCode,
                liveId,
                userId,
                audioProfile,
                isOwner,
                roomToken,
                ownerId,
                maxPublisher,
                traceLevel,
                streamName,
                isCastEnabled,
                maxInvite,
                laboratoryList,
                singEvents
            )
        }

        fun setActivity(activity: Activity): Builder {
            this.activity = activity
            return this
        }

        fun setAudioProfile(audioProfile: AudioProfile): Builder {
            this.audioProfile = audioProfile
            return this
        }

        fun setCastEnable(isCastEnabled: Boolean): Builder {
            this.isCastEnabled = isCastEnabled
            return this
        }

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setEventCallback(events: EventCallback): Builder {
            this.singEvents = events
            return this
        }

        fun setIsoCode(isoCode: String): Builder {
            // Upper-cased with the root locale, so the result does not depend on the device's
            // case rules.
            this.isoCode = isoCode.uppercase(Locale.ROOT)
            return this
        }

        /**
         * This is the only setter that accepts null, and null clears a list set earlier.
         */
        fun setLaboratoryList(laboratoryList: List<String>?): Builder {
            this.laboratoryList = laboratoryList
            return this
        }

        fun setLiveId(liveId: String): Builder {
            this.liveId = liveId
            return this
        }

        /**
         * No range check is made here, and the same holds for setMaxPublisher and setTraceLevel.
         */
        fun setMaxInvite(maxInvite: Int): Builder {
            this.maxInvite = maxInvite
            return this
        }

        fun setMaxPublisher(maxPublisher: Int): Builder {
            this.maxPublisher = maxPublisher
            return this
        }

        fun setOwner(isOwner: Boolean): Builder {
            this.isOwner = isOwner
            return this
        }

        fun setOwnerId(ownerId: String): Builder {
            this.ownerId = ownerId
            return this
        }

        fun setRestUrl(restUrl: String): Builder {
            this.restUrl = restUrl
            return this
        }

        fun setRoomToken(roomToken: String): Builder {
            this.roomToken = roomToken
            return this
        }

        fun setStreamName(streamName: String): Builder {
            this.streamName = streamName
            return this
        }

        fun setTraceLevel(traceLevel: Int): Builder {
            this.traceLevel = traceLevel
            return this
        }

        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun setWebSocketUrl(wssUrl: String): Builder {
            this.wssUrl = wssUrl
            return this
        }

        /**
         * Null fields print as "null". activity, audioProfile and laboratoryList are left out.
         */
        override fun toString(): String {
            return "SingInternalBuilder{" +
                "context=" + context +
                ", singEvents=" + singEvents +
                ", roomToken='" + roomToken + '\'' +
                ", restUrl='" + restUrl + '\'' +
                ", wssUrl='" + wssUrl + '\'' +
                ", isoCode='" + isoCode + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", userId='" + userId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", streamName='" + streamName + '\'' +
                ", isCastEnabled=" + isCastEnabled +
                ", isOwner=" + isOwner +
                ", maxPublisher=" + maxPublisher +
                ", traceLevel=" + traceLevel +
                ", maxInvite=" + maxInvite +
                '}'
        }
    }
}
