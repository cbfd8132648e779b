/*
 * Shows a bottom sheet that previews a live broadcast passed in through its arguments, with its
 * hashtags, guests and a play bar. The sheet gives the live item to a presenter, which calls back
 * through the view methods to start, pause or end the play bar animation, change text and show
 * toasts. When the view is destroyed, the play bar progress goes back to the presenter before the
 * animator is cancelled and the presenter is destroyed.
 */
package live.preview

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.api.ServerConfig2
import app.dao.LiveDao
import app.databinding.LivePreviewBinding
import app.events.EventBus
import app.util.AppLogTracker
import app.util.PassTime
import app.util.ToastUtil
import app.util.createIntent
import co.elvovik.R
import co.elvovik.adapter.HashtagAdapter
import co.elvovik.core.model.tag.Hashtag
import co.elvovik.domain.models.LiveItem
import co.elvovik.hashtag.view.HashtagActivity
import co.elvovik.live.LiveStarter
import account.manager.LiveInteractor
import com.google.android.flexbox.FlexboxLayoutManager
import javax.inject.Inject
import live.player.view.PlayButtonView as LivePreviewView
import live.player.view.LiveSheetView
import app.util.ToastUtil as ToastUtils

class LivePreviewSheet : BaseLiveSheet<LivePreviewBinding>(), LivePreviewView {
    companion object {
        private val KEY_LIVE = "key_live"
        private val KEY_LOCATION = "key_location"

        /**
         * Stores the live item and location in the arguments bundle so they survive recreation.
         * onViewCreated reads them back under the same keys.
         */
        fun newInstance(live: LiveItem, location: String): LivePreviewSheet {
            val sheet = LivePreviewSheet()
            sheet.arguments = bundleOf(
                    KEY_LIVE to live,
                    KEY_LOCATION to location
            )
            return sheet
        }
    }

    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var liveSource: ServerConfig2
    @Inject lateinit var blockDao: LiveDao
    @Inject lateinit var sLogTracker: AppLogTracker
    @Inject lateinit var liveUsecase: LiveInteractor

    override val layoutResId: Int
        get() = R.layout.live_preview_bottom_sheet

    /**
     * Kept across pauses so the play bar continues from where it stopped instead of starting again
     * at zero.
     */
    private var playAnimator: ObjectAnimator? = null
    /**
     * Built on first access, which is presenter.create() in onAttach, so the injected fields must
     * already be set by then.
     */
    private val presenter: LiveSheetView by lazy {
        LivePreviewBottomSheetPresenter(this, rxEventBus, liveUsecase, blockDao, sLogTracker, rxSchedulers, disposable)
    }

    private val adapter by lazy {
        // A tag click logs an analytics event, opens the hashtag screen with a push transition,
        // and then closes this sheet.
        HashtagAdapter(onTagClick = {
            AnalyticsManager.trackEvent(
                    "hashtag",
                    mapOf("Location" to "live", "location_detail" to "prelisten"),
                    AnalyticsProvider.AMPLITUDE
            )
            activity?.apply {
                startActivity(createIntent(
                        HashtagActivity::class.java, "hashtag" to it))
                overridePendingTransition(R.animator.slide_push_right_in, R.animator.slide_push_hold)
            }

            close()
        })
    }

    /**
     * Does nothing when activity is null. The sheet is added under a tag through a plain
     * transaction commit.
     */
    fun showIn(activity: AppCompatActivity?) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(this, "live_preview_bottom_sheet")
            ?.commit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reads the progress before the animator is cancelled and cleared, so the presenter gets
        // the elapsed value, for example 15000 after 15 seconds of play.
        presenter.setCount(binding.playBar.progress)
        playAnimator?.cancel()
        playAnimator = null
        presenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        val live = arguments?.getParcelable<LiveItem>(KEY_LIVE)
        // A missing location becomes an empty string. A missing live item dismisses the sheet at
        // once, because every later step needs it.
        val location = arguments?.getString(KEY_LOCATION) ?: ""

        if (live == null) {
            dismissAllowingStateLoss()
            return
        }

        val b = binding
        b.setLive(live)

        presenter.showSheet(live, location, requireActivity())

        val lm = FlexboxLayoutManager(activity)
        lm.flexDirection = 0
        lm.flexWrap = 1
        b.rvHashtags.layoutManager = lm
        b.rvHashtags.adapter = adapter

        // Guests
        live.liveCall?.guests?.let {
            // A null or empty guest list leaves the guest view in its default state.
            if (it.isEmpty()) return@let

            val guests = b.cvGuestList
            guests.updateGuests(guests = it)
            guests.visibility = View.VISIBLE
        }

        b.btnEnter.setOnClickListener {
            live.mainTrackLocation = "pre_listen_live"

            // The sheet closes first: its pre-listen ends, so the live is joined, not resumed.
            val host = activity
            dismissNow()
            LiveStarter.subscribeToLive(host, live)
        }

        b.btnPlay.apply {
            setOnClickListener {
                presenter.showDialog(requireActivity())
            }
            // Hidden until hideKeyboard() makes it visible; dismissDialog() later sets it to GONE.
            visibility = View.INVISIBLE
        }

        b.btnClose.setOnClickListener {
            dismiss()
        }
        b.scrollContainer.isNestedScrollingEnabled = false

        adapter.updateHashtags(live.toHashtags())
    }

    override fun showMessage(messageResId: Int) {
        ToastUtils.show(this, messageResId)
        // Every message shown here also closes the sheet. showToast() below shows a message
        // without closing it.
        dismissAllowingStateLoss()
    }

    override fun showProgress() {
        val b = binding
        b.setIsPlayEnded(true)
        b.playBar.visibility = View.GONE
    }

    /**
     * Runs when the broadcast has stopped: it resets the playback UI, changes the guide text and
     * disables the enter button.
     */
    override fun hideLoading() {
        dismissDialog()
        ToastUtils.show(this, R.string.live_stop_broadcast)

        val b = binding
        b.tvPlayGuide.visibility = View.INVISIBLE
        b.tvTimeGuide.setText(R.string.live_close_broadcast)
        b.btnEnter.isEnabled = false
    }

    override fun dismissDialog() {
        val b = binding
        b.btnPlay.visibility = View.GONE
        b.setIsPlaying(false)
        b.playBar.visibility = View.INVISIBLE
    }

    override fun showToast(messageResId: Int) {
        ToastUtils.show(this, messageResId)
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    override fun showCoupon(passTime: PassTime) {
        val b = binding
        // Fills the guide template with the hours and then the minutes from passTime.
        b.tvTimeGuide.text = String.format(
                getString(R.string.live_prelisten_broadcast_time_guide), passTime.hours, passTime.minutes)
    }

    /**
     * Starts the play bar. Progress runs from 0 to 60000 over 60000 ms with a linear interpolator,
     * so it rises by one each millisecond; after 30 seconds the bar reads 30000. Later calls
     * resume the paused animator instead of creating a new one.
     */
    override fun hideKeyboard() {
        val b = binding
        b.btnPlay.visibility = View.VISIBLE
        b.setIsPlaying(true)

        if (playAnimator == null) {
            val p = b.playBar
            playAnimator = ObjectAnimator.ofInt(p, "progress", 0, 60000).apply {
                duration = 60000L
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            playAnimator?.resume()
        }
    }

    override fun enablePlayButton(enable: Boolean) {
        // Wrapped in runOnMainThread so the button is changed on the main thread, whatever thread
        // calls this.
        ToastUtil.runOnMainThread { binding.btnPlay.isEnabled = enable }
    }

    override fun refresh() {
        val b = binding
        b.setIsPlaying(false)

        // Pauses without clearing the animator, so the next hideKeyboard() resumes from the same
        // progress.
        playAnimator?.pause()
    }

    /**
     * Uses hashtags when present. When they are null or empty, it builds them from the tag names,
     * turning null names into empty strings. If both are null, the result is null.
     */
    private fun LiveItem.toHashtags() = if (hashtags.isNullOrEmpty()) {
        tags?.map { Hashtag(name = it.orEmpty()) }
    } else {
        hashtags
    }
}
