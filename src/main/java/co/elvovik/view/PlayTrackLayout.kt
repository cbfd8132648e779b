/*
 * Turns a press on a live row into one of two actions: a quick tap opens the live room, while
 * holding past 270 ms starts an audio preview. Touches reach handleTouch through an RxBinding
 * subscription made in bindViews; ACTION_DOWN starts a 270 ms timer whose end runs onReadyTrack,
 * and ACTION_UP measures the hold length. Before a preview, the block table is queried for the
 * live's id and play permission is checked, then the play service is asked to start. The tracked
 * item lives in the companion object, so all instances share it, and cancelTouchTrack resets the
 * tracking state.
 */
package co.elvovik.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.room.EmptyResultSetException
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.db.SpoonDatabase
import co.elvovik.db.entity.BlockEntity
import co.elvovik.domain.exceptions.ExceptionCodes
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveNavigator
import co.elvovik.login.LoginManager
import co.elvovik.model.LogAction
import co.elvovik.model.LogEvent
import co.elvovik.model.LogScreen
import co.elvovik.player.PlayType
import co.elvovik.player.PlayServiceBinder as PlayerHolder
import co.elvovik.player.SpoonPlayService
import co.elvovik.util.ActivityUtils
import co.elvovik.util.AppLogger
import co.elvovik.util.LoadingIndicator
import app.util.AppLogTracker as LogTracker
import app.util.ToastUtil
import co.elvovik.util.UiHandlerUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.touches
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PlayTrackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both are looked up lazily, on first use rather than at construction.
     */
    private val sLogTracker: LogTracker by lazy { SpoonApplication.AppContextProvider.getLogTracker() }
    private val blockDao by lazy { SpoonDatabase.getInstance().blockDao() }

    /**
     * Looked up in bindViews; both stay null until setLiveItem has run, and each use goes through
     * a safe call.
     */
    private var equalizerView: EqualizerView? = null
    private var equalizerCover: View? = null

    private val ioScheduler = Schedulers.io()
    private val mainScheduler = AndroidSchedulers.mainThread()

    /**
     * Set from SystemClock.elapsedRealtime on ACTION_DOWN and reset to 0 by cancelTouchTrack;
     * tracking becomes true only once a block lookup for a preview has been started.
     */
    private var touchDownTime: Long = 0
    private var tracking = false

    /**
     * trackDisposable holds the 270 ms hold timer, disposables holds block-table lookups so
     * clearing it drops a lookup whose result has not arrived, and touchDisposable is the
     * touch-event subscription.
     */
    private var trackDisposable: Disposable? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var touchDisposable: Disposable? = null

    /**
     * Drops any pending block lookup so its callbacks do not run for a detached view.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * The item is kept in the view tag, which the touch handlers read back; each call rebinds the
     * child views and the touch subscription.
     */
    fun setLiveItem(live: LiveItem) {
        tag = live
        bindViews()
    }

    /**
     * True when the service's current item is a live broadcast; startTracking then does nothing,
     * leaving that live playing.
     */
    private fun isLivePlaying(service: SpoonPlayService) : Boolean {
        return (service.getCurrentItem()?.type == PlayType.LIVE)
    }

    /**
     * Runs when the hold timer ends with the same item still tagged. It gives up if no play
     * service is bound or a live is already playing, pauses other playback, then queries the block
     * table by live id: a row found means the user is blocked and only a toast is shown, while the
     * error path, including an empty result, goes to handleTrackingError.
     */
    private fun startTracking() {
        AppLogger.log("[APP_TEST]", "LIVE_PREVIEW : tracking ")
        val service : SpoonPlayService? = PlayerHolder.getService()

        if (null == service || isLivePlaying(service)) {
            return
        }

        if(service.isPlaying()){
            service.pause()
        }

        trackedLiveItem?.let {

            // Set before the query, so a release from here on also stops playback.
            tracking = true
            val dispose = blockDao.getById(it.id)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe({ entity ->
                        showWalkoutToast(entity)
                    }, { e ->
                        handleTrackingError(it, this, service, e)

                    })

            disposables.add(dispose)
        }
    }

    /**
     * Ends any hold or preview: playback is stopped, posted to the UI handler, only if a preview
     * attempt had begun; a running equalizer fades out, the cover resets, and the timer and
     * pending lookups are disposed. Afterwards trackedLiveItem is null, so no other layout's timer
     * can match it in onReadyTrack.
     */
    private fun cancelTouchTrack() {
        if (tracking) { UiHandlerUtil.post(this::stopPlayback) }

        equalizerView?.run {
            if (isAnimating()) {
                stopAnimating()
                visibility = VISIBLE
                LoadingIndicator.ProgressController.animateVisibility(this, View.INVISIBLE)
            }
        }
        resetCover()
        disposeTrackTimer()
        trackDisposable?.run { isDisposed }
        disposables.clear()
        trackedLiveItem = null
        touchDownTime = 0
        tracking = false
        AppLogger.log("[APP_TEST]", "LIVE_PREVIEW : cancelTouchTrack ")
    }

    private fun stopPlayback() {
        PlayerHolder.getService()?.stop()
    }

    /**
     * Disposes the hold timer if it is still running and drops the reference; does nothing when no
     * timer is held.
     */
    private fun disposeTrackTimer() {
        trackDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        trackDisposable = null
    }

    /**
     * Handles ACTION_DOWN. With an item tagged it records the press time, makes this layout's item
     * the shared tracked one, cancels an older timer and greys the row; with no item it cancels
     * instead. In both cases a fresh 270 ms timer starts, and its termination calls onReadyTrack
     * unless it is disposed first.
     */
    private fun startTouchTrack() {
        val liveItem = tag as LiveItem?
        if (null == liveItem) {
            cancelTouchTrack()
        } else {
            touchDownTime = SystemClock.elapsedRealtime()
            trackedLiveItem = liveItem
            tracking = false
            disposeTrackTimer()
            showPreviewCover()
        }
        // Holding the touch for 270 ms starts the live preview
        trackDisposable = Completable.complete()
                .delay(270L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { onReadyTrack() }
                .subscribe({ doNothing() },
                { e -> logTouchTrackError(e) })
    }

    /**
     * Used once a preview reports result 0; starts the bars and makes them fully visible.
     */
    private fun showEqualizer() = equalizerView?.run {
        startAnimating()
        alpha = 1.0f
        visibility = VISIBLE
    }

    /**
     * Shows the cover over the equalizer and switches the row background to gray10 while the
     * finger is down.
     */
    private fun showPreviewCover() {
        equalizerCover?.run {
            alpha = 1.0f
            visibility = VISIBLE
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray10))
    }

    /**
     * Handles ACTION_UP. diff is the hold length: pressed at 1000 and released at 1200 gives 200,
     * inside 1..270, so the live opens 50 ms later; released at 1300 gives 300, so nothing opens
     * and the cancel below stops the preview. With touchDownTime 0, diff is the whole uptime and
     * no tap is seen.
     */
    private fun endTouchTrack() {
        AppLogger.log("[APP_TEST]", "LIVE_PREVIEW : endTouchTrack ")
        val diff = SystemClock.elapsedRealtime() - touchDownTime
        // A short tap opens the live
        if (1L <= diff && diff <= 270L) {
            val liveItem = tag as LiveItem?
            val activity = context as Activity
            // A finished activity or a missing item returns here, skipping the cancel below.
            if (ActivityUtils.isFinished(activity) || null == liveItem) {
                return
            }
            sLogTracker.logEvent(LogEvent.A_LIVE, LogScreen.MAIN, LogAction.LIVE)
            Handler().postDelayed({ openLiveRoom(activity, liveItem) }, 50)
        }
        cancelTouchTrack()
    }

    /**
     * The preview starts only when the tagged item is still the shared tracked one and no attempt
     * is under way; any other case, such as another layout having taken over trackedLiveItem,
     * cancels.
     */
    private fun onReadyTrack() {
        AppLogger.log("[APP_TEST]", "LIVE_PREVIEW : readyTrack ")
        val liveItem = tag as LiveItem?
        if (null == liveItem) {
            cancelTouchTrack()
        } else if (liveItem == trackedLiveItem) {
            if (!tracking) {
                startTracking()
            } else {
                cancelTouchTrack()
            }
        } else {
            cancelTouchTrack()
        }
    }

    /**
     * Undoes showPreviewCover: the cover fades to invisible and the background returns to white.
     */
    private fun resetCover() {
        equalizerCover?.run {
            visibility = View.VISIBLE
            LoadingIndicator.ProgressController.animateVisibility(this, View.INVISIBLE)
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * Disposing the previous touch subscription first keeps a single one per layout when
     * setLiveItem is called again.
     */
    private fun bindViews() {
        equalizerView = findViewById(R.id.equalizer_view)
        equalizerCover = findViewById(R.id.equalizer_view_cover)

        touchDisposable?.dispose()
        touchDisposable = this.touches()
                .subscribe { event -> handleTouch(this, event) }
    }

    companion object {

        /**
         * Shared by all instances, so only the most recent press on any layout can start a
         * preview.
         */
        private var trackedLiveItem: LiveItem? = null

        /**
         * Called when a block row exists for the live; the entity itself is not read.
         */
        private fun showWalkoutToast(entity: BlockEntity) {
            ToastUtil.showToast(R.string.live_popup_walkout)
        }

        /**
         * ACTION_MOVE is ignored so a drag keeps the hold going; any other action, such as
         * ACTION_CANCEL, ends it.
         */
        private fun handleTouch(layout: PlayTrackLayout, event: MotionEvent) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> layout.startTouchTrack()
                MotionEvent.ACTION_UP -> layout.endTouchTrack()
                MotionEvent.ACTION_MOVE -> {
                }
                else -> layout.cancelTouchTrack()
            }
        }

        private fun openLiveRoom(activity: Activity, liveItem: LiveItem) {
            LiveNavigator.openLive(activity, liveItem)
        }

        private fun doNothing() {}

        private fun logTouchTrackError(e: Throwable) = AppLogger.error("[APP_LIVE_BROADCAST]", "[app] startTouchTrack - failed: " + ExceptionCodes.getCode(e))

        /**
         * Room reports a Single with no row as EmptyResultSetException, so that error means the
         * live is not blocked; the preview then needs play permission and an Activity context. Any
         * other error is only logged, leaving tracking true until the touch ends.
         */
        private fun handleTrackingError(liveItem: LiveItem, layout: PlayTrackLayout, service: SpoonPlayService, e: Throwable) {
            if (e is EmptyResultSetException) {
                // no blocked
                val isAllowedToPlay = LoginManager.hasPlayPermission(liveItem)

                if (isAllowedToPlay) {
                    AppLogger.log("[APP_TEST]", "LIVE_PREVIEW : START ${liveItem.title}")
                    val activity = layout.context as? Activity
                    if (null != activity) {
                        service.startPreview(liveItem,activity) { result ->
                            // showEqualizer 는 결과값이 재생중 일때만
                            if (result == 0) {
                                layout.showEqualizer()
                                ToastUtil.showToast(R.string.result_preplaying)
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(R.string.result_no_permission)
                }
            } else {
                AppLogger.error("[APP_DB]", "tracking - failed: " + e.message)
            }
        }
    }
}
