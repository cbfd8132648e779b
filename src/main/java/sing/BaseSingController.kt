/*
 * Wraps the sing audio library for a live call: it builds the library's configuration, forwards
 * volume, mute and audio-effect commands to it, and turns the library's callbacks into CallEvent
 * items on one shared PublishSubject. createSingBuilder must run first, because it stores the
 * owner and user ids that guest-list requests, audio-level events and mute bookkeeping read later.
 * The sing field is used only through safe calls, so any command sent while it is null is dropped
 * silently. onClose and some onError codes tear the library down and set the field back to null.
 */
package sing

import android.content.Context
import app.call.CallEvent
import app.experiments.ExperimentManager
import app.experiments.type.ExperimentType
import app.local.CountryManager
import logging.LogParamsBuilder as LogParams
import app.util.AppLogTracker
import app.util.ToastUtil
import account.manager.ServerUrls
import co.elvovik.R
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.settings.SettingsPrefs
import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.sing.Sing
import com.lorsatro.sdk.sing.data.AudioLevel
import com.lorsatro.sdk.sing.data.GuestPayload
import com.lorsatro.sdk.sing.data.LaboratoryMenu
import com.lorsatro.sdk.sing.data.Mute
import com.lorsatro.sdk.sing.data.SingMessage
import com.lorsatro.sdk.sing.data.SingMessageCmd
import com.lorsatro.sdk.sing.data.StatsReport
import io.reactivex.subjects.PublishSubject

/**
 * Spoon sing library 를 wrapping 하는 base sing 클래스
 *
 * @property singEventSubject PublishSubject<CallEvent> 대행사 이벤트를 넘겨주기 위한 subject
 * @property userId String 현재 유저 id
 * @property ownerId Int dj id
 * @property stateCallback ((String, Boolean) -> Unit)? caller mute 등 변경사항 전달을 위한 콜백
 * @property volumeCallback ((Int) -> Unit)? 대행사의 볼륨컨트롤을위한 콜백
 * @property guestSlot Int 현재 slot
 * @property isMuted Boolean caller mute 유무
 * @property guestList MutableList<UserInfo> 대행사 리스트
 * @property mutedUserIds MutableSet<String> 음소거가 해제된 user id 목록
 *
 * @param sLogTracker AppLogTracker sing 시작 및 caller mute 로그 추적을 위한 객체
 */
abstract class BaseSingController(
    protected val sLogTracker: AppLogTracker,
) : Sing.EventCallback {
    /**
     * Null until assigned, and null again after onClose or a reconnect timeout; each use goes
     * through a safe call, so commands then do nothing.
     */
    protected var sing: Sing? = null
    /**
     * Created lazily once and never replaced, so startSing returns the same subject every time;
     * the JVM getter is renamed so it does not clash with the explicit getSingEventSubject
     * function below.
     */
    @get:JvmName("singEventSubjectValue")
    val singEventSubject: PublishSubject<CallEvent> by lazy { PublishSubject.create<CallEvent>() }

    @get:JvmName("volumeCallbackValue")
    @set:JvmName("volumeCallbackValue")
    protected var volumeCallback: ((Int) -> Unit)? = null
    /**
     * Cleared by onClose; onMuteState invokes it on the UI thread with the user id and the mute
     * flag.
     */
    private var stateCallback: ((String, Boolean) -> Unit)? = null
    @set:JvmName("readyValue")
    protected var isReady = false

    /**
     * Set by onRoomTokenReceived and cleared by onClose; roomToken2 reads and writes this same
     * value.
     */
    protected var roomToken: String? = null

    /**
     * Stays -1 until setGuestSlot or a subclass assigns it.
     */
    @get:JvmName("guestSlotValue")
    @set:JvmName("guestSlotValue")
    protected var guestSlot = -1
    /**
     * Set only by createSingBuilder and -1 before that; onAudioLevelReceived compares it with the
     * parsed user id to tell the DJ from guests.
     */
    @get:JvmName("ownerIdValue")
    protected var ownerId = -1
        private set

    /**
     * Set only by createSingBuilder; setMute adds or removes this id in mutedUserIds.
     */
    protected var userId: String = ""
        private set
    /**
     * Written only by setMute; onMuteState updates mutedUserIds but leaves this flag alone.
     */
    @get:JvmName("isMutedValue")
    protected var isMuted = false
        private set

    /**
     * Holds ids whose last reported state was unmuted: both setMute and onMuteState remove an id
     * when it is muted and add it when it is unmuted. onClose does not clear it.
     */
    @get:JvmName("mutedUserIdsValue")
    protected val mutedUserIds = mutableSetOf<String>()
    /**
     * onGuest keeps at most one entry per guest id here; onClose empties it.
     */
    @get:JvmName("guestListValue")
    protected val guestList = mutableListOf<SingMessage.UserInfo>()

    // The call clients reach the state above under these accessor names.
    @get:JvmName("logTrackerValue")
    protected val logTracker: AppLogTracker get() = sLogTracker
    protected fun getLogTracker(): AppLogTracker = sLogTracker
    protected fun getSingEventSubject(): PublishSubject<CallEvent> = singEventSubject
    protected fun getOwnerId(): Int = ownerId
    protected val djId: Int get() = ownerId
    protected val myUserId: String get() = userId
    protected var roomToken2: String?
        get() = roomToken
        set(value) { roomToken = value }
    protected fun getVolumeCallback(): ((Int) -> Unit)? = volumeCallback
    protected fun setVolumeCallback(callback: ((Int) -> Unit)?) { volumeCallback = callback }
    protected fun getGuestSlot(): Int = guestSlot
    protected fun setGuestSlot(slot: Int) { guestSlot = slot }
    protected fun setReady(ready: Boolean) { isReady = ready }
    protected fun isMuted(): Boolean = isMuted
    protected fun getMutedUserIds(): MutableSet<String> = mutedUserIds
    protected fun getGuestList(): MutableList<SingMessage.UserInfo> = guestList

    /**
     * 최초 sing library 세팅을 위한 builder
     */
    protected fun createSingBuilder(
            context: Context,
            liveId: Int,
            djId: Int,
            userId: String,
            getExperiments: ExperimentManager
    ): Sing.Builder {
        // These ids are stored here and nowhere else, so requestGuestIngList, setMute and
        // onAudioLevelReceived see -1 and an empty id until this has run.
        this.ownerId = djId
        this.userId = userId

        // Region and server type choose the REST and socket endpoints below; the region,
        // upper-cased, is also passed as the ISO code.
        val region = CountryManager.instance.country.supportRegion
        val serverType = SettingsPrefs.getInstance().getServerType()

        // Only experiments that the manager returns and whose own isEnabled flag is set are sent,
        // each as the name of the matching LaboratoryMenu entry; for example, an enabled
        // NOISE_SUPPRESSION experiment becomes LaboratoryMenu.NOISE_SUPPRESSION.name.
        val experimentList = getExperiments
            .getEnabledExperiments()
            .filter { it.isEnabled }
            .map { experiment ->
                when (experiment.name) {
                    // 공간감 기능
                    ExperimentType.SPATIAL_AUDIO -> LaboratoryMenu.SPATIAL_AUDIO.name
                    // 스트리머 채널 2채널 설정
                    ExperimentType.STEREO_MODE -> LaboratoryMenu.STEREO_MODE.name
                    // 에코 캔슬링
                    ExperimentType.ACOUSTIC_ECHO_CANCELLATION -> LaboratoryMenu.ACOUSTIC_ECHO_CANCELLATION.name
                    // 자동 게인 조절
                    ExperimentType.AUTO_GAIN_CONTROL -> LaboratoryMenu.AUTO_GAIN_CONTROL.name
                    // 노이즈 억제
                    ExperimentType.NOISE_SUPPRESSION -> LaboratoryMenu.NOISE_SUPPRESSION.name
                    // 고역 필터
                    ExperimentType.HIGH_PASS_FILTER -> LaboratoryMenu.HIGH_PASS_FILTER.name
                }
            }

        return Sing.Builder().apply {
            setContext(context)
            setRestUrl(ServerUrls.getSingSmUrl(serverType, region))
            setWebSocketUrl(ServerUrls.getSingSmSocketUrl(serverType, region))
            setIsoCode(region.uppercase())
            setLaboratoryList(experimentList)
            setLiveId(liveId.toString())
            setLiveId(liveId.toString())
            setOwnerId(djId.toString())
            setUserId(userId)
            // Registers this controller as the callback target, so the overrides below receive the
            // events of the library built from this builder.
            setEventCallback(this@BaseSingController)
            setTraceLevel(4)
        }
    }

    /**
     * 대행사 플레이어의 재생볼륨을 얻기위한 요청
     *
     * @param cId Int slot id
     */
    fun requestGuestVolume(cId: Int) {
        sing?.getVolume(cId.toString())
    }

    /**
     * 대행사 목록 요청
     */
    fun requestGuestIngList() {
        // The message carries the owner id and the user id stored by createSingBuilder.
        val payload = SingMessage.GuestIngListMessage.Payload(SingMessageCmd.GUEST_ING_LIST.cmd)
        val msg = SingMessage.GuestIngListMessage(
            ownerId.toString(),
            userId,
            payload
        )
        sing?.sendGuestIngListMessage(msg)
    }

    /**
     * Clears both callbacks and the token, closes and releases the library and empties the guest
     * list; onError also calls it for any code it does not list.
     */
    override fun onClose() {
        stateCallback = null
        roomToken = null
        volumeCallback = null

        sing?.close()
        sing = null
        guestList.clear()
    }

    /**
     * 오디오 이펙트 적용
     *
     * @param mode SpoonEffectMode 적용 모드
     * @param config SpoonEffectConfig 모드별 세부설정
     */
    fun setAudioEffectValues(mode: SpoonAudioEffector.SpoonEffectMode, config: SpoonAudioEffector.SpoonEffectConfig) {
        sing?.setAudioEffectValues(mode, config)
    }

    /**
     * 오디오 이펙트 적용
     *
     * @param mode SpoonEffectMode 적용 모드
     */
    fun setAudioEffectMode(mode: SpoonAudioEffector.SpoonEffectMode) {
        sing?.setAudioEffectMode(mode)
    }

    override fun onRoomTokenReceived(roomToken: String) {
        this.roomToken = roomToken
    }

    /**
     * Caller mute 등 변경사항이 생길경우 호출되는 콜백 설정
     *
     * @param callback ((String, Boolean) -> Unit)? 변경사항 콜백
     */
    fun setStateCallback(callback: ((String, Boolean) -> Unit)?) {
        this.stateCallback = callback
    }

    /**
     * 대행사 볼륨 조절
     *
     * @param guestVolume GuestVolume 적용 guest 정보
     */
    fun applyGuestVolume(guestVolume: GuestVolume) {
        // 0~100 진행도를 sdk 볼륨(0~1.7)으로 변환
        val volume = (guestVolume.progress / 100.0) * 1.7
        // For example, progress 50 gives 0.5 × 1.7 = 0.85, and progress 100 gives the maximum of
        // 1.7.
        sing?.setVolume(guestVolume.id.toString(), volume)
    }

    override fun onPeerConnectionStatsReady(reports: Array<StatsReport>) {
    }

    override fun onTrackVolume(userId: String?, volume: Double) {
        // Updates without a user id are dropped.
        userId?.let { id ->
            // sdk 볼륨(0~1.7)을 0~100 진행도로 변환
            val convertVolume = (volume / 1.7) * 100
            // This is the inverse of applyGuestVolume, and toInt truncates the result: 0.85 gives
            // 50, while 0.5 gives 29.41, which becomes 29.
            singEventSubject.onNext(CallEvent.Volume(id, convertVolume.toInt()))
        }
    }

    override fun onError(code: Int, errorDescription: String) {
        // Four codes map to dedicated CallEvents, one of them with extra teardown; every other
        // code goes through onClose.
        when (code) {
            200101 -> singEventSubject.onNext(CallEvent.Reset)
            // Emits the timeout first, then on the UI thread closes the library abnormally and
            // drops the reference, skipping the callback, token and guest-list cleanup that
            // onClose does.
            240301 -> {
                singEventSubject.onNext(CallEvent.ReconnectTimeout)
                ToastUtil.runOnUiThread {
                    sing?.abnormalClose()
                    sing = null
                }
            }
            280100 -> singEventSubject.onNext(CallEvent.IceFailure)
            280101 -> singEventSubject.onNext(CallEvent.DtlsFailure)
            280102 -> singEventSubject.onNext(CallEvent.SingIceFailure)
            else -> onClose()
        }
    }

    override fun onAudioLevelReceived(audioLevel: AudioLevel) {
        // Levels at or below 0.1 produce no event. For example, with ownerId 42, a level from user
        // "42" yields DjAudioLevel, while any other user yields GuestAudioLevel with that id.
        if (audioLevel.audioLevel > 0.1) {
            val event = if (ownerId == Integer.parseInt(audioLevel.userId)) {
                CallEvent.DjAudioLevel
            } else {
                CallEvent.GuestAudioLevel(audioLevel.userId)
            }
            singEventSubject.onNext(event)
        }
    }

    override fun onGuest(isLeave: Boolean, gfi: String, result: GuestPayload.Result) {
        // Every branch subscribes to gfi; only a join that carries guest info also updates
        // guestList.
        if (isLeave) {
            sing?.subscribeGuest(gfi)
        } else {
            if (result.guest != null) {
                // Removing by id before adding replaces a repeated guest instead of duplicating
                // it.
                guestList.removeAll { it.id == result.guest.id }
                guestList.add(result.guest)
                sing?.subscribeGuest(gfi)
            } else {
                sing?.subscribeGuest(gfi)
            }
        }
    }

    override fun onMuteState(mute: Mute) {
        sLogTracker.logEvent(
            LogEvent.LIVE_CALL_MUTE,
            LogParams.of(
                "type" to "onMuteState",
                "data" to "${mute.userId}: ${mute.isMuted}"
            )
        )
        // A muted user is removed from mutedUserIds and an unmuted one is added, the same rule
        // that setMute applies to the local user.
        if (mute.isMuted) {
            mutedUserIds.remove(mute.userId)
        } else {
            mutedUserIds.add(mute.userId)
        }
        // The event and the state callback are delivered together on the UI thread.
        ToastUtil.runOnUiThread {
            singEventSubject.onNext(CallEvent.MuteState(mute.userId, mute.isMuted))
            stateCallback?.invoke(mute.userId, mute.isMuted)
        }
    }

    override fun onMaxPub() {
        // Only shows the full-call message; no CallEvent is emitted.
        ToastUtil.showToast(R.string.call_u_msg_full)
    }

    /**
     * caller mute 대응
     *
     * @param isMuted Boolean true: caller mute, false: caller unmute
     */
    fun setMute(isMuted: Boolean) {
        sLogTracker.logEvent(
            LogEvent.LIVE_CALL_MUTE,
            LogParams.of(
                "type" to "mute",
                "data" to "mute: $isMuted"
            )
        )
        // The flag and the set change before the library call, so they are updated even when sing
        // is null.
        this.isMuted = isMuted
        if (isMuted) {
            mutedUserIds.remove(userId)
        } else {
            mutedUserIds.add(userId)
        }
        sing?.setMute(isMuted)
    }

    /**
     * Logs the start, starts the library if one is present and returns the shared subject;
     * PublishSubject does not replay, so events emitted before a subscriber attaches are not
     * delivered to it.
     */
    fun startSing(): PublishSubject<CallEvent> {
        sLogTracker.logEvent(
            LogEvent.LIVE_CALL_START,
            LogParams.of(
                "type" to "start"
            )
        )
        sing?.start()
        return singEventSubject
    }

    companion object
}
