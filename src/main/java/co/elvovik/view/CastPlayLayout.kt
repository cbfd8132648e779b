/*
 * Shows the play controls for a single cast item and keeps them in step with the shared play
 * service. bindCastItem must run first: it stores the item and list type, wires the buttons and
 * seek bar, and fills in the initial times. Updates then come from three places: the service's
 * progress and state callbacks, registered in onAttachedToWindow; event-bus events; and the
 * onPrepare callback passed to startPlayback. Each source is matched against the bound item's
 * voiceUrl or id before it touches the views. Detaching drops the bus subscription and the service
 * listeners.
 */
package co.elvovik.view

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.events.Event
import app.events.EventBus as RxEventBus
import app.util.AnimationUtils2
import app.util.scheduleNow as runOnUiThread
import app.util.scheduleAction
import co.elvovik.R
import co.elvovik.SpoonReplyPoller
import co.elvovik.cast.model.CastListType
import co.elvovik.domain.models.CastItem
import co.elvovik.player.CastType
import co.elvovik.player.LivePlayEvent
import co.elvovik.player.PlayEvent
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.player.UrlCache
import co.elvovik.player.VoicePlayer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale

@SuppressLint("ResourceType")
class CastPlayLayout @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle), VoicePlayer.PlayerListener, VoicePlayer.ProgressListener {

    companion object {
        /**
         * Kept in the companion, so it is shared by every CastPlayLayout; a next or previous tap
         * on one instance blocks next and previous on all of them until the scheduled reset runs.
         */
        private var clickLocked = false
    }

    private var castItem: CastItem? = null
    private var castType: CastListType? = null
    /**
     * Last known position, in the same units as currentDuration, which formatTime divides by 1000.
     * Progress callbacks and seek-bar releases update it, and startPlayback passes it into the
     * CastPlayItem.
     */
    private var playPosition = 0
    private var autoPlay = false

    /**
     * Looked up again on every access and may be null, so each call goes through ?. and does
     * nothing while no service is bound.
     */
    private val service: SpoonPlayService?
        get() = PlayServiceBinder.getService()

    private val btnNext: ImageButton by lazy { findViewById<ImageButton>(R.id.ib_next) }
    private val btnPrev: ImageButton by lazy { findViewById<ImageButton>(R.id.ib_previous) }
    private val btnRepeat: ImageButton by lazy { findViewById<ImageButton>(R.id.ib_repeat) }
    private val btnVoicePlay: ImageView by lazy { findViewById<ImageView>(R.id.btn_voice_play) }
    private val tvPlayTime: TextView by lazy { findViewById<TextView>(R.id.tv_play_time) }
    private val tvTotalPlayTime: TextView by lazy { findViewById<TextView>(R.id.tv_total_play_time) }
    private val playBar: SeekBar by lazy { findViewById<SeekBar>(R.id.play_bar) }
    private val ivLoading: ImageView by lazy { findViewById<ImageView>(R.id.iv_loading) }

    private val voiceUrl: String
        get() = castItem?.voiceUrl ?: ""

    private val rotationAni: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.animator.refresh_rotate).apply {
            repeatMode = Animation.INFINITE
        }
    }

    /**
     * Holds the event-bus subscription. Detach uses clear() rather than dispose(), so the same
     * container can accept a new subscription when the view is attached again.
     */
    private val disposables = CompositeDisposable()

    // =========================================================================================
    //  Control
    // =========================================================================================
    private fun bindControls(castType: CastListType?, position: Int) {
        // Next is hidden when there is no list type, or when castType.isLast reports that the
        // position is the last one.
        btnNext.visibility = if (castType == null || castType.isLast(position)) View.INVISIBLE else View.VISIBLE
        btnNext.setOnClickListener(::onNextClick)

        // Previous is hidden only at position 0, whatever the list type.
        btnPrev.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        btnPrev.setOnClickListener(::onPrevClick)

        btnRepeat.setOnClickListener(::onRepeatClick)
    }

    private fun onNextClick(view: View) {
        if (!clickLocked) {
            lockClicks()
            service?.actionNext()
        }
    }

    private fun onPrevClick(view: View) {
        if (!clickLocked) {
            lockClicks()
            service?.actionPrev()
        }
    }

    private fun onRepeatClick(view: View) {
        service?.toggleCastRepeat()
    }


    // Blocks next/previous clicks for a short moment to avoid double taps
    private fun lockClicks() {
        clickLocked = true
        // The flag is set before scheduling, and only the scheduled action resets it.
        scheduleAction(800L) {
            clickLocked = false
        }
    }

    fun setRepeatIcon(iconRes: Int) {
        btnRepeat.setImageResource(iconRes)
    }

    // =========================================================================================
    //  Player
    // =========================================================================================
    private fun onVoicePlayClick(view: View) {
        startPlayback()
    }

    /**
     * Acts only when the service's current item is a CAST or SIGNATURE_CAST. It does not check
     * that this item is the bound one. Playback states 4 and 5 show the play icon, and any other
     * state shows pause. The repeat icon is synced from the service as well.
     */
    fun refreshPlayState() {
        val svc = service ?: return
        val type = svc.playItem?.type
        if (type == CastType.CAST || type == CastType.SIGNATURE_CAST) {
            val iconRes = when (svc.playbackState) {
                4, 5 -> {
                    R.drawable.main_cast_play_ic_black
                }
                else -> {
                    R.drawable.main_cast_pause_ic
                }
            }
            btnVoicePlay.setImageResource(iconRes)
            setRepeatIcon(svc.repeatIconRes)
        }
    }

    /**
     * Ignores events while the view is not shown. Only events for a cast item whose voiceUrl
     * equals the bound item's are handled: status 1 shows the spinner, and any other status hides
     * it and refreshes the icons.
     */
    private fun handleTrackState(event: PlayEvent?) {
        if (!isShown) return
        if (event == null) return

        event.item?.let { item ->
            if ((item.type == CastType.CAST || item.type == CastType.SIGNATURE_CAST) && item.voiceUrl == voiceUrl) {
                if (event.status == 1) {
                    showLoading()
                } else {
                    hideLoading()
                    refreshPlayState()
                }
            }
        }
    }

    /**
     * Returns early for a missing or blank voiceUrl. Without a list type, the item plays alone
     * with the autoPlay flag. With a list type, the reply poller is cleared, the service prepares
     * the list at playPosition, and playback starts with autoPlay forced to false.
     */
    private fun startPlayback() {
        val url = castItem?.voiceUrl
        if (url.isNullOrBlank()) {
            return
        }

        if (castType == null) {
            service?.startPlayback(PlayItem.CastPlayItem(castItem!!, null, playPosition, autoPlay), ::onPrepare)

        } else {
            SpoonReplyPoller.getInstance().clearReply()
            if (castType == CastListType.OTHER_USER_CAST) {
                // The remap is stored in the field, so later calls and events keep using
                // USER_CAST_PLAY.
                castType = CastListType.USER_CAST_PLAY
            }
            // The mutable fields are copied into locals so the null check smart-casts them.
            val type = castType
            val item = castItem
            if (type != null && item != null) {
                service?.prepareCastItem(type, playPosition)
                service?.startPlayback(PlayItem.CastPlayItem(item, type, playPosition, false), ::onPrepare)
            }
        }
        // Updates the icon right away; onPrepare updates it again when the service reports back.
        refreshPlayState()
    }

    /**
     * A value of 0 refreshes the icon for any url but hides the spinner only for this item's url.
     * A value of 1 shows the spinner for this item's url. Other values are ignored.
     */
    private fun onPrepare(url: String, playWhenReady: Int) {
        when (playWhenReady) {
            0 -> {
                refreshPlayState()
                if (castItem?.voiceUrl == url) {
                    hideLoading()
                }
            }
            1 -> {
                if (castItem?.voiceUrl == url) {
                    showLoading()
                }
            }
        }
    }

    private fun onPlayerEvent(event: Event) {
        when (event.eventType) {
            9 -> {
                (event.eventObj as? PlayEvent)?.also { handleTrackState(it) }
            }
            // A "release" status resets the button to the play icon, with no check of which item
            // was playing.
            25 -> {
                (event.eventObj as? LivePlayEvent)?.run {
                    status.takeIf { it == "release" }?.let {
                        btnVoicePlay.setImageResource(R.drawable.main_cast_play_ic_black)
                    }
                }
            }
            41 -> {
                // A non-Int payload becomes -1, which is then compared with the bound item's id.
                val id = event.eventObj as? Int ?: -1
                if (castItem?.id == id) {
                    startPlayback()
                }
            }
        }
    }

    /**
     * Progress is applied on the UI thread only when it reports this item's voiceUrl.
     */
    override fun onProgress(mp: MediaPlayer, voiceUrl: String, currentDuration: Int, totalDuration: Int) {
        // Nothing is applied while context is null or the url belongs to another item.
        context ?: return
        if (voiceUrl != castItem?.voiceUrl) return
        // Inside the UI-thread block, the position is stored first, then the seek bar, the total
        // time and its max, the current time, and finally the icon are updated.
        runOnUiThread {
            playPosition = currentDuration
            updatePlayProgress(currentDuration)
            updateTotalTime(totalDuration)
            updatePlayTime(totalDuration, currentDuration)
            refreshPlayState()
        }
    }

    override fun onPlayerState(mp: MediaPlayer, voiceUrl: String, started: Boolean, state: Int) {
        context ?: return
        // Only a started report for this item's url is handled. It resets the stored position to 0
        // and moves the seek bar to its max.
        if (started && voiceUrl == castItem?.voiceUrl) {
            runOnUiThread {
                playPosition = 0
                refreshPlayState()
                updatePlayProgress(playBar.max)
            }
        }
    }

    private fun showLoading() {
        // The rotation starts before the fade-in, so the spinner is already turning when it
        // appears.
        ivLoading.startAnimation(rotationAni)
        ivLoading.visibility = View.VISIBLE
        AnimationUtils2.fadeInThenShow(ivLoading, View.VISIBLE)
    }

    private fun hideLoading() {
        // Fades out only while the spinner is visible, so an already-hidden spinner is not
        // animated again.
        ivLoading.takeIf { it.isShown }?.also {
            AnimationUtils2.fadeOutThenHide(ivLoading, View.INVISIBLE)
        }
    }


    private fun updatePlayProgress(progress: Int) {
        playBar.progress = progress
    }

    private fun updateTotalTime(totalDuration: Int) {
        tvTotalPlayTime.text = formatTime(totalDuration, totalDuration,
                timeFormatHour = "%d:%02d:%02d", timeFormatMin = "%02d:%02d")

        // A zero or negative duration keeps the previous seek-bar max.
        if (totalDuration > 0){
            playBar.max = totalDuration
        }
    }

    private fun updatePlayTime(totalDuration: Int, currentDuration: Int) {
        tvPlayTime.text = formatTime(totalDuration, currentDuration)
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, using the hour format only when at
     * least one hour has passed. For example, 3,725,000 gives ssec 3725, hh 1, mm 2, ss 5, which
     * formats as "1:02:05". A non-positive total returns "00:00" whatever the current value is.
     */
    private fun formatTime(totalDuration: Int,
                           currentDuration: Int,
                           timeFormatHour: String = "%01d:%02d:%02d",
                           timeFormatMin: String = "%02d:%02d"): String {
        if (totalDuration <= 0) {
            return "00:00"
        }

        val ssec = currentDuration / 1000
        val hh = ssec / 3600
        val mm = (ssec - hh * 3600) / 60
        val ss = ssec - (hh * 3600 + mm * 60)

        return if (hh > 0) {
            // Locale.ENGLISH keeps the digits independent of the device locale.
            String.format(Locale.ENGLISH, timeFormatHour, hh, mm, ss)
        } else {
            String.format(Locale.ENGLISH, timeFormatMin, mm, ss)
        }
    }

    // ========================================================================
    // Lifecycle
    // ========================================================================
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registration happens only if the service exists at attach time; otherwise this view gets
        // no callbacks until it is attached again.
        service?.apply {
            addPlayerListener(this@CastPlayLayout)
            addPlayerStateListener(this@CastPlayLayout)
        }

        RxEventBus.toObservable()
                .subscribe(::onPlayerEvent)
                .addTo(disposables)
    }

    override fun onDetachedFromWindow() {
        // Subscriptions are dropped first, then the listeners are removed, and super runs last.
        disposables.clear()

        service?.apply {
            removePlayerListener(this@CastPlayLayout)
            removePlayerStateListener(this@CastPlayLayout)
        }

        super.onDetachedFromWindow()
    }

    // =========================================================================================
    //  Public
    // =========================================================================================
    fun setCastItem(castItem: CastItem) {
        // Only swaps the item; the controls, listeners and times keep what bindCastItem set.
        this.castItem = castItem
    }

    fun bindCastItem(castType: CastListType?, castItem: CastItem, position: Int, autoPlay: Boolean) {
        this.castItem = castItem
        this.castType = castType
        this.autoPlay = autoPlay

        bindControls(castType, position)
        btnVoicePlay.setOnClickListener(::onVoicePlayClick)

        playBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            // On release, the bar's progress is passed to service.setPlaybackRate and stored as
            // playPosition. The time label is updated only when UrlCache has an entry with a
            // duration for this url.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val seekPosition = seekBar?.progress ?: 0
                service?.setPlaybackRate(seekPosition)
                playPosition = seekPosition
                val cache = UrlCache.getEntry(voiceUrl)
                cache?.duration?.also{ duration ->
                    updatePlayTime(duration, playPosition)
                }
            }
        })

        // The item's duration is scaled by 1000 and truncated. For example, 95.5 becomes 95500,
        // which formatTime shows as "01:35".
        val duration = (castItem.duration * 1000).toInt()
        updatePlayTime(duration, 0)
        updateTotalTime(duration)
        // Set directly, so a zero duration also resets the max, which updateTotalTime skips.
        playBar.max = duration

        playPosition = 0
        updatePlayProgress(playPosition)

        val svc = service
        // If the service already has this url loaded, the time and bar jump to the service's
        // position. The playPosition field itself stays at 0.
        if (svc != null && svc.isVoiceLoaded(voiceUrl)) {
            val timeIdx = svc.playPosition.toInt()
            updatePlayTime(duration, timeIdx)
            updatePlayProgress(timeIdx)
        }
    }
}
