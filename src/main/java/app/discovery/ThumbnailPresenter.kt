/*
 * Drives a discovery pre-listen: after a short delay it checks whether an item may be previewed,
 * starts playback through the shared play service, and runs two timers. A 10 ms progress tick ends
 * the preview at the listen limit, and a 5 s poll ends it once reconnect is no longer possible.
 * Playback work goes into playDisposable and follow work into disposable, so finishPreListen stops
 * playback timers without cancelling follow requests; destroy clears both. liveId and authorId
 * hold -1 until the service confirms playback and return to -1 on every finish.
 */
package app.discovery

import android.util.Log
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.PreListenChecker
import app.error.mapping.code
import app.events.Event
import app.events.EventBus
import co.elvovik.R
import co.elvovik.domain.models.LiveItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.user.TrackLocation
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rx.RxSchedulers
import java.util.concurrent.TimeUnit

class ThumbnailPresenter(
    private val view: PreListenView,
    private val rxEventBus: EventBus,
    private val rxSchedulers: RxSchedulers,
    private val preListenConditionChecker: PreListenChecker,
    private val followUsecase: FollowUsecase,
    private val authManager: AuthManager,
    private val disposable: CompositeDisposable,
    private val playDisposable: CompositeDisposable
) : PreListenPresenter {

    /**
     * Guards the follow, unfollow and follow-status calls, each of which returns early while it is
     * true. doFinally resets it whether the request succeeds or fails.
     */
    private var isRequesting: Boolean = false
    /**
     * Looked up once at construction. When it is null, every playback call is skipped through the
     * safe calls.
     */
    private val playService: SpoonPlayService? = PlayServiceBinder.getService()
    private var liveId: Int = -1
    /**
     * Milliseconds since the current progress timer started. finishPreListen also reads it for the
     * analytics listen time.
     */
    private var listenElapsedMs: Long = 0L
    /**
     * Set when the listen limit is hit, so the limit branch calls finishPreListen only once and
     * the status poll stops querying.
     */
    private var limitReached: Boolean = false
    private var authorId: Int = -1

    override fun attach(item: LiveItem?, activity: FragmentActivity) {
        // Delays the start by START_PRE_LISTEN_DELAY_MS (500 ms). The timer lives in
        // playDisposable, so a finishPreListen or destroy inside that window cancels the pending
        // start.
        Observable.timer(START_PRE_LISTEN_DELAY_MS, TimeUnit.MILLISECONDS)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                initPreListen(item, activity)
            }, {
                Log.d(TAG, "[ThumbnailPresenter] [startPreListen] Error Occurred : ${it.message}")
            })
            .addTo(playDisposable)
    }

    override fun onFollowChanged(isFollowing: Boolean, userId: Int, sourceId: Int) {
        // Logged-out users are sent to login and no request is made. isFollowing is the state the
        // user asked for, not the current one.
        if (!authManager.isLoggedIn()) {
            view.openLogin()
            return
        }

        if (isFollowing) {
            followUser(userId, sourceId)
        } else {
            unFollowUser(userId)
        }
    }

    private fun unFollowUser(userId: Int) {
        if (isRequesting) {
            return
        }
        view.showProgress(true)
        followUsecase
            .unFollow(userId)
            .doOnSubscribe { isRequesting = true }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                isRequesting = false
                view.showProgress(false)
            }
            .subscribe({
                view.setFollowStatus(false)
            }, {
                Log.e(TAG, "[ThumbnailPresenter] [followUser] Failed to follow - ${it.message}")
            })
            .addTo(disposable)
    }

    private fun followUser(userId: Int, sourceId: Int) {
        if (isRequesting) {
            return
        }
        view.showProgress(true)
        followUsecase
            .followProfile(userId, TrackLocation.DISCOVERY, liveId, sourceId)
            .doOnSubscribe { isRequesting = true }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                isRequesting = false
                view.showProgress(false)
            }
            .subscribe({
                view.setFollowStatus(true)
            }, {
                Log.e(TAG, "[ThumbnailPresenter] [followUser] Failed to follow - ${it.message}", it)
                // The error's code() selects the message: NO_PERMISSION (403) and
                // FOLLOW_PROHIBITION_DORMANT_ACCOUNT each get their own toast, and any other code
                // gets the generic failure text.
                when (it.code()) {
                    NO_PERMISSION -> {
                        view.showToast(R.string.result_no_permission)
                    }
                    FOLLOW_PROHIBITION_DORMANT_ACCOUNT -> {
                        view.showToast(R.string.follow_prohibition_dormant_account)
                    }
                    else -> {
                        view.showToast(R.string.result_failed)
                    }
                }
            })
            .addTo(disposable)
    }

    override fun create() {}

    /**
     * clear() disposes the current subscriptions but leaves both containers usable for later
     * subscriptions.
     */
    override fun destroy() {
        disposable.clear()
        playDisposable.clear()
    }

    override fun finishPreListen(isPlayed: Boolean) {
        // Analytics fire only for a played preview whose ids were set by a confirmed start.
        // Resetting the ids right after keeps a repeated call from tracking twice.
        if (isPlayed && liveId != -1 && authorId != -1) {
            // Caps the time at the limit and truncates it to whole seconds. For example, 60010 ms
            // becomes 60000 and then 60, and 12345 ms becomes 12.
            val listenSec = listenElapsedMs.coerceAtMost(LISTEN_LIMIT_MS) / 1000
            AnalyticsManager.trackEvent(STAT_KEY_PRE_LISTEN, mapOf("recording_id" to liveId.toString(), "author_id" to authorId.toString(), "listen_time" to listenSec, "location" to TRACK_LOCATION_DISCOVERY), AnalyticsProvider.AMPLITUDE)
        }
        liveId = -1
        authorId = -1

        playService?.let {
            it.checkLiveFinish()
            it.releasePlayers()
        }

        rxEventBus.post(Event(65, ""))
        // Stops the progress tick and the status poll, so no further limit or reconnect checks run
        // after a finish.
        playDisposable.clear()
    }

    override fun loadUser(userId: Int) {
        // Returns silently when logged out or while another follow request is running, which
        // leaves the shown follow status unchanged.
        if (!authManager.isLoggedIn() || isRequesting) {
            return
        }
        followUsecase
            .isFollowing(userId)
            .doOnSubscribe {
                isRequesting = true
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .doFinally {
                isRequesting = false
            }
            .subscribe({
                view.setFollowStatus(it)
            }, {
                Log.e(TAG, "[ThumbnailPresenter] [getFollowStatus] Failed to get follow status - ${it.message}")
            })
            .addTo(disposable)
    }

    private fun initPreListen(item: LiveItem?, activity: FragmentActivity) {
        // 기존에 플레이 중이며 동일한 아이템인 경우 스킵
        if (playService?.isPlayingActive() == true || playService?.isPlaying() == true) {
            // A different item replaces the running preview, so the old one is finished first
            // without analytics.
            if (item?.id == liveId) {
                return
            }
            finishPreListen(false)
        }

        Log.d(TAG, "[ThumbnailPresenter] [initPresListen] Prepare Live : $item")

        // A null item stops here, and nothing is checked or started.
        item?.let {
            preListenConditionChecker
                .checkPreListen(it)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .subscribe({ status ->
                    processPreListenStatus(status, it, activity)
                }, {
                    Log.e(TAG, "[ThumbnailPresenter] [initPresListen] Error Occurred : ${it.message}")
                    // Any failure of the condition check ends playback and clears the playback
                    // timers.
                    finishPreListen(false)
                })
                .addTo(playDisposable)
        }
    }

    private fun restartPreListen() {
        // Drops timers left from an earlier preview, so only one progress tick and one poll run at
        // a time.
        playDisposable.clear()

        limitReached = false
        view.updateProgress(0L)

        activatePreListenProgress()
        activatePreListenStatusChecker()
    }

    private fun processPreListenStatus(status: Int, item: LiveItem, activity: FragmentActivity) {
        Log.d(TAG, "[ThumbnailPresenter] [processPreListenStatus] status : $status (LiveId : ${item.id})")
        when (status) {
            // pre-listen possible
            0 -> {
                // The ids and timers are set up only when the service callback reports playStatus
                // 0. Any other play status leaves the preview without progress or polling.
                playService?.startLive(item = item, activity = activity, callback = { playStatus: Int ->
                    Log.d(TAG, "[ThumbnailPresenter] [processPreListenStatus] PlayService playStatus : $playStatus (LiveId : ${item.id})")

                    when (playStatus) {
                        0 -> {
                            liveId = item.id
                            authorId = item.userId
                            restartPreListen()
                        }
                        else -> Unit
                    }
                })
            }
            // Only this status ends playback and returns to discovery. The other non-zero statuses
            // just show feedback or log.
            1 -> {
                finishPreListen(false)
                view.openDiscovery()
                view.showToast(R.string.live_stop_broadcast)
            }
            2 -> {
                view.showToast(R.string.live_popup_walkout)
            }
            3 -> {
                view.showToast(R.string.result_no_permission)
            }
            4 -> {
                view.showToast(R.string.live_unstable_network)
            }
            5 -> {
                Log.e(TAG, "[ThumbnailPresenter] [processPreListenStatus] Error Occurred")
            }
            else -> Unit
        }
    }

    private fun activatePreListenStatusChecker() {
        // The first check fires 5 s after start and then every 5 s. Each tick queries with the
        // liveId current at that moment.
        Observable
            .interval(5, 5, TimeUnit.SECONDS)
            .filter {
                Log.d(TAG, "[ThumbnailPresenter] [activatePreListenStatusChecker] Check pre-listen status - liveId : $liveId")

                // Once the limit is reached, ticks are dropped, so no reconnect query is made for
                // a preview that is closing.
                !limitReached
            }
            .flatMapSingle {
                preListenConditionChecker.isReconnectPossible(liveId = liveId)
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                if (!it) {
                    finishPreListen(false)
                    view.openDiscovery()

                    view.showToast(R.string.live_stop_broadcast)
                }
            }, {
                // An error terminates the whole poll, so the preview is ended rather than left
                // running unchecked.
                Log.e(TAG, "[ThumbnailPresenter] [activatePreListenStatusChecker] Error Occurred : ${it.message}")
                finishPreListen(false)

                view.showToast(R.string.live_unstable_network)
            })
            .addTo(playDisposable)
    }

    private fun activatePreListenProgress() {
        Observable
            .interval(10, TimeUnit.MILLISECONDS)
            .doOnSubscribe {
                // Resets the counter before the first tick. interval emits 0, 1, 2 and so on, so
                // tick n stands for n × 10 ms.
                listenElapsedMs = 0L
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                listenElapsedMs = it * 10
                // For example, tick 6001 gives 60010 ms, which exceeds LISTEN_LIMIT_MS (60000).
                // When playback is not active, the condition fails and progress keeps updating
                // past the limit.
                if ((listenElapsedMs > LISTEN_LIMIT_MS) && playService?.isPlayingActive() == true) {
                    if (!limitReached) {
                        limitReached = true
                        finishPreListen(true)
                        view.openDiscovery()
                    }
                    // Skips the progress update on each tick over the limit. finishPreListen has
                    // already cleared playDisposable, which also disposes this timer.
                    return@subscribe
                }
                view.updateProgress(listenElapsedMs)
            }, {
                Log.e(TAG, "[ThumbnailPresenter] [activatePreListenProgress] Error Occurred : ${it.message}")
            })
            .addTo(playDisposable)
    }

    companion object {
        private const val TAG = "[SPOON_DISCOVERY]"
        private const val START_PRE_LISTEN_DELAY_MS = 500L
        private const val LISTEN_LIMIT_MS = 60000L
        private const val STAT_KEY_PRE_LISTEN = "pre_listen"
        private const val TRACK_LOCATION_DISCOVERY = "discovery"
        private const val NO_PERMISSION = 403
        private const val FOLLOW_PROHIBITION_DORMANT_ACCOUNT = 33019
    }
}
