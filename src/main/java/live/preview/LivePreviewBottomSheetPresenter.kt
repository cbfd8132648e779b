/*
 * Drives a bottom sheet that previews a live broadcast for up to 60 seconds of listening, sitting
 * between a PlayButtonView, the play service and the live check API. showSheet must run first
 * because it fills the lateinit live and eventLocation that every later call reads; it starts a
 * once-per-second elapsed-time ticker, then either runs the listen checks or, when the service is
 * already playing, switches to info mode. A passed check starts playback through the service, and
 * its status code leads to startListening, checkLive or stopListening; the listen timer then calls
 * setCount, which reports the listen time and releases the players. Work is split across three
 * CompositeDisposables so that stopping, pausing and destroy each cancel a different group.
 */
package live.preview

import android.app.Activity
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.room.EmptyResultSetException

import analytics.AnalyticsManager
import analytics.AnalyticsProvider

import app.dao.LiveDao
import app.events.EventBus
import logging.LogParamsBuilder
import rx.RxSchedulers
import app.util.AppLogTracker
import app.util.PassTime
import app.util.ToastUtil
import app.util.elapsedMillis
import app.util.toHourMinute

import account.manager.LiveInteractor

import co.elvovik.R
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.domain.models.LiveItem
import co.elvovik.login.LoginManager
import co.elvovik.player.LivePlayEvent
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.server.model.isPossibleReconnect

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import live.player.view.LiveSheetView
import live.player.view.PlayButtonView

/**
 * Each Rx chain observes on rxSchedulers.mainThread() before its subscriber touches the view; the
 * injected disposable holds the check requests, the block lookup and the elapsed-time ticker.
 */
class LivePreviewBottomSheetPresenter(
    private val view: PlayButtonView,
    private val rxEventBus: EventBus,
    private val liveUsecase: LiveInteractor,
    private val blockDao: LiveDao,
    private val sLogTracker: AppLogTracker,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) :
    LiveSheetView {

    private lateinit var live: LiveItem
    private lateinit var eventLocation: String

    /**
     * Only ever set to true in the shown code, so once showSheet finds the service playing,
     * checkLiveBeforeListen returns early for the rest of this presenter's life.
     */
    private var isInfoMode = false // live쓰레드 정보만 요청, 듣기 시작 안함
    /**
     * Grows by 1000 per timer tick and is compared against 60000; it is not reset on pause, which
     * is what lets a later start resume with the remaining budget.
     */
    private var listenSeconds: Long = 0
    /**
     * Looked up once when the presenter is built; if it is null then, every playService?. call is
     * skipped.
     */
    private val playService: SpoonPlayService? = PlayServiceBinder.getService()
    /**
     * Only the value "playing" is ever tested, in stopListening, to decide whether to hide the
     * loading view; setCount resets it to "stopped".
     */
    private var playStatus: String = "stopped"
    /**
     * Holds only the startListening countdown, kept apart from disposable so pausing or finishing
     * stops the clock without cancelling pending checks; eventDisposable likewise keeps the
     * event-bus subscription until destroy.
     */
    private val timerDisposable by lazy { CompositeDisposable() }
    private val eventDisposable by lazy { CompositeDisposable() }

    /**
     * Used when startLive reports code 3: asks the server again and stops only when reconnecting
     * isn't possible; a failed request leaves playback as is and shows the unstable-network
     * message.
     */
    private fun checkLive() {
        liveUsecase.checkLive(live.id)
            .map { check -> check.isPossibleReconnect() }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                { possibleReconnect ->
                    if (!possibleReconnect) {
                        stopListening()
                    }
                },
                { error ->
                    Log.e(
                        "[SPOON_LIVE_HOME]",
                        "[spoon][LivePreviewBottomSheetPresenter] checkLive - failed: ${error.message}",
                        error
                    )
                    view.showMessage(R.string.live_unstable_network)
                }
            ).addTo(disposable)
    }

    /**
     * Clearing disposable also cancels any check or block lookup still in flight, so their
     * callbacks never run after a stop.
     */
    @Suppress("UsePropertyAccessSyntax") // Function call -> property access
    private fun stopListening() {
        view.enablePlayButton()
        if (playStatus == "playing") {
            ToastUtil.runOnUiThread {
                view.hideLoading()
            }
        }
        // This also drops the clock from
        // startTimerUpdates. clear() leaves the container usable, so later subscriptions still
        // attach.
        disposable.clear()
    }

    private fun startListening() {
        playStatus = "playing"
        view.hideKeyboard()
        view.enablePlayButton()
        // Clearing first means a second start never leaves two counters adding to listenSeconds.
        timerDisposable.clear()

        // The budget is 60000 minus what was already heard; after a pause at 20000, maxSeconds is
        // 40000 and the first tick to pass the filter is 41.
        val maxSeconds = 60000 - listenSeconds

        // interval starts at 0, so from listenSeconds 0 the filter first passes at tick 61, the
        // 62nd emission, when listenSeconds is 62000; setCount outside info mode clears
        // timerDisposable, so only that first passing tick counts, and an error reports the full
        // 60000.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .doOnNext { listenSeconds += 1000 }
            .filter { sec -> sec > (maxSeconds / 1000) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                { setCount(listenSeconds.toInt()) },
                { setCount(60000) }
            ).addTo(timerDisposable)
    }

    private fun pauseListening() {
        timerDisposable.clear()
        playStatus = "paused"
        // The countdown stops but listenSeconds is kept for the next startListening.
        playService?.checkLiveFinish()
        view.refresh()
    }

    private fun startTimerUpdates() {
        val updateDisposable =
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .map {
                    // Recomputed from the creation time on every tick rather than counted; a null
                    // creation time yields PassTime(0L, 0L).
                    live.getCreateDateTime()?.let { time ->
                        (time.toLong() + 3000).elapsedMillis().toHourMinute()
                    } ?: PassTime(0L, 0L)
                }
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe {
                    it?.let {
                        view.showCoupon(it)
                    }
                }

        // Added to disposable, not timerDisposable, so pausing keeps the elapsed time updating.
        disposable.add(updateDisposable)
    }

    // 차단, 청취가능, 기타에러 체크
    fun checkLiveBeforeListen(activity: Activity) {
        if (isInfoMode) {
            return
        }
        // Status 2 ends the attempt; any other status goes to a local lookup where a found row
        // means the live is blocked and an EmptyResultSetException, meaning no row, is the only
        // path that may start listening.
        liveUsecase.checkLive(live.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.status != 2) {
                        // 듣기 시작 수행
                        blockDao.findLive(live.id)
                            .subscribeOn(rxSchedulers.io())
                            .observeOn(rxSchedulers.mainThread())
                            .subscribe(
                                {
                                    view.showMessage(R.string.live_popup_walkout)
                                },
                                { err ->
                                    if (err is EmptyResultSetException) {
                                        // 듣기 가능 여부체크
                                        if (LoginManager.canWatchLive(live)) {
                                            // The status code is logged on every callback; only 0,
                                            // 3 and 5 change state, any other code is just logged.
                                            playService?.startLive(live, activity) { code ->
                                                sLogTracker.logEvent(
                                                    LogEvent.LIVE_PRE_LISTEN,
                                                    LogParamsBuilder()
                                                        .add("live_id", live.id)
                                                        .put("type", "status")
                                                        .put("title", live.title)
                                                        .put("live_type", live.logType)
                                                        .put("data", "status: $code")
                                                )
                                                when (code) {
                                                    0 -> startListening()
                                                    3 -> checkLive()
                                                    5 -> stopListening()
                                                }
                                            }
                                        } else {
                                            view.showMessage(
                                                R.string.result_no_permission
                                            )
                                        }
                                    } else {
                                        // Any other database error is reported to Crashlytics and
                                        // shown as a failure toast; nothing starts.
                                        FirebaseCrashlytics.getInstance().recordException(err)

                                        view.showToast(R.string.result_failed)
                                        Log.e(
                                            "[SPOON_DB]",
                                            "[LivePreviewBottomSheetPresenter] listen - failed: ${err.message}"
                                        )
                                    }
                                }
                            ).addTo(disposable)
                    } else {
                        // Status 2 stops and hides loading without touching the block lookup.
                        stopListening()
                        view.hideLoading()
                    }
                }, { error ->
                    Log.e(
                        "[SPOON_LIVE_HOME]",
                        "[LivePreviewBottomSheetPresenter] listen.checkLive - failed: ${error.message}",
                        error
                    )
                    view.showMessage(R.string.live_unstable_network)
                }
            ).addTo(disposable)
    }

    /**
     * Must be called before any other method here, since it fills the lateinit fields that
     * checkLive, setCount and the log calls read.
     */
    override fun showSheet(live: LiveItem, eventLocation: String, activity: FragmentActivity) {
        this.live = live
        this.eventLocation = eventLocation
        startTimerUpdates()

        // Both tests also pass when playService is null, so a missing service takes the listen
        // path, where startLive is then skipped.
        if (playService?.isPlayingActive() != true && playService?.isPlaying() != true) {
            checkLiveBeforeListen(activity)
        } else {
            // Something is already playing, so the sheet only shows information: listening is
            // blocked and setCount reports 0 seconds.
            isInfoMode = true
            // 초기화 및 정보 업데이트
            liveUsecase.checkLive(live.id)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (response.status == 2) {
                            stopListening()
                        } else {
                            view.showProgress()
                        }
                    }, { error ->
                        Log.e(
                            "[SPOON_LIVE_HOME]",
                            "[LivePreviewBottomSheetPresenter] init.checkLive - failed: ${error.message}",
                            error
                        )
                        view.showMessage(R.string.live_unstable_network)
                    }
                ).addTo(disposable)
        }
    }

    /**
     * Reports whole seconds capped at 60, so 45500 gives 45 and 62000 gives 60; in info mode it
     * reports 0 and skips the log, the timer clear, the dialog dismissal and the player release.
     */
    override fun setCount(second: Int) {
        playStatus = "stopped"

        val listenTime = if (this.isInfoMode) {
            0L
        } else {
            (second.coerceAtMost(60000) / 1000).toLong()
        }

        // Sent on every call, in info mode too, so each setCount produces one Amplitude event.
        AnalyticsManager.trackEvent(
            "pre_listen",
            mapOf(
                "recording_id" to live.id.toString(),
                "author_id" to live.userId.toString(),
                "listen_time" to listenTime,
                "location" to eventLocation
            ),
            AnalyticsProvider.AMPLITUDE
        )

        if (!isInfoMode) {
            sLogTracker.logEvent(
                LogEvent.LIVE_PRE_LISTEN,
                LogParamsBuilder()
                    .add("live_id", live.id)
                    .put("type", "stop listen")
                    .put("title", live.title)
                    .put("live_type", live.logType)
                    .put("data", "progress: $second")
            )

            timerDisposable.clear()
            view.dismissDialog()
            playService?.releasePlayers()
        }
    }

    override fun showDialog(activity: FragmentActivity) {
        // Disabled up front; startListening, stopListening or a "release" event enables it again,
        // and with a null playService nothing re-enables it here.
        view.enablePlayButton(false)

        playService?.let {
            if (it.isPlayingActive()) {
                pauseListening()
            } else {
                checkLiveBeforeListen(activity)
            }
        }
    }

    override fun create() {
        rxEventBus.subject
            .observeOn(rxSchedulers.mainThread())
            .subscribe { event ->
                when (event.eventType) {
                    // Event types other than 81, 65 and 25 are ignored.
                    81 -> view.close()
                    65 -> stopListening()
                    25 -> {
                        // Type 25 expects eventObj to be a LivePlayEvent, and the cast throws
                        // otherwise; only the "release" status re-enables the button.
                        when ((event.eventObj as LivePlayEvent).status) {
                            "release" -> view.enablePlayButton()
                            else -> { }
                        }
                    }
                }
            }
            .addTo(eventDisposable)
    }

    /**
     * clear() rather than dispose(), so the containers still accept new subscriptions if create or
     * showSheet runs again.
     */
    override fun destroy() {
        disposable.clear()
        timerDisposable.clear()
        eventDisposable.clear()
    }
}
