/*
 * Shows a YouTube player with a custom controller whose state lives in a PlayerViewModel built
 * from the event bus. `setup` inflates the custom controller, starts the player with the view
 * model's controller and registers it with the activity lifecycle. It then binds the controls,
 * hides the player and observes the view model's LiveData. Once `playerReady` emits true, the seek
 * bar and fade behaviour are set up and pending state is flushed. `rxEvenBus` must be assigned
 * before `setup`, `updatePlayerState` or `dispatchAction`, because the first access to `viewModel`
 * builds it from that bus. Each public method does nothing when the context does not unwrap to a
 * FragmentActivity.
 */
package co.elvovik.live.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import app.databinding.YoutubePlayerBinding
import app.events.EventBus
import app.util.dpToPx
import app.util.getAppDrawable
import co.elvovik.R
import co.elvovik.core.model.youtube.YoutubePlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBarListener
import share.ShareUtils

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerLayoutBase(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before the first access to `viewModel`, otherwise reading this lateinit
     * property throws.
     */
    lateinit var rxEvenBus: EventBus

    private lateinit var clParent: View
    private lateinit var panel: ConstraintLayout
    private lateinit var endPanel: ConstraintLayout
    private lateinit var youtubePlayerSeekBar: YouTubePlayerSeekBar
    private lateinit var btnPlayOrPause: ImageView
    private lateinit var btnSearch: ImageView
    private lateinit var btnClose: ImageView
    private lateinit var btnMute: ImageView
    private lateinit var btnSearchEnd: View
    private lateinit var btnCloseEnd: View
    private lateinit var tvDuration: TextView
    private lateinit var tvCurrDuration: TextView
    private lateinit var grpSearchEnd: Group

    /**
     * Resolved once; when it is null, `setup`, `release`, `updatePlayerState` and `dispatchAction`
     * all return immediately.
     */
    private val activity by lazy { ShareUtils.unwrapContext(context) as? FragmentActivity }
    /**
     * Inflated and attached to this view the first time it is accessed.
     */
    private val binding by lazy { YoutubePlayerBinding.inflate(LayoutInflater.from(context), this, true) }
    private val viewModel by lazy { PlayerViewModel(rxEvenBus) }

    /**
     * 유튜브 플레이어 초기화를 한다.
     * @param isSpecialHost true면 검색 버튼, 재생/일시정지 버튼과 seek 조작을 사용할 수 있다.
     * @param onShowPlayerView 플레이어를 보여줄지 말지를 전달받는 콜백
     * @param openSearch 검색창 버튼을 클릭했을 때 검색창을 열기 위한 콜백
     * @param trackEventData 트랙의 관한 정보엔은 녹화ID & 시청자 수가 있다. 이를 이용해서 트랙 할 수 있도록 한다.
     */
    fun setup(
        isSpecialHost: Boolean,
        onShowPlayerView: (Boolean) -> Unit,
        openSearch: (() -> Unit)? = null,
        trackEventData: Pair<Int, Int>? = null
    ) {
        // Without a FragmentActivity there is no lifecycle owner for the player or the LiveData
        // observers, so setup stops before anything is inflated.
        val activity = activity ?: return
        val layoutView = with(binding) {
            // The returned controller view is what `bindViews` later searches for the control ids.
            youtubePlayerView.inflateCustomPlayerUi(R.layout.view_youtube_controller)
        }
        // `controls(0)` turns off the player's built-in controls so only the custom controller is
        // used.
        val iFramePlayerOptions = IFramePlayerOptions.Builder().controls(0).build()

        viewModel.run {
            // Runs before `initialize` with the same host flag and tracking data; `controller` is
            // then handed to the player as its listener.
            setupController(isSpecialHost, trackEventData)
            binding.youtubePlayerView.initialize(controller, true, iFramePlayerOptions)
        }

        // Registering the player view as an observer ties the player to the activity's lifecycle
        // events.
        activity.lifecycle.addObserver(binding.youtubePlayerView)

        // Must run before `bindClickListeners` and `bindObservers`, since both use the lateinit
        // view fields it assigns.
        bindViews(layoutView)
        bindClickListeners(isSpecialHost, openSearch)

        // The player starts hidden; after this, visibility follows `playerVisible` through the
        // observer.
        onShowPlayerView(false)

        // The seek bar and fade helper are only configured after the player reports ready, and
        // pending state is flushed after they are attached.
        bindObservers(
            onShowPlayerView = onShowPlayerView,
            onAddListener = {
                setupSeekBar(isSpecialHost)
                setupFade()
                viewModel.flushPendingState(isSpecialHost)
            }
        )
    }

    private fun bindObservers(
        onShowPlayerView: (Boolean) -> Unit,
        onAddListener: () -> Unit
    ) {
        val activity = activity ?: return
        viewModel.playerReady.observe(activity) { isReady ->
            if (isReady) {
                onAddListener()
            }
        }

        viewModel.playerVisible.observe(activity) { isVisible ->
            onShowPlayerView(isVisible)
        }

        // Only "ended" shows the end panel. "playing" shows the pause icon and "paused" shows the
        // play icon; any other state leaves the icon unchanged.
        viewModel.videoState.observe(activity) { state ->
            endPanel.visibility = if (state == "ended") View.VISIBLE else View.GONE

            if (state == "playing") {
                btnPlayOrPause.setImageDrawable(getAppDrawable(R.drawable.ic_preview_pause_white_nor_80))
            } else if (state == "paused") {
                btnPlayOrPause.setImageDrawable(getAppDrawable(R.drawable.ic_preview_play_white_nor_80))
            }
        }

        // The pair holds already formatted text; for example ("1:05", "3:20") shows "1:05" and "/
        // 3:20".
        viewModel.progressTime.observe(activity) { (current, total) ->
            tvCurrDuration.text = current
            tvDuration.text = "/ $total"
        }

        viewModel.muted.observe(activity) { isMute ->
            btnMute.isSelected = isMute
        }
    }

    /**
     * Frees the player; it does nothing when there is no FragmentActivity.
     */
    fun release() {
        activity ?: return
        binding.youtubePlayerView.release()
    }

    /**
     * 유튜브 진행 상태를 반영한다.
     * @param playerState 유튜브 진행 상태정보
     * @param visible 현재 유튜브가 활성화 되어있는지 여부
     */
    fun updatePlayerState(playerState: YoutubePlayerState, visible: Boolean) {
        activity ?: return
        viewModel.handleState(playerState, visible)
    }

    /**
     * Action strings are passed on unchanged to the view model; "seek_to" carries a Float and
     * "load" carries a String video id.
     */
    fun dispatchAction(action: String, value: Any? = null) {
        activity ?: return
        viewModel.dispatchAction(action, value)
    }

    private fun bindViews(layoutView: View) {
        clParent = layoutView.findViewById(R.id.cl_parent)
        panel = layoutView.findViewById(R.id.cl_panel)
        endPanel = layoutView.findViewById(R.id.cl_panel_end)
        youtubePlayerSeekBar = layoutView.findViewById(R.id.youtube_player_seekbar)
        btnPlayOrPause = layoutView.findViewById(R.id.btn_playOrPause)
        btnSearch = layoutView.findViewById(R.id.btn_search)
        btnClose = layoutView.findViewById(R.id.btn_close)
        btnMute = layoutView.findViewById(R.id.btn_mute)
        btnSearchEnd = layoutView.findViewById(R.id.v_search)
        btnCloseEnd = layoutView.findViewById(R.id.v_close)
        tvDuration = layoutView.findViewById(R.id.tv_duration)
        tvCurrDuration = layoutView.findViewById(R.id.tv_curr_duration)
        grpSearchEnd = layoutView.findViewById(R.id.grp_search_end)
    }

    /**
     * Mute and close are wired for every viewer. The search and play/pause controls are shown and
     * wired only for a special host; otherwise they keep their layout visibility and get no
     * listener.
     */
    private fun bindClickListeners(isSpecialHost: Boolean, openSearch: (() -> Unit)?) {
        btnMute.setOnClickListener { dispatchAction("mute") }
        btnClose.setOnClickListener { dispatchAction("off") }
        btnCloseEnd.setOnClickListener { dispatchAction("off") }

        if (isSpecialHost) {
            btnSearch.visibility = View.VISIBLE
            grpSearchEnd.visibility = View.VISIBLE
            btnPlayOrPause.visibility = View.VISIBLE

            btnPlayOrPause.setOnClickListener { dispatchAction("play_or_pause") }
            btnSearch.setOnClickListener { openSearch?.invoke() }
            btnSearchEnd.setOnClickListener { openSearch?.invoke() }
        }
    }

    /**
     * Tapping the parent toggles the control panel. The helper fades the panel out after 3000 ms
     * with a 300 ms animation and is added as a view-model listener so it can react to player
     * events.
     */
    private fun setupFade() {
        val fadeViewHelper = FadeViewHelper(panel).apply {
            animationDuration = FADE_ANIM_DURATION
            fadeOutDelay = FADE_DELAY
        }

        clParent.setOnClickListener {
            fadeViewHelper.toggleVisibility()
        }

        viewModel.addListener(fadeViewHelper)
    }

    private fun setupSeekBar(isSpecialHost: Boolean) {
        // 시간 텍스트는 제거하고 seekbar만 사용한다.
        youtubePlayerSeekBar.run {
            // The library's own time labels are removed; elapsed and total time are shown in
            // `tvCurrDuration` and `tvDuration` from `progressTime` instead.
            removeView(videoDurationTextView)
            removeView(videoCurrentTimeTextView)

            seekBar.setPadding(0, 0, 0, dpToPx(8))
            seekBar.thumb = getAppDrawable(R.drawable.oval_alive_orange_100)
            seekBar.progressDrawable = getAppDrawable(R.drawable.progressbar_alive_orange_100)

            if (isSpecialHost) {
                // A host's drag ends in `dispatchAction("seek_to", time)`, which the handler turns
                // into a player seek plus a broadcast "seek" state.
                youtubePlayerSeekBarListener = object : YouTubePlayerSeekBarListener {
                    override fun seekTo(time: Float) {
                        dispatchAction("seek_to", time)
                    }
                }
            } else {
                // 조작할 수 없도록 터치를 모두 소비한다.
                seekBar.thumb = null
                // Returning true consumes every touch, so a viewer who is not the host can neither
                // drag nor tap to seek; the thumb is also removed.
                seekBar.setOnTouchListener { _, _ ->
                    true
                }
            }

            // The seek bar is registered as a listener so it receives the player's progress
            // callbacks.
            viewModel.addListener(this)
        }
    }

    private companion object {
        /**
         * Both values are in milliseconds.
         */
        private const val FADE_DELAY = 3_000L
        private const val FADE_ANIM_DURATION = 300L
    }
}
