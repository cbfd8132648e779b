/*
 * Drives the notice banner and the roulette reward flow for a NoticeView2. Notices are fetched on
 * io and delivered on main, capped at ten; when more than one is shown, a three-second timer
 * scrolls the banner except while paused. Certain bus events trigger a reload. Reward clicks check
 * login and may show a one-time cast guide, while checkRewardAd verifies the ad and then opens the
 * roulette reward page with the account keys. create must run before bus reloads can happen, and
 * destroy disposes everything.
 */
package co.elvovik.home.noti

import ad.RouletteAdUseCase
import android.util.Log
import co.elvovik.core.model.notice.NoticeItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.settings.SettingsPrefs
import co.elvovik.webview.internal.roulette.RouletteWebViewActivity
import app.error.mapping.msg
import app.events.EventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import account.manager.AuthManager
import account.manager.NoticeUsecase
import account.manager.ServerUrls
import rx.RxSchedulers

class NoticePagePresenter(
    private val view: NoticeView2,
    private val rxEventBus: EventBus,
    private val getNotice: NoticeUsecase,
    private val checkRewardAd: RouletteAdUseCase,
    private val authManager: AuthManager,
    private val spoonSettings: SettingsPrefs,
    private val urlManager: ServerUrls,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable,
) : NoticePresenter {

    /**
     * Read by the auto-scroll filter on every tick; while true, ticks are dropped but the timer
     * keeps running.
     */
    private var isPaused: Boolean = false
    /**
     * Kept apart from disposable so a reload can stop the old timer without cancelling other
     * subscriptions.
     */
    private val autoScrollDisposables = CompositeDisposable()
    private val playService: SpoonPlayService?
        get() = PlayServiceBinder.getService()

    override fun create() {
        // Exceptions thrown synchronously while handling an event are caught and printed here
        // instead of reaching the bus subscription.
        rxEventBus.toObservable.subscribe {
            try {
                when (it.eventType) {
                    // events after which the banner is reloaded
                    5, 66, 71 -> {
                        loadNotices()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }.addTo(disposable)
    }

    override fun destroy() {
        autoScrollDisposables.clear()
        disposable.clear()
    }

    override fun setPaused(isPaused: Boolean) {
        this.isPaused = isPaused
    }

    override fun loadNotices() {
        view.initView()
        // Stops the previous timer before the new list arrives; onNoticeLoaded restarts it only
        // when more than one notice is shown.
        autoScrollDisposables.clear()
        // display notices
        getNotice.getNoticesByScreen(8)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(this::onNoticeLoaded, this::onError)
            .addTo(disposable)
    }

    override fun checkRewardAd() {
        view.setLoading(true)
        // Loading is switched off on both success and error through doOnTerminate, so
        // onRewardError only has to log.
        checkRewardAd.checkRoulettePlayWithRetry()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doOnTerminate { view.setLoading(false) }
            .subscribe(
                { onRewardCompleted() },
                { onRewardError(it) },
            )
            .addTo(disposable)
    }

    override fun onRewardClick() {
        if (!authManager.isLoggedIn()) {
            view.showLoginRequired()
        } else {
            playService?.let {
                // The cast guide appears only once: the flag defaults to true and is cleared here,
                // after which clicks go straight to showRewardComplete. Without a bound play
                // service, the guide is skipped.
                if (it.isMediaPlaying &&
                    spoonSettings.getBoolean2("enable_cast_guide_after_ad_reward", true)
                ) {
                    spoonSettings.setBoolean("enable_cast_guide_after_ad_reward", false)
                    view.showCastGuide()
                    return
                }
            }
            view.showRewardComplete()
        }
    }

    private fun startAutoScroll(noticeSize: Int) {
        if (noticeSize > 1) {
            autoScrollDisposables.clear()
            Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
                .filter { isPaused.not() }
                .subscribeOn(rxSchedulers.computation())
                .observeOn(rxSchedulers.main())
                .subscribe(
                    { view.scrollToNext() },
                    { it.printStackTrace() },
                )
                .addTo(autoScrollDisposables)
        }
    }

    private fun onNoticeLoaded(notices: List<NoticeItem>) {
        // Caps the banner at ten notices. If 14 load, 10 are shown and auto-scroll starts; if 1
        // loads, it is shown without scrolling; if 0 load, the empty state is shown.
        val visibleNotices = notices.take(10)
        if (visibleNotices.isEmpty()) {
            view.empty()
        } else {
            view.showNotices(visibleNotices)
            startAutoScroll(visibleNotices.size)
        }
    }

    private fun onRewardCompleted() {
        // The reward page URL is the localized web base plus "roulette/reward-ads", with the
        // device key and access key passed as query values.
        view.onShowWebView(
            activityClazz = RouletteWebViewActivity::class.java,
            url = urlManager.localizedWebUrl + "roulette/reward-ads",
            query = mapOf(
                "token" to authManager.deviceKey,
                "refresh_token" to authManager.getAccessKey(),
            ),
        )
    }

    private fun onError(error: Throwable) {
        // A failed load is shown the same way as an empty result.
        view.empty()
    }

    private fun onRewardError(error: Throwable) {
        Log.e("[SPOON_SERVER]", "[NotificationsPresenter] [validateReward] Error occurred : ${error.msg}", error)
    }
}
