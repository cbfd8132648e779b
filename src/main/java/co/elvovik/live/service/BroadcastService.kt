package co.elvovik.live.service

import android.app.Service
import app.call.CallEvent
import co.elvovik.SpoonApplication
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.settings.AppSettings
import com.lorsatro.sdk.common.device.SpoonAudioEffector.SpoonEffectConfig
import com.lorsatro.sdk.common.device.SpoonAudioEffector.SpoonEffectMode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import rx.DefaultRxSchedulers
import app.live.listener.DjSingClient
import app.util.AppLogTracker
import app.util.parseIsoDateTimeMillis

/**
 * 라이브 방송 Service 의 기본 동작 [prepare, start, stop] 을 정의한다.
 */
abstract class BroadcastService : Service() {

    /**
     * [ElapsedTimer] 에서 방송이나 재생시간을 카운트 한다.
     */
    private val stateHolder by lazy { ElapsedTimer(DefaultRxSchedulers(), CompositeDisposable()) }

    protected val appComponent: AppLogTracker by lazy { SpoonApplication.logManager }

    /**
     * 라이브 방송 생성 시간이다. (ref: [LiveItem.created])
     * [getBroadcastingTime] 에서 [startMillis] 와 [AppSettings.baseTimeOffset] 를 참조해 방송 시간을 계산.
     */
    private var startMillis: Long? = null

    /**
     * [start] 에서 전달받은 restart 시간.
     * - [hasRestartTime] 로 [restartTime] 존재 유무를 확인할 수 있다.
     */
    protected var restartTime: Long? = null
        /**
         * Only start writes it. A null argument makes hasRestartTime false.
         */
        private set

    /**
     * 라이브 방송이 restart 되었는지 여부
     */
    protected var isRestarted = false

    /**
     * prepare 을 호출했었는지 여부
     */
    protected var isPrepared = false

    /**
     * Service 이벤트 Callback [BroadcastCallback].
     */
    protected lateinit var callback: BroadcastCallback

    /**
     * [SingBroadcastService] 인 경우에만 sing client 를 반환한다.
     */
    open val singManager: DjSingClient?
        get() = null

    /**
     * 전달받은 시간을 기준으로 방송 시간 카운트를 시작한다.
     * */
    protected fun startLiveTime(baseTime: Long, onUpdate: (timeMillis: Long) -> Unit) {
        stateHolder.startTimer(baseTime, onUpdate)
    }

    /**
     * ### description:
     * prepare live broadcasting for the speaker or host user, returns the subject of the call
     * to receive live broadcasting events.
     * 라이브 방송을 하기 위해 준비하고, [PublishSubject]<[CallEvent]> 을 반환함.
     *
     * @return broadcasting state container.
     */
    open fun prepare(live: LiveItem): PublishSubject<CallEvent>? {
        // The flag is set even though this base version returns null. An override that skips super
        // leaves isPrepared false.
        isPrepared = true
        return null
    }

    abstract fun updateBroadcastTime(created: Long?, onUpdate: (timeMillis: Long) -> Unit)

    /**
     * 라이브 방송 start
     * */
    open fun start(live: LiveItem, restartTime: Long?, callback: BroadcastCallback) {
        // Any access to callback before start throws, because it is lateinit. Only start writes
        // startMillis and restartTime.
        this.callback = callback
        this.startMillis = live.created.parseIsoDateTimeMillis()
        this.restartTime = restartTime
    }

    /**
     * 시간 카운트를 중지한다.
     */
    open fun stop() {
        // Only the elapsed timer is stopped here. Overrides add their own teardown.
        stateHolder.stopTimer()
    }

    /**
     * 라이브 방송 시간
     * [startMillis] 와 [AppSettings.baseTimeOffset] 에서 데이터를 확인해서 반환한다.
     * @see [startMillis]
     * @see [AppSettings.baseTimeOffset]
     */
    open fun getBroadcastingTime(): Long {
        var baseTime = AppSettings.instance.baseTimeOffset
        // Without startMillis, the offset is returned unchanged. Example: offset 5,000,
        // startMillis 10,000, now 70,000 gives 5,000 - 60,000 = -55,000.
        startMillis?.let { baseTime -= System.currentTimeMillis() - it }
        return baseTime
    }

    /**
     * 현재 라이브 방송의 재생 시간을 반환한다.
     * @see [ElapsedTimer.getElapsedTime]
     * */
    open fun getPlayTime(): Long = stateHolder.elapsedTime

    fun setVoiceEffect(
        voiceMode: SpoonEffectMode,
        semitones: Double = 0.0,
    ) {
        // prepareEffect runs for every mode before any config is applied. Modes that reach the
        // else branch are prepared but get no config.
        prepareEffect(voiceMode)

        when (voiceMode) {
            SpoonEffectMode.SpoonEffectModeReverb -> {
                SpoonEffectConfig().apply {
                    roomSize = 0.75
                    damping = 0.50
                    width = 0.60
                    effectMix = 0.50
                }.let { applyEffectConfig(SpoonEffectMode.SpoonEffectModeReverb, it) }
            }

            SpoonEffectMode.SpoonEffectModeEcho -> {
                SpoonEffectConfig().apply {
                    delay = 0.40
                    effectMix = 0.20
                }.let { applyEffectConfig(SpoonEffectMode.SpoonEffectModeEcho, it) }
            }

            SpoonEffectMode.SpoonEffectModeEqualizer -> {
                SpoonEffectConfig().apply {
                    // These are ten gains, applied in list order.
                    eqGains = mutableListOf(
                        -1.5, -3.0, -2.7, 1.5, 4.0, 4.0, 3.0, 1.5, .7, -1.3
                    )
                }.let { applyEffectConfig(SpoonEffectMode.SpoonEffectModeEqualizer, it) }
            }

            SpoonEffectMode.SpoonEffectModePitchShift -> {
                SpoonEffectConfig().apply {
                    // The explicit this is needed here. A bare semitones would resolve to the
                    // function parameter, not the config field, so the config would never be set.
                    this.semitones = semitones
                }.let { applyEffectConfig(SpoonEffectMode.SpoonEffectModePitchShift, it) }
            }

            SpoonEffectMode.SpoonEffectModeChorus -> {
                SpoonEffectConfig().apply {
                    frequency = 0.8
                    effectMix = 0.3
                }.let { applyEffectConfig(SpoonEffectMode.SpoonEffectModeChorus, it) }
            }

            else -> {}
        }
    }

    /**
     * This base class never sets isRestarted. It stays false unless a subclass writes it.
     */
    fun isLiveRestarted() = isRestarted

    open fun hasRestartTime() = restartTime != null

    /**
     * 음소거 설정
     *
     * @param isMute: 음소거 여부 (true: 음소거, false: 해제.)
     * @param onMuteUpdate: 음소거 여부를 받는 콜백 함수
     */
    abstract fun setMute(isMute: Boolean?, onMuteUpdate: (enabled: Boolean) -> Unit)

    abstract fun isConnected(): Boolean

    abstract fun onMemberChanged(member: CUMember)

    /**
     * 라이브 방송을 다시 시작.
     * @param restartedLive 재시작 여부
     */
    abstract fun restartLive(restartedLive: Boolean): PublishSubject<CallEvent>?

    /**
     * 방송에 참여중인 Guest 유저 에 대한 이벤트 처리.
     *
     * @param type: 이벤트 타입
     * @param data: 이벤트에 따른 추가 정보
     */
    abstract fun notifyGuestEvent(type: Int, data: String)

    abstract fun notifyUserEvent(
        type: Int,
        data: String,
    )

    abstract fun showMessage(msg: String)

    abstract fun showNotice(text: String)

    abstract fun setGuestVolume(guestVolume: GuestVolume)

    abstract fun setMicEnabled(micEnabled: Boolean)

    abstract fun setViewerCount(viewerCount: Int)

    abstract fun prepareEffect(voiceMode: SpoonEffectMode)

    abstract fun applyEffectConfig(
        voiceMode: SpoonEffectMode,
        config: SpoonEffectConfig,
    )
}
