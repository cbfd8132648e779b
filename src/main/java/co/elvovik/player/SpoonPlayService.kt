package co.elvovik.player

import account.manager.AuthManager
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import app.api.ServerConfig2
import app.call.CallEvent
import app.dao.ListenDao
import app.dao.ListenSpoonDao
import app.events.Event
import app.events.EventBus
import app.experiments.ExperimentManager
import app.live.listener.ListenerCallClient
import app.live.model.ListenLive
import app.live.model.ListenSpoon
import app.util.AppLogTracker
import app.util.parseIsoDateTimeMillis
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.StreamType
import co.elvovik.cast.model.CastListType
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.http.ReqCastListeningTime
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.CastItem
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.UserItem
import co.elvovik.model.VoiceReplyItem
import co.elvovik.server.SpoonServerService
import com.lorsatro.sdk.common.device.SpoonAudioEffector.SpoonEffectConfig
import com.lorsatro.sdk.common.device.SpoonAudioEffector.SpoonEffectMode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rx.RxSchedulers

/**
 * 라이브 (HLS / Sing), 캐스트, 토크 음성 댓글 재생 Service
 * 화면들은 PlayServiceBinder 로 바인딩해 이 Service 를 받는다. 재생 상태는 EventBus 의 9번 이벤트
 * (PlayEvent) 로 알리고, 알림은 PlayNotificationController 가 그린다.
 *
 * Play states (PlayEvent.status, playbackState): 0 none, 1 loading, 3 playing, 4 paused,
 * 5 stopped or completed, 6 closed.
 */
class SpoonPlayService : GeneratedServiceBase() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var getExperiments: ExperimentManager

    @Inject
    lateinit var listenLiveDao: ListenDao

    @Inject
    lateinit var listenSpoonDao: ListenSpoonDao

    /**
     * Plays the donation TTS voices (prepareMedia).
     */
    @Inject
    lateinit var mediaPlayer: LegacyMediaController

    /**
     * Plays the donation sound effect (prepareRingPlayer).
     */
    @Inject
    lateinit var ringPlayer: LegacyMediaController

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var sLogTracker: AppLogTracker

    @Inject
    lateinit var server: SpoonServerService

    @Inject
    lateinit var spoonServerRepo: ServerConfig2

    inner class LocalBinder : Binder() {
        fun getService(): SpoonPlayService = this@SpoonPlayService
    }

    private val binder = LocalBinder()

    private val voicePlayer = VoicePlayer()

    private val livePlayer = SpoonMediaPlayer()

    private val singClient: ListenerCallClient by lazy { ListenerCallClient(sLogTracker) }

    private val audioFocus: AudioFocusController by lazy { AudioFocusController(applicationContext) }

    private var notificationController: PlayNotificationController? = null

    private val busDisposable = CompositeDisposable()

    /**
     * 현재 재생 항목
     */
    var playItem: PlayItem? = null
        private set

    private val playbackStates = MutableStateFlow(0)

    val playbackStateFlow: StateFlow<Int>
        get() = playbackStates

    val playbackState: Int
        get() = playbackStates.value

    // ---- cast list and voice reply queue ----
    private var castList: CastListType? = null
    private var castPosition = 0
    private var repeat = false
    private var autoPlay = true

    private var replyTalkId = -1
    private var replyType: StreamType? = null
    private val replies = ArrayList<VoiceReplyItem>()

    /**
     * Position in ms where the current listening of a cast began, for the listening-time record.
     */
    private var listenStartMillis = 0

    // ---- live ----
    private var liveStarted = false
    private var liveStartedAt = 0L
    private var liveCallback: ((Int) -> Unit)? = null
    private var liveEvent: ((String, Int) -> Unit)? = null

    /**
     * Length of the TTS voice prepared by prepareMedia, in ms; negative until one is prepared.
     */
    var mediaDuration: Long = -1L
        private set

    val playPosition: Long
        get() = voicePlayer.getCurrentPosition().toLong()

    val repeatIconRes: Int
        get() = if (repeat) R.drawable.main_cast_repeat_dark else R.drawable.ic_playlist

    val isMediaPlaying: Boolean
        get() = isCastPlaying()

    override fun onCreate() {
        super.onCreate()
        (application as? SpoonApplication)?.setPlayService(this)
        notificationController = PlayNotificationController(this)

        voicePlayer.onStateChanged = { state -> postState(state) }
        voicePlayer.onComplete = { _, _ -> onVoiceCompleted() }

        EventBus.subject
            .filter { it.eventType == 25 }
            .subscribe { onLivePlayEvent(it.eventObj as? LivePlayEvent) }
            .addTo(busDisposable)
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        releasePlayers()
        busDisposable.clear()
        disposable.clear()
        notificationController?.dispose()
        notificationController?.cancelNotification()
        notificationController = null
        (application as? SpoonApplication)?.setPlayService(null)
        super.onDestroy()
    }

    fun getPlayerHelper(): AudioFocusController = audioFocus

    fun getCurrentItem(): PlayItem? = playItem

    private fun postState(state: Int) {
        playbackStates.value = state
        EventBus.post(Event(9, PlayEvent(playItem, state)))
    }

    // =========================================================================================
    //  State
    // =========================================================================================

    /**
     * True while a voice or a live is audible.
     */
    fun isPlayingActive(): Boolean = voicePlayer.isPlaying() || isLivePlaying()

    /**
     * True while the voice player plays.
     */
    fun isPlaying(): Boolean = voicePlayer.isPlaying()

    fun isCastMode(): Boolean = playItem is PlayItem.CastPlayItem

    fun isCastPlaying(): Boolean = isCastMode() && voicePlayer.isPlaying()

    fun isLivePlaying(): Boolean = playItem is PlayItem.LivePlayItem && liveStarted

    fun isLivePlaying(live: LiveItem): Boolean = isLivePlaying() && playItem?.playItemId == live.id

    /**
     * True when the current cast plays on its own, outside a cast list.
     */
    fun isVoiceReplyActive(): Boolean = isCastMode() && castList == null

    /**
     * True when the voice player holds url but does not play it (paused).
     */
    fun isVoiceLoaded(url: String?): Boolean =
        url != null && voicePlayer.url == url && voicePlayer.isPrepared && !voicePlayer.isPlaying()

    fun isVoiceUrlPlaying(url: String?): Boolean = voicePlayer.isPlaying(url)

    fun isVoicePlaying(url: String?): Boolean = voicePlayer.isPlaying(url)

    fun isCurrentUrl(url: String?): Boolean = url != null && playItem?.voiceUrl == url

    fun isCurrentItem(id: Int?): Boolean = id != null && playItem?.playItemId == id

    fun isPlaybackReady(): Boolean = voicePlayer.isPrepared

    fun getCurrentPosition(): Long = voicePlayer.getCurrentPosition().toLong()

    // =========================================================================================
    //  Voice listeners
    // =========================================================================================
    fun addPlayerListener(listener: VoicePlayer.PlayerListener) = voicePlayer.addPlayerListener(listener)

    fun removePlayerListener(listener: VoicePlayer.PlayerListener) = voicePlayer.removePlayerListener(listener)

    fun addPlayerStateListener(listener: VoicePlayer.ProgressListener) = voicePlayer.addProgressListener(listener)

    fun removePlayerStateListener(listener: VoicePlayer.ProgressListener) = voicePlayer.removeProgressListener(listener)

    // =========================================================================================
    //  Voice playback (cast, talk voice reply, voice profile)
    // =========================================================================================

    /**
     * Plays a voice item from its start position. A live that plays is finished first.
     */
    fun startPlayback(item: PlayItem, onPrepared: ((String, Int) -> Unit)?) {
        if (item is PlayItem.LivePlayItem) return
        if (playItem is PlayItem.LivePlayItem) checkLiveFinish()

        val start = when (item) {
            is PlayItem.CastPlayItem -> {
                // A cast without a list plays on its own.
                castList = item.spoonCast
                castPosition = item.index
                EventBus.post(Event(10, item))
                item.position
            }
            is PlayItem.TalkReplyPlayItem -> {
                EventBus.post(Event(11, item))
                item.position
            }
            else -> 0
        }
        playItem = item
        playVoice(item.voiceUrl, start, onPrepared)
    }

    private fun playVoice(url: String, startMillis: Int, onPrepared: ((String, Int) -> Unit)?) {
        if (url.isBlank()) return
        listenStartMillis = startMillis
        audioFocus.setAudioFocusable(voicePlayer)
        audioFocus.requestFocus()
        postState(1)
        voicePlayer.play(url, startMillis, onPrepared)
    }

    /**
     * Plays url of the current item from position (ms); another url plays without an item.
     */
    fun play(url: String?, position: Int, onPrepared: ((String, Int) -> Unit)?) {
        url ?: return
        if (playItem?.voiceUrl != url) playItem = PlayItem.VoiceProfilePlayItem(url)
        playVoice(url, position, onPrepared)
    }

    fun playVoiceUrl(url: String?, position: Int, onPrepared: ((String, Int) -> Unit)?) = play(url, position, onPrepared)

    /**
     * Plays a recorded or uploaded voice from startMillis; onComplete runs once, when it ends.
     */
    fun playVoiceFrom(url: String, startMillis: Long, onComplete: (MediaPlayer, String, Boolean, Int) -> Unit) {
        val listener = object : VoicePlayer.PlayerListener {
            override fun onPlayerState(mp: MediaPlayer, voiceUrl: String, isComplete: Boolean, position: Int) {
                if (voiceUrl != url) return
                voicePlayer.removePlayerListener(this)
                onComplete(mp, voiceUrl, isComplete, position)
            }
        }
        voicePlayer.addPlayerListener(listener)
        play(url, startMillis.toInt(), null)
    }

    /**
     * Resumes the current voice where it was paused, as the notification's play button asks.
     */
    fun syncPlayPosition() {
        val item = playItem ?: return
        if (voicePlayer.url == item.voiceUrl && voicePlayer.resume()) return
        val position = UrlCache.getEntry(item.voiceUrl)?.seek ?: 0
        playVoice(item.voiceUrl, position, null)
    }

    fun seekToDefault() {
        val position = when (val item = playItem) {
            is PlayItem.CastPlayItem -> item.position
            is PlayItem.TalkReplyPlayItem -> item.position
            else -> 0
        }
        if (position > 0) voicePlayer.seekTo(position)
    }

    /**
     * Moves the voice to position (ms).
     */
    fun setPlaybackRate(position: Int) {
        voicePlayer.seekTo(position)
    }

    fun setMuted(muted: Boolean) = voicePlayer.setMuted(muted)

    fun pausePlayback() {
        voicePlayer.pause()
        if (isLivePlaying()) pauseLive()
    }

    fun pause() = pausePlayback()

    /**
     * Stops the voice and the live, and keeps the item, so that the bar still shows it.
     */
    fun stop() {
        if (voicePlayer.isPlaying()) logListenTime()
        voicePlayer.release()
        audioFocus.abandonFocus()
        if (playItem is PlayItem.LivePlayItem) checkLiveFinish() else if (playItem != null) postState(5)
    }

    fun stopPlaying() = stop()

    /**
     * Stops whatever plays and clears the item, so the bar and the notification go away.
     */
    fun stopPlayback() {
        stop()
        closeItem()
    }

    private fun closeItem() {
        if (playItem != null) {
            postState(6)
            playItem = null
            playbackStates.value = 0
        }
        // A stop's state redraws the notification through a post to the main looper: the cancel comes after it.
        Handler(Looper.getMainLooper()).post { notificationController?.cancelNotification() }
    }

    /**
     * Stops the live player only; the chat and the item stay, for a reconnect.
     */
    fun stopPlayer() {
        livePlayer.stop()
        if (singClient.isCallActive()) singClient.onClose()
        liveStarted = false
        if (playItem is PlayItem.LivePlayItem) postState(5)
    }

    fun releasePlayer() {
        voicePlayer.release()
        audioFocus.abandonFocus()
    }

    /**
     * Releases the voice, live and Sing players and clears the item.
     */
    fun releasePlayers() {
        if (playItem is PlayItem.LivePlayItem) checkLiveFinish()
        if (voicePlayer.isPlaying()) logListenTime()
        releasePlayer()
        closeItem()
    }

    fun releaseService() = releasePlayers()

    /**
     * Releases everything and ends the service, as the app closes.
     */
    fun release() {
        releasePlayers()
        resetQueue()
        PlayServiceBinder.disconnect()
        stopSelf()
    }

    fun resetQueue() {
        castList = null
        castPosition = 0
        replies.clear()
        replyTalkId = -1
        replyType = null
    }

    // =========================================================================================
    //  Cast list
    // =========================================================================================
    fun prepareCastItem(list: CastListType, position: Int) {
        castList = list
        castPosition = position
    }

    fun selectCastItem(list: CastListType, cast: CastItem) {
        castList = list
        castPosition = list.getPosition(cast).coerceAtLeast(0)
        startPlayback(PlayItem.CastPlayItem(cast, list, 0), null)
    }

    /**
     * Plays the cast on its own: the list is dropped, so next and previous do nothing.
     */
    fun playVoiceReply(cast: CastItem) {
        castList = null
        castPosition = 0
        replies.clear()
    }

    fun toggleCastRepeat() {
        repeat = !repeat
    }

    fun resetRepeat() {
        repeat = false
    }

    fun cancelAutoPlay() {
        autoPlay = false
    }

    fun resumeAutoPlay() {
        autoPlay = true
    }

    fun actionNext() {
        when (val item = playItem) {
            is PlayItem.CastPlayItem -> {
                val list = castList ?: return
                if (voicePlayer.isPlaying()) logListenTime()
                if (!list.isLast(castPosition)) {
                    playCastAt(list, castPosition + 1)
                } else if (list.isNext()) {
                    // The next page is loaded first; CastLauncher appends it to the list.
                    server.loadCast(list) { loaded, _ ->
                        if (loaded && !list.isLast(castPosition)) playCastAt(list, castPosition + 1)
                    }
                } else if (repeat) {
                    playCastAt(list, 0)
                }
            }
            is PlayItem.TalkReplyPlayItem -> {
                playNextReply(item)
            }
            else -> Unit
        }
    }

    fun actionPrev() {
        val list = castList ?: return
        if (playItem !is PlayItem.CastPlayItem || castPosition <= 0) return
        if (voicePlayer.isPlaying()) logListenTime()
        playCastAt(list, castPosition - 1)
    }

    /**
     * The notification's close button: a live is left, anything else stops.
     */
    fun actionClose() {
        if (playItem is PlayItem.LivePlayItem) {
            chatManager.leaveRoom()
        }
        stopPlayback()
    }

    private fun playCastAt(list: CastListType, position: Int) {
        val cast = list.getItem(position) ?: return
        castPosition = position
        startPlayback(PlayItem.CastPlayItem(cast, list, 0), null)
    }

    private fun onVoiceCompleted() {
        logListenTime()
        postState(5)
        when (val item = playItem) {
            is PlayItem.CastPlayItem -> {
                val list = castList
                when {
                    list == null && repeat -> playVoice(item.voiceUrl, 0, null)
                    list != null && autoPlay && (!list.isLast(castPosition) || list.isNext() || repeat) -> actionNext()
                    else -> audioFocus.abandonFocus()
                }
            }
            is PlayItem.TalkReplyPlayItem -> if (!playNextReply(item)) audioFocus.abandonFocus()
            else -> audioFocus.abandonFocus()
        }
    }

    // =========================================================================================
    //  Talk voice replies
    // =========================================================================================
    fun setReplyItems(items: List<VoiceReplyItem>, type: StreamType, talkId: Int) {
        replyType = type
        updateReplyItems(talkId, items)
    }

    fun updateReplyItems(talkId: Int, items: List<VoiceReplyItem>) {
        replyTalkId = talkId
        replies.clear()
        replies.addAll(items)
    }

    fun appendReplyItems(talkId: Int, items: List<VoiceReplyItem>) {
        if (talkId != replyTalkId) {
            updateReplyItems(talkId, items)
            return
        }
        items.filterNot { replies.contains(it) }.let { replies.addAll(it) }
    }

    /**
     * Plays the reply after item in the queue; false when there is none.
     */
    private fun playNextReply(item: PlayItem.TalkReplyPlayItem): Boolean {
        if (item.talkItem.id != replyTalkId) return false
        val index = replies.indexOfFirst { it.voiceUrl == item.voiceReply.voiceUrl }
        val next = replies.getOrNull(index + 1) ?: return false
        startPlayback(PlayItem.TalkReplyPlayItem(item.talkItem, next), null)
        return true
    }

    /**
     * Records how long the current voice was listened to: a cast on the server, a voice reply in
     * the local listen table.
     */
    fun logListenTime() {
        val position = voicePlayer.getCurrentPosition()
        when (val item = playItem) {
            is PlayItem.CastPlayItem -> {
                val request = ReqCastListeningTime.of(authManager.getUserId(), listenStartMillis / 1000, position.toLong())
                spoonServerRepo.media.postCastListeningTime(item.castItem.id, request)
                    .subscribeOn(rxSchedulers.io())
                    .subscribe({}, { Log.e("[SPOON_PLAYER]", "[SpoonPlayService] logListenTime - failed: ${it.message}") })
                    .addTo(disposable)
            }
            is PlayItem.TalkReplyPlayItem -> {
                val listen = ListenSpoon(
                    storyId = item.talkItem.id,
                    spoonId = item.voiceReply.id,
                    duration = voicePlayer.getDuration(),
                    position = position
                )
                listenSpoonDao.insert(listen)
                    .subscribeOn(rxSchedulers.io())
                    .subscribe({}, { Log.e("[SPOON_PLAYER]", "[SpoonPlayService] logListenTime - failed: ${it.message}") })
                    .addTo(disposable)
            }
            else -> Unit
        }
        listenStartMillis = position
    }

    // =========================================================================================
    //  Donation sounds
    // =========================================================================================

    /**
     * Prepares a donation TTS voice; onPrepared runs once its length (mediaDuration) is known, then
     * the voice plays.
     */
    fun prepareMedia(url: String, onPrepared: () -> Unit) {
        mediaPlayer.prepareUrl(url) {
            mediaDuration = mediaPlayer.getDuration()
            onPrepared()
            mediaPlayer.seekAndPlay(0)
        }
    }

    /**
     * Prepares the donation sound effect from the app's assets and plays it once prepared.
     */
    fun prepareRingPlayer(assetUrl: String, onPrepared: () -> Unit) {
        ringPlayer.prepareAsset(assetUrl) {
            onPrepared()
            ringPlayer.seekAndPlay(0)
        }
    }

    // =========================================================================================
    //  Live
    // =========================================================================================

    /**
     * Pre-listens a live. callback gets 0 once the live plays, 3 while it buffers and 5 when it
     * stops (Sing: its call states).
     */
    fun startLive(item: LiveItem, activity: Activity, callback: (Int) -> Unit) {
        liveEvent = null
        liveCallback = callback
        playLive(PlayItem.LivePlayItem(item), activity)
    }

    fun startPreview(item: LiveItem, activity: Activity, callback: (Int) -> Unit) = startLive(item, activity, callback)

    /**
     * Joins a live. event gets ("play", 0), ("loading", 3), ("error", code) or ("close", 5). A Sing
     * live returns its call events.
     */
    fun startLivePlayback(
        item: PlayItem.LivePlayItem,
        activity: Activity,
        event: (String, Int) -> Unit,
    ): PublishSubject<CallEvent>? {
        liveCallback = null
        liveEvent = event
        val subject = playLive(item, activity)
        val live = item.liveItem
        val now = Date()
        listenLiveDao.insert(ListenLive(live.id, authManager.getUserId(), live.created.parseIsoDateTimeMillis()?.let { Date(it) } ?: now, now))
            .subscribeOn(rxSchedulers.io())
            .subscribe({}, { Log.e("[SPOON_PLAYER]", "[SpoonPlayService] listen record - failed: ${it.message}") })
            .addTo(disposable)
        return subject
    }

    private fun playLive(item: PlayItem.LivePlayItem, activity: Activity): PublishSubject<CallEvent>? {
        // Any voice stops and any other live is finished first.
        if (voicePlayer.isPlaying()) logListenTime()
        releasePlayer()
        if (playItem is PlayItem.LivePlayItem && playItem?.playItemId != item.playItemId) {
            val callback = liveCallback
            val event = liveEvent
            checkLiveFinish()
            liveCallback = callback
            liveEvent = event
        }

        playItem = item
        liveStarted = false
        liveStartedAt = SystemClock.elapsedRealtime()
        postState(1)

        val live = item.liveItem
        if (item.isSinging) {
            singClient.initGuest(
                applicationContext,
                activity,
                live.id,
                live.userId,
                authManager.getUserId().toString(),
                live.roomToken ?: "",
                getExperiments,
            ) { status -> onSingStatus(status) }
            return singClient.startSing()
        }
        livePlayer.play(this, live.playUrl) { _, code -> onLiveState(code) }
        return null
    }

    private fun onLiveState(code: Int) {
        if (playItem !is PlayItem.LivePlayItem) return
        when (code) {
            4 -> if (!liveStarted) {
                liveStarted = true
                postState(3)
                liveCallback?.invoke(0)
                liveEvent?.invoke("play", 0)
            }
            3 -> if (liveStarted) {
                liveCallback?.invoke(3)
                liveEvent?.invoke("loading", 3)
            }
        }
    }

    /**
     * Sing call states: 0 running, 1 ready, 2 timed out, 5 closed.
     */
    private fun onSingStatus(status: Int) {
        if (playItem !is PlayItem.LivePlayItem) return
        when (status) {
            0 -> {
                liveStarted = true
                postState(3)
                liveEvent?.invoke("play", 0)
            }
            5 -> {
                liveStarted = false
                postState(5)
                liveEvent?.invoke("close", 5)
            }
        }
        liveCallback?.invoke(status)
    }

    private fun onLivePlayEvent(event: LivePlayEvent?) {
        event ?: return
        when (event.status) {
            "error" -> if (playItem is PlayItem.LivePlayItem) {
                sLogTracker.logEvent(LogEvent.LIVE_PLAYER_ERROR, mapOf("live_id" to playItem?.playItemId, "data" to event.statusMessage))
                liveStarted = false
                postState(5)
                liveCallback?.invoke(5)
                liveEvent?.invoke("error", event.resultCode ?: 0)
            }
            // A screen that plays voices asks the live to close.
            "close" -> checkLiveFinish()
        }
    }

    fun pauseLive() {
        if (playItem !is PlayItem.LivePlayItem) return
        if (singClient.isCallActive()) singClient.pauseCall() else livePlayer.pause()
        postState(4)
    }

    fun resumeLive() {
        if (playItem !is PlayItem.LivePlayItem) return
        if (singClient.isCallActive()) singClient.playCall() else livePlayer.resume()
        postState(3)
    }

    /**
     * Finishes the live that plays: its listening time is recorded and its players released.
     */
    fun checkLiveFinish() {
        val item = playItem as? PlayItem.LivePlayItem ?: return
        val listenedSec = (SystemClock.elapsedRealtime() - liveStartedAt) / 1000
        if (liveStarted) {
            spoonServerRepo.media.recordLivePlay(item.playItemId, listenedSec)
                .subscribeOn(rxSchedulers.io())
                .subscribe({}, { Log.e("[SPOON_PLAYER]", "[SpoonPlayService] recordLivePlay - failed: ${it.message}") })
                .addTo(disposable)
        }
        sLogTracker.logEvent(LogEvent.LIVE_LISTENER_CLOSE, mapOf("live_id" to item.playItemId, "duration" to listenedSec))
        livePlayer.stop()
        if (singClient.isCallActive()) singClient.onClose()
        liveStarted = false
        liveCallback = null
        liveEvent = null
        audioFocus.abandonFocus()
        closeItem()
    }

    fun finishLive(live: LiveItem) {
        if (playItem?.playItemId == live.id) checkLiveFinish()
    }

    // ---- Sing (a listener's call on a Sing live) ----
    fun getSingStateSubject(): PublishSubject<CallEvent> = singClient.singEventSubject

    fun startSing(): PublishSubject<CallEvent> = singClient.startSing()

    fun resumeSing() = singClient.playCall()

    fun releaseSing() = singClient.pauseCall()

    fun stopSing() = singClient.onClose()

    fun setGuestVolume(guestVolume: GuestVolume) = singClient.applyGuestVolume(guestVolume)

    fun setSingOption(speakerCount: Int) = singClient.requestGuestIngList()

    fun setSingRange(index: Int, level: Int) = singClient.applyGuestVolume(GuestVolume(index, level))

    fun setSingUser(index: Int, me: UserItem) {
        val live = (playItem as? PlayItem.LivePlayItem)?.liveItem ?: return
        singClient.askGuest(live.userId, me)
    }

    /** The listener's ask, if pending, is cancelled (told to the DJ) and, as a guest, the call is left. */
    fun removeSingUser(userId: String) {
        (playItem as? PlayItem.LivePlayItem)?.liveItem?.let { singClient.cancelGuest(it.userId, userId.toInt()) }
        singClient.quitCall()
    }

    /** The listener skips the DJ's invitation: the call's server is told, and tells the DJ. */
    fun rejectSingInvite(userId: String) {
        (playItem as? PlayItem.LivePlayItem)?.liveItem?.let { singClient.rejectInvitation(it.userId, userId.toInt()) }
    }

    fun setSingEnabled(isMute: Boolean) = singClient.setMute(isMute)

    fun setMuteListener(onUpdateMute: (String, Boolean) -> Unit) = singClient.setStateCallback(onUpdateMute)

    fun setSingVolume(index: Int, totalCount: Int) = singClient.requestGuestVolume(index)

    fun setVoiceEffect(mode: SpoonEffectMode, semitones: Double) {
        singClient.setAudioEffectMode(mode)
        singClient.setAudioEffectValues(mode, SpoonEffectConfig().apply { this.semitones = semitones })
    }
}
