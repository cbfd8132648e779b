/*
 * Shows a bottom playback bar that follows the play service's events and passes taps to a
 * presenter. The presenter is built lazily from the injected dependencies, created when the view
 * attaches to a window and destroyed when it detaches, and setPlayListener connects it to the
 * SpoonPlayService. Events reach setSource, which hides the bar for a missing item or status 6.
 * Otherwise it slides the bar in, binds the item and equalizer animation for supported cast types,
 * then matches the play button and animation to the status. The remaining overrides are callbacks
 * the presenter uses to open cast, talk and live screens or a dialog.
 */
package co.elvovik.home.main.view

import account.manager.AuthManager
import account.manager.LiveInteractor
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.bottomplay.BottomPlayPresenter
import co.elvovik.R
import co.elvovik.cast.CastLauncher
import co.elvovik.cast.model.CastListType
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.TalkItem
import co.elvovik.live.LiveStarter
import co.elvovik.model.SpoonItem
import co.elvovik.player.CastType
import co.elvovik.player.PlayEvent
import co.elvovik.player.PlayItem
import co.elvovik.player.SpoonPlayService
import co.elvovik.settings.SettingsPrefs
import co.elvovik.talk.TalkSingleActivity
import com.airbnb.lottie.LottieDrawable
import app.databinding.PlayerItemBinding
import app.dialog.ConfirmDialog5
import share.findActivity as unwrapActivity
import interpolator.BarInterpolator
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.local.CountryManager
import live.player.view.LiveRoomView
import live.player.view.PlayerView2
import app.sticker.GetRewardStickerInventory
import rx.RxSchedulers
import app.sticker2.StickerItemLoader
import app.util.AppLogTracker

/**
 * The injected fields must be set before the presenter is first touched, because the lazy
 * presenter reads them all once when it is built.
 */
class BottomPlayView : HiltBottomPlayLayout, LiveRoomView {

    @Inject
    lateinit var sLogTracker: AppLogTracker

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var liveUsecase: LiveInteractor

    @Inject
    lateinit var rxSchedulers: RxSchedulers

    @Inject
    lateinit var disposable: CompositeDisposable

    @Inject
    lateinit var chatMgr: ChatManager

    @Inject
    lateinit var spoonSettings: SettingsPrefs

    @Inject
    lateinit var getSticker: StickerItemLoader

    @Inject
    lateinit var getRewardSticker: GetRewardStickerInventory

    @Inject
    lateinit var local: CountryManager

    /**
     * Inflating with attachToParent true adds the layout as a child of this view, so the first
     * access to binding also builds the bar's view hierarchy.
     */
    private val binding: PlayerItemBinding by lazy {
        DataBindingUtil.inflate<PlayerItemBinding>(
            LayoutInflater.from(context),
            R.layout.content_bottom_playlist,
            this,
            true,
        )
    }

    private val presenter: PlayerView2 by lazy {
        BottomPlayPresenter(
            this,
            authManager,
            sLogTracker,
            liveUsecase,
            rxSchedulers,
            disposable,
            chatMgr,
            local,
            spoonSettings,
            getSticker,
            getRewardSticker,
        )
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr)

    /**
     * Clears a running animation before loading the new asset so that switching between the live
     * and cast/talk equalizers starts the new one from the beginning, then loops it with an
     * infinite repeat count.
     */
    private fun setEqualizerAnimation(animationName: String) {
        with(binding.lottieView) {
            if (isAnimating) {
                clearAnimation()
            }
            setAnimation(animationName)
            setRepeatCount(LottieDrawable.INFINITE)
            playAnimation()
        }
    }

    /**
     * Must be called to wire the click handlers, because until then taps on the play button,
     * thumbnail and bar do nothing; the thumbnail shows the player, while a tap elsewhere on the
     * bar hides it.
     */
    fun initViews() {
        with(binding) {
            player = CastType.NONE
            with(titleText) {
                text = ""
                isSelected = true
            }
            with(timeText) {
                text = ""
                isSelected = true
            }
            coverImage.isSelected = true
            playButton.setOnClickListener {
                presenter.play()
            }
            thumbImage.setOnClickListener {
                presenter.showPlayer()
            }
        }

        setOnClickListener {
            presenter.hidePlayer()
        }
    }

    /**
     * Makes the view visible first so that the slide back to translationY 0 and the fade to full
     * alpha can be seen; withLayer draws through a hardware layer while animating, and the null
     * listener drops any listener left by an earlier animation.
     */
    private fun showBar() {
        visibility = View.VISIBLE
        ViewCompat.animate(this)
            .translationY(0.0f)
            .alpha(1.0f)
            .setInterpolator(interpolator)
            .withLayer()
            .setListener(null)
            .start()
    }

    /**
     * A null item hides the play button but keeps its space because it uses INVISIBLE. For status
     * 5 the bar stays visible unless the event type is SIGNATURE_CAST, and any status other than 3
     * or 5 shows the play icon and pauses the equalizer.
     */
    private fun updatePlayState(event: PlayEvent) {
        binding.playButton.visibility = if (event.item == null) View.INVISIBLE else View.VISIBLE
        when (event.status) {
            // playing
            3 -> {
                // Resumes rather than restarting, so the loop continues from the frame where it
                // was paused.
                if (!binding.lottieView.isAnimating) {
                    binding.lottieView.resumeAnimation()
                }
                binding.playButton.setImageResource(R.drawable.main_bar_pause_ic)
            }
            // stopped
            5 -> {
                binding.lottieView.pauseAnimation()
                binding.playButton.setImageResource(R.drawable.main_bar_play_ic)
                val withoutSignatureCast = event.type != CastType.SIGNATURE_CAST
                if (withoutSignatureCast) {
                    visibility = VISIBLE
                } else {
                    visibility = GONE
                }
            }
            else -> {
                binding.playButton.setImageResource(R.drawable.main_bar_play_ic)
                if (binding.lottieView.isAnimating) {
                    binding.lottieView.pauseAnimation()
                }
            }
        }
    }

    /**
     * Hides the bar and resets its progress to 0, 0; setSource calls this when there is nothing to
     * show.
     */
    override fun refresh() {
        if (context == null) return

        visibility = View.GONE
        setSize(0, 0)
    }

    override fun showLiveItem(liveItem: LiveItem) {
        LiveStarter.subscribeToLive(context.unwrapActivity() as? Activity, liveItem)
    }

    override fun showStatus(serviceBlock: ServerStatus) {
        ConfirmDialog5.show(serviceBlock.subject, serviceBlock.contents)
    }

    override fun finish() {
        binding.lottieView.pauseAnimation()
    }

    override fun setListener(playItem: PlayItem.CastPlayItem) {
        // spoonCast?.isEmpty() != false is true when spoonCast is null or empty, so a signature
        // item or an item without a list type opens the single-cast screen; for example, a null
        // spoonCast gives null != false, which is true.
        if (playItem.isSignature || playItem.spoonCast?.isEmpty() != false) {
            CastLauncher.openCastSingle(
                context,
                playItem.castItem,
                isSignatureCast = playItem.type == CastType.SIGNATURE_CAST,
            )
        } else {
            // For a category list, the item's category is passed to filterCategory before the list
            // screen opens; an item with no category skips this step.
            if (playItem.spoonCast == CastListType.CATEGORY) {
                playItem.castItem.category?.let { category ->
                    CastListType.CATEGORY.filterCategory(category)
                }
            }
            CastLauncher.openCastActivity(
                context,
                playItem.castItem,
                playItem.spoonCast,
            )
        }
    }

    override fun setPosition(position: Int) {
        visibility = position
    }

    /**
     * Binds the item and type into the layout, then picks the equalizer asset: LIVE gets the live
     * one and every other type gets the cast/talk one.
     */
    override fun showItem(type: CastType, item: SpoonItem) {
        with(binding) {
            this.item = item
            player = type
        }
        val animationPath = when (type) {
            CastType.LIVE -> "live_equalizer.json"
            else -> "cast_talk_equalizer.json"
        }
        setEqualizerAnimation(animationPath)
    }

    override fun isPlaying(): Boolean {
        return isShown
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is built on the first attach and reused afterwards, so create and destroy
        // are paired on each attach and detach.
        presenter.create()
    }

    override fun onDetachedFromWindow() {
        // Calling destroy before super lets the presenter release its work while the view is still
        // attached.
        presenter.destroy()
        super.onDetachedFromWindow()
    }

    override fun stop() {
        binding.lottieView.pauseAnimation()
    }

    fun setPlayListener(service: SpoonPlayService) {
        presenter.attachPlayService(service)
    }

    override fun setCallback(playItem: PlayItem.TalkReplyPlayItem) {
        // Requires spoonItem to be a TalkItem; the extras open the talk screen with its comments
        // open and pass along the bar position and the voice reply.
        val talkItem = playItem.spoonItem as TalkItem
        val intent = Intent(context, TalkSingleActivity::class.java).apply {
            putExtra("spoon_talk_item", talkItem)
            putExtra("bar_position", playItem.position)
            putExtra("is_open_talk_comment", true)
            putExtra("voice_item", playItem.voiceReply)
        }
        context.startActivity(intent)
    }

    override fun setSize(width: Int, height: Int) {
        binding.barPlayView.setProgress(width, height)
    }

    /**
     * A missing item or status 6 clears the bar. Otherwise the bar slides in only when it is not
     * already shown, so repeated events do not restart the slide.
     */
    override fun setSource(event: PlayEvent) {
        if (event?.item == null || event.status == 6) {
            refresh()
            return
        }

        if (!isShown) {
            showBar()
        }

        // Only these four types bind content, and any other type hides the bar, but the status
        // update below still runs in both cases.
        when (event.item.type) {
            CastType.LIVE,
            CastType.CAST,
            CastType.SIGNATURE_CAST,
            CastType.TALK_VOICE_REPLY,
            -> {
                event.item.spoonItem?.let { item ->
                    showItem(event.item.type, item)
                }
            }

            else -> visibility = View.GONE
        }
        updatePlayState(event)
    }

    companion object {
        /**
         * A single interpolator instance is shared by every bar.
         */
        private val interpolator = BarInterpolator()
    }
}
