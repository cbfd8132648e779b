/*
 * Base fragment for the live room screen: it applies live data to the views of
 * LiveFragmentBinding, turns user taps into presenter calls, and plays overlay animations for
 * effects, donations, combos and counters. Subclasses supply the presenter. The LiveContractView
 * overrides take each update, and a few open hooks let subclasses add behaviour. The fragment
 * keeps shared state: the binding, a CompositeDisposable for timers and bus subscriptions, and the
 * like and spoon counts, which only ever grow. The order of calls matters: onCreateView sets glide
 * and the binding before anything else touches a view, onViewCreated starts the presenter with the
 * "live_item" argument, and onDestroyView detaches the effect listener, destroys the presenter and
 * clears the disposables.
 */
package co.elvovik.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import app.util.AnimationUtils2.Companion as ViewFade
import app.userlist.sponsor.BlockedUsersLoader as GetBlockedUsers
import callslot.UserSlotAdapter
import live.usecase.BanUserUseCase as BanChat
import live.usecase.JoinChatUseCase as RefreshChatToken
import live.usecase.SendMessageUseCase as SendChat
import clicks.ViewClicks as ClickUtils
import app.util.AppLogTracker
import app.util.ComboTracker as ComboQueue
import common.CommonUtils
import app.util.ImageLoader
import co.elvovik.util.ResourceUtils
import common.RxTimer
import common.SpoonUtils
import common.TextViewUtils
import common.ViewAnimator
import app.events.cu.LiveCallEventBus
import app.dao.LiveDao as BlockDao
import app.dao.BroadcastSettingDao
import app.databinding.LiveFragmentBinding
import app.dialog.ConfirmDialog
import app.dialog.ModeSelectDialog as ModeSelectDialog2
import app.dialog.ConfirmDialog as SpoonDialog
import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.LiveInteractor
import account.manager.QuickMessageUsecase
import account.manager.ServerUrls
import account.manager.ShareManager
import app.events.Event
import app.events.EventBus
import app.experiments.ExperimentManager as GetExperiments
import fanlist.FansFragment as FansBottomSheetNew
import app.format.NumberFormatter
import live.data.LiveFreezeUseCase as FreezeLive
import keyboard.KeyboardUtils
import app.live.RespLiveUseCase as GetLikeValidTime
import app.live.LiveItemUseCase as SendLike
import app.livelike.LiveLikeFragment as LikeUsersBottomSheet
import app.live.subscribe.LivePlayView as LiveContractPresenter
import app.live.subscribe.LiveCallEventView as LiveContractView
import liveeffect.LiveEffectBus
import app.chat.effect.ChatEffectViewModel as LiveItemViewModel
import live.ListenLiveUseCase as GetLive
import live.LiveAimsLoader as GetSpoon
import live.StickerDonationSender as SendDonationMessage
import app.local.Region as Country
import app.local.CountryManager as LocalSettings
import app.live.mailbox.MailBoxPopupFragment
import app.mailbox3.MailBoxStoryFragment
import app.listeners.domain.LiveManagerIdLoader as GetManager
import util.toIntOrDefault
import app.live.rank.LiveRankingPopup
import app.live.rank.LiveRankUseCase as GetRanks
import app.dialog3.ReportMenuDialog as ReportBottomSheet
import app.api.ServerConfig2 as SpoonServerRepo
import app.sticker.GetRewardStickerInventory as GetRewardSticker
import live.usecase.BlockAndLeaveUseCase as LeaveRoom
import rx.RxSchedulers
import share.ShareContent as ShareType
import share.ShareUtils
import vc.SponsorsBottomSheet
import app.sticker2.StickerItemLoader as GetSticker
import app.sticker2.StickerCountChecker as HasLatestStickers
import app.sticker2.StickerUpdater as UpdateLatestStickers
import app.util.ToastUtil
import live.voting.MyVoteItem
import vote.result.VoteFinishDialog
import app.live.vote.LiveVotingDialog
import youtube.video.YoutubePlayerUseCase as SendYoutube

import co.elvovik.ActiveMenuFragment as BaseFragment
import co.elvovik.GlideApp
import co.elvovik.R
import co.elvovik.ToolbarActivity as SpoonSubActivity
import co.elvovik.adapter.LiveMoreMenuAdapter
import co.elvovik.adapter.LiveMoreMenuOption
import co.elvovik.adapter.QuickMessageAdapter
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.ItemQuickMessage
import co.elvovik.core.model.live.LiveItemField
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.SpoonAim
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.live.play.vote.VoteCreateResponse
import co.elvovik.core.model.live.play.vote.VoteResultResponse
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.FanSponsor
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.quickmessage.QuickMessageRegisterActivity
import co.elvovik.live.report.LiveReportViewModel
import co.elvovik.live.service.LivePlayerController
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import co.elvovik.live.youtube.videolist.YoutubeSearchSheet as YoutubeVideoListBottomSheet
import co.elvovik.login.LoginManager
import co.elvovik.model.LiveChatMessage
import co.elvovik.settings.AppSettings as CommonSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.GiftPopupHelper
import co.elvovik.store.StickerComboTask as StickerCombo
import co.elvovik.store.StoreManager
import co.elvovik.store.model.CustomSticker as EffectType
import co.elvovik.store.model.Sticker
import co.elvovik.user.TrackLocation
import co.elvovik.user.UserMgr

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.text.HtmlCompat
import co.elvovik.SpoonApplication
import app.databinding.ProfileHeaderBinding
import extensions.fadeIn
import kotlinx.coroutines.delay
import app.toast.ToastManager

/**
 * Abstract: a subclass provides the presenter and may override the open hooks (onLiveInfoUpdated,
 * onMyEvent, isChatAllowedInFreeze, updateManagerIds, onOptionSelected and the others marked open)
 * to add screen-specific parts.
 */
abstract class LiveFragment : BaseFragment(), LiveContractView {
    @Inject lateinit var rxEventBus: EventBus
    @Inject lateinit var cuEventBus: LiveCallEventBus
    @Inject lateinit var getBlockedUsers: GetBlockedUsers
    @Inject lateinit var broadcastSettingDao: BroadcastSettingDao
    @Inject lateinit var spoonStore: StoreManager
    @Inject lateinit var player: LivePlayerController
    @Inject lateinit var followUsecase: FollowUsecase
    @Inject lateinit var spoonServerRepo: SpoonServerRepo
    @Inject lateinit var hasLatestStickers: HasLatestStickers
    @Inject lateinit var getSticker: GetSticker
    @Inject lateinit var getRewardSticker: GetRewardSticker
    @Inject lateinit var updateLatestStickers: UpdateLatestStickers
    @Inject lateinit var liveUsecase: LiveInteractor
    @Inject lateinit var quickMessageUseCase: QuickMessageUsecase
    @Inject lateinit var chatMgr: ChatManager
    @Inject lateinit var commonSettings: CommonSettings
    @Inject lateinit var spoonSettings: SettingsPrefs
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var urlManager: ServerUrls
    @Inject lateinit var rxSchedulers: RxSchedulers
    @Inject lateinit var sLogTracker: AppLogTracker
    @Inject lateinit var local: LocalSettings
    @Inject lateinit var blockDao: BlockDao
    @Inject lateinit var getLikeValidTime: GetLikeValidTime
    @Inject lateinit var sendLike: SendLike
    @Inject lateinit var sendDonationMessage: SendDonationMessage
    @Inject lateinit var getSpoon: GetSpoon
    @Inject lateinit var getManager: GetManager
    @Inject lateinit var getLive: GetLive
    @Inject lateinit var getShareLink: ShareManager
    @Inject lateinit var freezeLive: FreezeLive
    @Inject lateinit var banChat: BanChat
    @Inject lateinit var leaveRoom: LeaveRoom
    @Inject lateinit var sendChat: SendChat
    @Inject lateinit var getRanks: GetRanks
    @Inject lateinit var sendYoutube: SendYoutube
    @Inject lateinit var refreshChatToken: RefreshChatToken
    @Inject lateinit var getExperiments: GetExperiments

    /**
     * Set the first time showActionGuide runs, so the quick-message guide appears at most once for
     * each fragment instance.
     */
    private var guideShown = false
    /**
     * The last value given to setNewCommentVisible. showChatView and hideChatView read it to
     * decide whether timeText animates along with the chat or stays gone.
     */
    private var newCommentVisible: Boolean = false
    /**
     * Assigned in onCreateView. setupUserSlots passes it to UserSlotAdapter, so slots cannot be
     * set up before the view exists.
     */
    lateinit var glide: RequestManager
    /**
     * Holds the dialog from the most recent long press on a chat message. A new long press
     * replaces the reference.
     */
    private var donationDialog: ModeSelectDialog2? = null
    /**
     * Assigned in onCreateView. Every view method below reads it, so each one may run only after
     * that point.
     */
    lateinit var binding: LiveFragmentBinding
    /**
     * The highest like count shown so far. showLikeCount ignores any lower value, so an older
     * event cannot make the counter go down: after 120 is shown, an update carrying 118 changes
     * nothing.
     */
    private var likeCount: Int = 0
    /**
     * The highest spoon total shown on coinText. showSlotChange keeps the larger of this and the
     * incoming value.
     */
    private var spoonCount: Int = 0

    /**
     * liveViewModel and liveReportViewModel belong to this fragment. liveItemViewModel is scoped
     * to the activity, so the quick-message item, the effect list and the timer value are shared
     * with the activity's other fragments.
     */
    internal val liveViewModel: LiveViewModel by viewModels()
    protected val liveReportViewModel: LiveReportViewModel by viewModels()
    private val liveItemViewModel: LiveItemViewModel by activityViewModels()

    /**
     * Created on first use. Tapping a stored quick message goes through sendMessage, so it follows
     * the same staff, ban and public rules as typed text. The second callback opens the
     * registration screen.
     */
    private val quickMessageAdapter by lazy {
        QuickMessageAdapter(
            { message: String -> sendMessage(message) },
            { showRegisterQuickMessage() }
        )
    }

    /**
     * Read lazily because resources need an attached context, which a property initializer does
     * not have.
     */
    private val profileImageSize by lazy {
        resources.getDimensionPixelSize(R.dimen.profile_image_size)
    }

    /**
     * recordCombo returns the combo task that showStickerDonation passes to the combo view.
     * clearCombo releases every pending combo at once.
     */
    private val comboQueue = ComboQueue()
    /**
     * Holds timers and event-bus subscriptions. onDestroyView clears it, so a delayed hide does
     * not run against a destroyed view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept as a field so that onDestroyView removes the same lambda instance that initLiveView
     * registered with LiveEffectBus.
     */
    private var effectListener: ((Any) -> Unit)? = null

    /**
     * Passed to the chat view in setupChatView. The chat view gives a position, which is turned
     * back into the message; a position with no message does nothing.
     */
    private var onMessageLongClick: (Int) -> Unit = { position ->
        val message = binding.chatView.getMessageAt(position)
        if (message != null) {
            // Only user messages written by someone else open the dialog. A message counts as a
            // user message when its listType is 1 or 2, or also 4 for staff (see
            // isNotUserMessage). The viewer's own lines are skipped.
            if (!isNotUserMessage(message) && !isMe(message.author)) {
                context?.let { context ->
                    donationDialog = ModeSelectDialog2(
                        context,
                        if (isStaff) emptySet() else setOf(3)
                    ) { reportChatMessage(message) }
                    donationDialog?.show()
                }
            }
        }
    }

    /**
     * Created on first use. Selecting an option calls onOptionSelected, which subclasses may
     * override to handle options this class leaves alone.
     */
    val moreMenuAdapter by lazy {
        LiveMoreMenuAdapter { option -> onOptionSelected(option) }
    }

    /**
     * afterTextChanged sends each non-empty text to presenter.checkMessageLength. onTextChanged
     * enables the send button (reportButton) on the trimmed text, so input of only spaces, such as
     * "   ", trims to "" and leaves the button disabled.
     */
    private var inputWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                presenter.checkMessageLength(s.toString())
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateSendButton(s.toString().trim())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * Supplied by the subclass. Almost every method here delegates to it, so it must be ready by
     * the time onViewCreated calls presenter.create.
     */
    protected abstract val presenter: LiveContractPresenter

    /**
     * True only while the fragment is active and the host intent carries "live_public" set to
     * true. A missing extra counts as false. It decides whether the right menu and back button
     * show, and whether the lists open in global mode.
     */
    private val isPublic: Boolean
        get() = isActive() && (activity?.intent?.getBooleanExtra("live_public", false) == true)

    /**
     * False when no user item is loaded, so a logged-out viewer is never treated as staff.
     */
    val isStaff: Boolean
        get() = authManager.getUserItem()?.isStaff == true

    /**
     * Read from the presenter on every access, so it follows whatever live the presenter currently
     * holds.
     */
    protected val recordingId: Int
        get() = presenter.getLiveId()

    /**
     * Read from the fragment arguments on every access. When "live_item" is missing it throws
     * IllegalStateException, so the fragment must be created with that argument.
     */
    protected val liveItemArgument: LiveItem
        get() = arguments?.getParcelable<LiveItem>("live_item")
            ?: throw IllegalStateException("Required value was null.")

    /**
     * The response is null when the flame icon is tapped and holds the new vote when
     * showVoteCreated opens the dialog. A logged-out viewer sees the login screen instead.
     */
    private fun onClickPlayContents(response: VoteCreateResponse? = null) {
        if (authManager.isLoggedIn()) {
            LiveVotingDialog.newInstance(this, isDj(presenter.getLiveInfo()), response, presenter.getPlayId())
                .show(parentFragmentManager, "live_voting_popup_dialog")
        } else {
            LoginManager.showLogin(context)
        }
    }

    /**
     * dismissAllowingStateLoss lets this run even after the activity has saved its state, where a
     * plain dismiss would throw.
     */
    private fun dismissMailboxPopup() {
        MailBoxPopupFragment.findDialog(activity?.supportFragmentManager)?.dismissAllowingStateLoss()
    }

    /**
     * Asks the presenter for the top ranking; the result comes back through showTopRank. A
     * logged-out viewer gets the login screen.
     */
    private fun onClickRanking() {
        if (LoginManager.isLoggedIn()) {
            presenter.showTopRank()
        } else {
            LoginManager.showLogin(activity)
        }
    }

    /**
     * Closes the mailbox and voting popups so that showMailBoxStory leaves only its own popup on
     * screen.
     */
    private fun dismissAllPopups() {
        activity?.supportFragmentManager?.let { fm ->
            MailBoxPopupFragment.findDialog(fm)?.dismissAllowingStateLoss()
            LiveVotingDialog.findVotingDialog(fm)?.dismissAllowingStateLoss()
        }
    }

    /**
     * Shrinks the guest slot list toward the parent's top-right corner (pivot x 1.0, y 0.0 of the
     * parent) while fading it out over 300 ms. chatList and cameraButton are set GONE right away.
     * starIcon and emojiIcon, which reopen the slots, come back only when the animation ends.
     */
    private fun collapseSlot(viewBinding: LiveFragmentBinding) {
        val scale = ScaleAnimation(
            1.0f, 0.0f, 1.0f, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        val alpha = AlphaAnimation(1.0f, 0.0f)
        val set = AnimationSet(true)
        set.duration = 300L
        set.addAnimation(scale)
        set.addAnimation(alpha)
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                viewBinding.starIcon.visibility = View.VISIBLE
                viewBinding.emojiIcon.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewBinding.chatList.startAnimation(set)
        viewBinding.chatList.visibility = View.GONE
        viewBinding.cameraButton.visibility = View.GONE
    }

    /**
     * Adds the view to dimLayout, plays it, and removes it at the end so repeated effects do not
     * pile up in the layout. A null view, which happens when there is no context, does nothing.
     */
    private fun showLottieEffect(view: LottieAnimationView?) {
        if (view != null) {
            val container = binding.dimLayout
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            view.adjustViewBounds = true
            container.addView(view)
            view.playAnimation()
            view.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    container.removeView(view)
                }
            })
        }
    }

    /**
     * Returns null without a context. A file name wins over raw JSON, and with neither the view
     * has no animation. The id comes from the clock cut to Int because ConstraintSet in
     * addFullScreenLottie links views by id.
     */
    private fun createAniLottieView(
        context: Context?,
        jsonFileName: String? = null,
        lottieFromJson: String? = null
    ): LottieAnimationView? {
        if (context == null) return null
        val view = LottieAnimationView(context)
        view.id = System.currentTimeMillis().toInt()
        if (jsonFileName != null) {
            view.setAnimation(jsonFileName)
        } else if (lottieFromJson != null) {
            view.setAnimationFromJson(lottieFromJson)
        }
        return view
    }

    /**
     * Same as createAniLottieView, but loads the animation from a URL. A null URL leaves the view
     * empty.
     */
    private fun createUrlLottieView(context: Context?, jsonUrl: String?): LottieAnimationView? {
        if (context == null) return null
        val view = LottieAnimationView(context)
        view.id = System.currentTimeMillis().toInt()
        if (jsonUrl != null) {
            view.setAnimationFromUrl(jsonUrl)
        }
        return view
    }

    /**
     * The id is the clock value plus 10, which keeps it apart from a Lottie view id taken in the
     * same millisecond. The text is 10sp white and sits at the bottom of its box.
     */
    private fun createIncreaseTextView(context: Context, formattedText: String): TextView {
        val view = TextView(context)
        view.id = System.currentTimeMillis().toInt() + 10
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        view.setTextColor(ResourceUtils.getColor(context, R.color.eternal_white))
        view.text = formattedText
        view.gravity = Gravity.BOTTOM
        return view
    }

    /**
     * Plays the item Lottie in clItemLottieContainer. When it ends, the presenter is told which
     * lottieId finished and then the view is removed. Playback order and any follow-up animation
     * are left to the presenter.
     */
    private fun playItemLottie(lottieId: String, view: LottieAnimationView?) {
        if (view != null) {
            val container = binding.clItemLottieContainer
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            view.adjustViewBounds = true
            container.addView(view)
            view.playAnimation()
            view.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    presenter.onLottieFinished(lottieId)
                    container.removeView(view)
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
        }
    }

    /**
     * The view must be added before clone so that the ConstraintSet knows its id. Tying all four
     * sides to the container centres it in clFullLottieContainer. The view is removed once
     * playback ends.
     */
    private fun addFullScreenLottie(view: LottieAnimationView?) {
        if (view != null) {
            binding.clFullLottieContainer.addView(view)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clFullLottieContainer)
            constraintSet.connect(view.id, ConstraintSet.TOP, binding.clFullLottieContainer.id, ConstraintSet.TOP)
            constraintSet.connect(view.id, ConstraintSet.BOTTOM, binding.clFullLottieContainer.id, ConstraintSet.BOTTOM)
            constraintSet.connect(view.id, ConstraintSet.START, binding.clFullLottieContainer.id, ConstraintSet.START)
            constraintSet.connect(view.id, ConstraintSet.END, binding.clFullLottieContainer.id, ConstraintSet.END)
            constraintSet.applyTo(binding.clFullLottieContainer)
            view.playAnimation()
            view.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    binding.clFullLottieContainer.removeView(view)
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
        }
    }

    /**
     * Slides the chat out. The slide listener in createSlideAnimation sets alpha to 0 at the end,
     * and onSwipe reads that alpha as the hidden state. timeText slides along only when a
     * new-comment notice is pending; otherwise it is GONE and made transparent at once.
     */
    private fun hideChatView() {
        binding.chatView.let {
            it.startAnimation(createSlideAnimation(R.animator.slide_push_right_out, it))
        }
        binding.timeText.let {
            it.visibility = if (newCommentVisible) View.VISIBLE else View.GONE
            if (newCommentVisible) {
                it.startAnimation(createSlideAnimation(R.animator.slide_push_right_out, it))
            } else {
                it.alpha = 0.0f
            }
        }
    }

    /**
     * Fills the more-menu panel from the presenter's options. Tapping the panel's backdrop closes
     * it and unselects reactionButton, which keeps toggleMoreOptions in step with what is on
     * screen.
     */
    private fun setupMoreOptions() {
        moreMenuAdapter.setOptions(presenter.getMoreMenuOptions())
        binding.countdownPanel.run {
            recyclerView.adapter = moreMenuAdapter
            rootLayout.run {
                setOnClickListener {
                    visibility = View.GONE
                    binding.reactionButton.isSelected = false
                }
            }
        }
    }

    /**
     * createUrlLottieView returns null without a context, and showLottieEffect ignores null, so
     * this does nothing while detached.
     */
    private fun playUrlLottie(url: String?) {
        showLottieEffect(createUrlLottieView(context, url))
    }

    /**
     * The reverse of collapseSlot: it grows from the same corner over 300 ms. The reopen icons
     * hide at once, and cameraButton (which collapses the slots) appears only when the growth
     * finishes.
     */
    private fun expandSlot(viewBinding: LiveFragmentBinding) {
        val scale = ScaleAnimation(
            0.0f, 1.0f, 0.0f, 1.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        val alpha = AlphaAnimation(0.0f, 1.0f)
        val set = AnimationSet(true)
        set.duration = 300L
        set.addAnimation(scale)
        set.addAnimation(alpha)
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                viewBinding.cameraButton.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewBinding.chatList.startAnimation(set)
        viewBinding.chatList.visibility = View.VISIBLE
        viewBinding.starIcon.visibility = View.INVISIBLE
        viewBinding.emojiIcon.visibility = View.INVISIBLE
    }

    /**
     * The lottieId is passed through, so the presenter is told when this item's animation ends.
     */
    private fun playItemLottieJson(lottieId: String, lottieJson: String?) {
        playItemLottie(lottieId, createAniLottieView(context, lottieFromJson = lottieJson))
    }

    /**
     * reactionButton opens or closes the more-menu and then resets the bottom bar. giftButton
     * opens the chat input, or the login screen when logged out.
     */
    private fun setupBottomButtons() {
        binding.reactionButton.setOnClickListener {
            toggleMoreOptions()
            resetBottomBar()
        }
        binding.giftButton.setOnClickListener { onClickChatInput() }
    }

    /**
     * The name is an asset file, played full screen in clFullLottieContainer.
     */
    private fun showAssetLottie(jsonFileName: String) {
        addFullScreenLottie(createAniLottieView(context, jsonFileName = jsonFileName))
    }

    /**
     * Does nothing when the activity is destroyed or the fragment is detached. Logged-out viewers
     * get the login screen instead of the report sheet, which setupReportDialog draws from the
     * view model.
     */
    private fun reportChatMessage(message: LiveChatMessage) {
        if (!SpoonUtils.isDestroyed(activity) && context != null) {
            if (authManager.isLoggedIn()) {
                liveReportViewModel.showChatReportPopup(message)
            } else {
                LoginManager.showLogin(activity)
            }
        }
    }

    /**
     * Wires the chat view to the live and presenter. onSwipe acts only when alpha is exactly 0 or
     * 1, so a swipe during a slide, while alpha is in between, is ignored. The chat input starts
     * disabled until setChatState enables it, and staff get a red hint.
     */
    private fun setupChatView() {
        binding.chatView.run {
            bindLive(presenter.getLiveInfo(), presenter, onMessageLongClick)
            onNewComment = { hasNewComment: Boolean -> setNewCommentVisible(hasNewComment) }
            onDismissView = { resetBottomBar() }
            onSwipe = { isShow: Boolean ->
                if (isShow) {
                    if (binding.chatView.alpha == 0.0f) {
                        showChatView()
                    }
                } else if (binding.chatView.alpha == 1.0f) {
                    hideChatView()
                }
            }
        }
        binding.timeText.setOnClickListener { binding.chatView.scrollToTop(false) }
        binding.chatInput.run {
            // Back inside the input closes the donation preview when countdownLayout shows.
            // Otherwise it brings back the status bar, the right menu (when not public) and the
            // bottom options.
            onBackPressed = {
                if (binding.countdownLayout.visibility == View.VISIBLE) {
                    resetChatInput()
                } else {
                    if (!isPublic) {
                        binding.clRightMenu.visibility = View.VISIBLE
                    }
                    binding.statusLayout.visibility = View.VISIBLE
                    showBottomOptions()
                }
            }
            addTextChangedListener(inputWatcher)
            isEnabled = false
            if (isStaff) {
                setHintTextColor(ResourceUtils.getColor(requireContext(), R.color.red))
            }
        }
        // reportButton is the send button for typed chat. updateSendButton then sets its state
        // from the text already in the field.
        binding.reportButton.setOnClickListener { sendChatMessage() }
        updateSendButton(binding.chatInput.text.toString())
        setChatState(presenter.getChatState())
    }

    /**
     * Without a chat session it returns silently. The input is cleared before sending, so the
     * field is empty even if sendMessage then stops at a ban or a staff confirmation. Setting
     * alpha to 1 shows a chat the user had swiped away.
     */
    private fun sendChatMessage() {
        if (!presenter.hasChatSession()) return
        if (!authManager.isLoggedIn()) {
            showLoginRequired()
            return
        }
        cancelDonationGuide()
        val message = CommonUtils.textOf(binding.chatInput.text)
        binding.chatInput.setText("")
        binding.chatView.alpha = 1.0f
        sendMessage(message)
    }

    /**
     * Shows a guide bubble over a shadow. Tapping the bubble runs onClick and hides it only when
     * the presenter is not busy. The caption runs onClick with no busy check and without hiding. A
     * 5000 ms timer hides the guide; it sits in disposables, so it is dropped when the view is
     * destroyed.
     */
    private fun showGuideView(textRes: Int, buttonTextRes: Int, onClick: () -> Unit) {
        binding.chatLayout.run {
            alpha = 1.0f
            visibility = View.VISIBLE
        }
        binding.shadowView.visibility = View.VISIBLE
        binding.followButton.visibility = View.GONE
        binding.chatLayout.setOnClickListener {
            if (!presenter.isBusy()) {
                onClick()
                hideGuideView()
            }
        }
        binding.badgeIcon.visibility = View.VISIBLE
        binding.goldText.run {
            setTextColor(ContextCompat.getColor(context, R.color.eternal_black))
            setText(textRes)
            TextViewUtils.setCompoundDrawable(this, null)
            alpha = 1.0f
            visibility = View.VISIBLE
        }
        binding.captionText.run {
            TextViewUtils.setCompoundDrawable(this, null)
            visibility = View.VISIBLE
            alpha = 1.0f
            setTextColor(ContextCompat.getColor(context, R.color.eternal_black))
            setText(buttonTextRes)
            setOnClickListener { onClick() }
        }
        RxTimer.delay(5000L) { hideGuideView() }.addTo(disposables)
    }

    /**
     * Tied to viewLifecycleOwner, so every change to the shared quick-message item passes its
     * amount to the presenter as the limit, but only while the view exists.
     */
    private fun observeLiveItemField() {
        liveItemViewModel.quickMessage.observe(viewLifecycleOwner) { field: LiveItemField ->
            presenter.setQuickMessageLimit(field.amount)
        }
    }

    /**
     * Opens in global mode for a public live or when the local country is not KOREA. A logged-out
     * viewer gets the login screen.
     */
    private fun showFanRanking() {
        resetBottomBar()
        if (!authManager.isLoggedIn()) {
            LoginManager.showLogin(context)
        } else {
            AnalyticsManager.logEvent(
                "Live Fan Ranking",
                mapOf("Recording ID" to recordingId, "Author ID" to presenter.getLiveInfo().userId),
                AnalyticsProvider.AMPLITUDE
            )
            val isGlobal = isPublic || LocalSettings.instance.current() != Country.KOREA
            FansBottomSheetNew.newInstance(presenter.getLiveInfo(), isGlobal)
                .show(childFragmentManager, "[FansBottomSheetNew]")
        }
    }

    /**
     * When allowed, it sets up a horizontal list and asks the presenter to load it. Otherwise it
     * hides the list and leaves the adapter null, which setQuickMessageEnabled later checks to
     * tell a first setup from a reload.
     */
    private fun setupQuickMessages(shouldAllow: Boolean) {
        if (shouldAllow) {
            binding.userList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.userList.adapter = quickMessageAdapter
            presenter.getQuickMessageList(shouldAllow)
        } else {
            binding.userList.visibility = View.GONE
        }
    }

    /**
     * The host activity must be a SpoonSubActivity, or the cast throws ClassCastException. The
     * adult notice shows only for adult lives in KOREA, and the back button only on a public live.
     */
    private fun setupTopBar(item: LiveItem) {
        (activity as SpoonSubActivity).initDisabledHomeToolbar(binding.toolbar)
        setLiveTitle(item.title)
        updateDjProfile(item)
        binding.messageText.visibility =
            if (LocalSettings.instance.current() == Country.KOREA && item.isAdult) View.VISIBLE else View.GONE
        binding.fanTopLayout.setOnFanClickListener { showFanRanking() }
        binding.backButton.run {
            visibility = if (!isPublic) View.GONE else View.VISIBLE
            setOnClickListener {
                resetBottomBar()
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The presenter builds the message, using the fan rank that showJoinEvent found.
     */
    private fun addFanJoinMessage(fanRank: Int, event: LiveEventData) {
        binding.chatView.onMessageAdded(presenter.createFanJoinMessage(fanRank, event))
    }

    /**
     * Mirror of hideChatView. The slide listener sets alpha back to 1 at the end, and timeText is
     * made opaque at once when no notice is pending.
     */
    private fun showChatView() {
        binding.chatView.let {
            it.startAnimation(createSlideAnimation(R.animator.slide_push_right_in, it))
        }
        binding.timeText.let {
            it.visibility = if (newCommentVisible) View.VISIBLE else View.GONE
            if (newCommentVisible) {
                it.startAnimation(createSlideAnimation(R.animator.slide_push_right_in, it))
            } else {
                it.alpha = 1.0f
            }
        }
    }

    /**
     * Makes the combo view visible and sets it up with the view's own context before showCombo
     * adds tasks to it.
     */
    private fun setupComboView() {
        binding.comboView.run {
            visibility = View.VISIBLE
            setup(context)
        }
    }

    /**
     * Only the DJ or a manager of the live may register quick messages. Both checks are false when
     * logged out.
     */
    private fun canSendQuickMessage(live: LiveItem?): Boolean {
        return isDj(live) || isManager(live)
    }

    /**
     * Sends the live id and the author id (-1 when there is no author). The item count is sent
     * only once the shared quick-message field has loaded. Request code 9985 is matched in
     * onActivityResult to reload the list.
     */
    private fun showRegisterQuickMessage() {
        val intent = Intent(context, QuickMessageRegisterActivity::class.java)
        intent.putExtra("liveId", presenter.getLiveId())
        intent.putExtra("authorId", presenter.getAuthor()?.id ?: -1)
        val field = liveItemViewModel.quickMessage.value
        if (field != null) {
            intent.putExtra("hasQuickMsgItem", field.amount)
        }
        startActivityForResult(intent, 9985)
    }

    /**
     * Null or blank URLs are ignored. The presenter's copy is updated before loading, so a later
     * event with the same URL does not load the image again.
     */
    private fun updateBackgroundImage(item: LiveItem) {
        val imageUrl = item.imageUrl
        if (imageUrl == null || imageUrl.isBlank()) return
        val liveItem = presenter.getLiveInfo()
        if (liveItem.imageUrl != imageUrl) {
            liveItem.imageUrl = imageUrl
            loadBackgroundImage(imageUrl)
        }
    }

    /**
     * The task removes itself from the combo view when it is destroyed, but only while the
     * fragment is visible.
     */
    private fun showCombo(combo: StickerCombo) {
        binding.comboView.addTask(combo)
        combo.setOnDestroyListener {
            if (isVisible) {
                binding.comboView.removeTask(combo)
            }
        }
    }

    /**
     * The shadow disappears at once, and the other guide parts fade to GONE over 500 ms.
     */
    private fun hideGuideView() {
        binding.shadowView.visibility = View.GONE
        ViewAnimator.animateVisibility(binding.chatLayout, View.GONE, 500L)
        ViewAnimator.animateVisibility(binding.goldText, View.GONE, 500L)
        ViewAnimator.animateVisibility(binding.captionText, View.GONE, 500L)
        ViewAnimator.animateVisibility(binding.badgeIcon, View.GONE, 500L)
    }

    /**
     * type defaults to 0 and goes unchanged to presenter.createMessage. Nothing is added when
     * shouldShowJoinMessage refuses.
     */
    private fun addJoinUser(event: LiveEventData, type: Int = 0) {
        if (shouldShowJoinMessage(event)) {
            binding.chatView.onMessageAdded(presenter.createMessage(event, type))
        }
    }

    /**
     * Logged out, this is always false. Logged in, it is true when the viewer manages the event's
     * live, when the event author is a fixed manager, or when the author in the event data manages
     * that live. A missing live or author id counts as false.
     */
    private fun isManagerEvent(event: LiveEventData): Boolean {
        if (authManager.isLoggedIn()) {
            if (event.live?.isManager(authManager.getUserId()) == true) return true
            if (event.author?.isFixedManager == true) return true
            val authorId = event.data?.author?.id
            val isEventAuthorManager = if (authorId != null) {
                event.live?.isManager(authorId) ?: false
            } else {
                false
            }
            if (isEventAuthorManager) return true
        }
        return false
    }

    private fun updateChatManagers(list: List<Int>) {
        binding.chatView.updateManagers(list)
    }

    /**
     * The same "+ n" animation as createIncreaseAnimator, for a number. For example, 3 shows "+
     * 3".
     */
    private fun createCountIncreaseAnimator(
        increaseCount: Int,
        textContainerView: ConstraintLayout,
        translationY: Float
    ): AnimatorSet? {
        return createIncreaseAnimator(increaseCount.toString(), textContainerView, translationY)
    }

    /**
     * The first fill of counts, mute and freeze state from the LiveItem. isVoiceEffect is not
     * passed here, so it takes the default declared by LiveContractView.
     */
    private fun updateLiveInfo(item: LiveItem) {
        setMemberCountText(NumberFormatter.formatCompact(item.memberCount))
        showLikeCount(NumberFormatter.formatCompact(item.likeCount), item.likeCount)
        updateMuteUi(item.isMute, isCall = item.isCall)
        updateFreeze(item.isFreeze)
        onLiveInfoUpdated()
    }

    /** Called once the live's counts, mute and freeze state are on screen; screens add their own parts. */
    protected open fun onLiveInfoUpdated() {}


    /**
     * The composition reads the report view model on every recomposition. The live report sheet
     * shows when the option list is not empty, and the chat report sheet when a popup pair is set;
     * both can show together. The composition is disposed when the view tree's lifecycle is
     * destroyed.
     */
    private fun setupReportDialog() {
        binding.composeView.run {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val liveReasons = liveReportViewModel.getOptions()
                if (!liveReasons.isNullOrEmpty()) {
                    ReportBottomSheet(
                        liveReasons.map { stringResource(it.titleRes) },
                        { liveReportViewModel.hideReportPopup() },
                        { index: Int -> liveReportViewModel.report(presenter.getLiveInfo(), liveReasons[index]) }
                    )
                }
                liveReportViewModel.getReportPopup()?.let { (message, chatReasons) ->
                    ReportBottomSheet(
                        chatReasons.map { stringResource(it.titleRes) },
                        { liveReportViewModel.hideReportPopup() },
                        { index: Int -> liveReportViewModel.reportChat(recordingId, message, chatReasons[index]) }
                    )
                }
            }
        }
    }

    /**
     * The view must be added before clone so its id is in the ConstraintSet. It is pinned to the
     * container's bottom-start corner.
     */
    private fun addIncreaseTextView(view: TextView, layout: ConstraintLayout) {
        layout.addView(view)
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.connect(view.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM)
        constraintSet.connect(view.id, ConstraintSet.START, layout.id, ConstraintSet.START)
        constraintSet.applyTo(layout)
    }

    /**
     * Returns null when detached; otherwise the caller must start the set. removeAllViews drops
     * any "+" text still on screen, so rapid calls show only the latest. The text rises by
     * translationY over 700 ms and then fades over 1400 ms, 2100 ms in all, and removes itself
     * when done.
     */
    private fun createIncreaseAnimator(
        increaseStr: String,
        textContainerView: ConstraintLayout,
        translationY: Float
    ): AnimatorSet? {
        val context = context ?: return null
        textContainerView.removeAllViews()
        val view = createIncreaseTextView(context, "+ $increaseStr")
        addIncreaseTextView(view, textContainerView)
        val set = AnimatorSet()
        set.playSequentially(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -translationY).apply { duration = 700L },
            ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f).apply { duration = 1400L }
        )
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                textContainerView.removeView(view)
                set.removeAllListeners()
            }
        })
        return set
    }

    /**
     * Staff also count listType 4 as a user message. For example, a listType 4 line is "not a user
     * message" for a normal viewer, so a long press opens no dialog for them, but it does for
     * staff.
     */
    private fun isNotUserMessage(item: LiveChatMessage): Boolean {
        val listType = item.listType
        return if (isStaff) {
            listType != 1 && listType != 2 && listType != 4
        } else {
            listType != 1 && listType != 2
        }
    }

    /**
     * The DJ sees everyone's joins except their own. Everyone else sees their own join and manager
     * events, while other joins show only to staff or to a logged-out viewer. A logged-out viewer
     * falls through every check and so sees all joins.
     */
    private fun shouldShowJoinMessage(event: LiveEventData): Boolean {
        if (isDj(event.live)) {
            if (isMe(event.author)) return false
        } else if (!isMe(event.author) && !isManagerEvent(event)) {
            val isStaffUser = authManager.getUserItem()?.isStaff == true
            if (!isStaffUser && authManager.isLoggedIn()) return false
        }
        return true
    }

    /**
     * The flag is always stored, but timeText changes only while the chat is fully shown (alpha
     * 1). While the chat is hidden, showChatView applies the stored flag later.
     */
    private fun setNewCommentVisible(visible: Boolean) {
        newCommentVisible = visible
        if (binding.chatView.alpha == 1.0f) {
            binding.timeText.visibility = if (!visible) View.GONE else View.VISIBLE
        }
    }

    // Anchors the chat view below the call slots, or below the top info when the input is open.
    private fun setupBottomOptions(belowSlots: Boolean) {
        // Both branches clone aimLayout first, so every other constraint stays as it is and only
        // the chat view's top is moved.
        if (belowSlots) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.aimLayout)
            constraintSet.connect(binding.chatView.id, ConstraintSet.TOP, binding.chatList.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.aimLayout)
        } else {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.aimLayout)
            constraintSet.connect(binding.chatView.id, ConstraintSet.TOP, binding.edgeView.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.aimLayout)
        }
    }

    private fun setInputText(textRes: Int) {
        binding.chatInput.setText(textRes)
    }

    /**
     * initLiveView passes true only for staff who are not the DJ. It toggles the CLOSE_LIVE menu
     * option and the emoji button together.
     */
    private fun setStaffMessageVisible(visible: Boolean) {
        moreMenuAdapter.updateOption(LiveMoreMenuOption.CLOSE_LIVE, visible)
        binding.emojiButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Any non-empty text enables sending. The watcher passes trimmed text, while setupChatView
     * passes the field's text as it is.
     */
    private fun updateSendButton(text: String) {
        binding.reportButton.isEnabled = text.length > 0
    }

    private fun onClickChatInput() {
        if (authManager.isLoggedIn()) {
            openChatInput()
        } else {
            LoginManager.showLogin(context)
        }
    }

    /**
     * The presenter's live item is updated before the title is drawn, so a repeated event with the
     * same title does nothing.
     */
    private fun updateTitle(item: LiveItem) {
        val liveItem = presenter.getLiveInfo()
        if (liveItem.title != item.title) {
            liveItem.title = item.title
            setLiveTitle(liveItem.title)
        }
    }

    /**
     * Global mode here depends on LocalSettings.instance.isNotKorea, while showFanRanking compares
     * current() with KOREA. Does nothing when detached.
     */
    private fun showLikeUsers() {
        if (authManager.isLoggedIn()) {
            if (activity != null) {
                val item = presenter.getLiveInfo()
                AnalyticsManager.logEvent(
                    "Live Likes",
                    mapOf("Recording ID" to item.id, "Author ID" to (item.author?.id ?: -1)),
                    AnalyticsProvider.AMPLITUDE
                )
                val isGlobal = isPublic || LocalSettings.instance.isNotKorea
                LikeUsersBottomSheet.newInstance(item, authManager.getUserId(), isGlobal)
                    .show(childFragmentManager, "LikeUsersBottomSheet")
            }
        } else {
            LoginManager.showLogin(context)
        }
    }

    /**
     * avatarImage's selected state marks the donation preview as open; onResume reads it to reopen
     * the input.
     */
    fun hideDonationPreview() {
        binding.avatarImage.isSelected = false
        binding.countdownLayout.visibility = View.GONE
    }

    /**
     * POP_BACK_STACK_INCLUSIVE pops the "item_fragment" entry and everything above it on the child
     * back stack.
     */
    protected fun dismissItemFragment() {
        childFragmentManager.popBackStack("item_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Returns the screen to its resting state: the preview is closed, status and right menu (not
     * public) are shown, topLayout becomes INVISIBLE, the keyboard is hidden and the chat is
     * anchored below the slots. Most tap handlers in initLiveView call it after their action.
     */
    protected fun resetBottomBar() {
        hideDonationPreview()
        binding.statusLayout.visibility = View.VISIBLE
        if (!isPublic) {
            binding.clRightMenu.visibility = View.VISIBLE
        }
        binding.topLayout.visibility = View.INVISIBLE
        binding.seatLayout.visibility = View.GONE
        activity?.let { SpoonUtils.hideKeyboard(it, binding.chatInput) }
        setupBottomOptions(true)
    }

    /**
     * Like resetBottomBar, but it makes topLayout GONE rather than INVISIBLE, and leaves the
     * keyboard and donation preview alone.
     */
    protected fun showBottomOptions() {
        binding.run {
            topLayout.visibility = View.GONE
            statusLayout.visibility = View.VISIBLE
            seatLayout.visibility = View.GONE
        }
        if (!isPublic) {
            binding.clRightMenu.visibility = View.VISIBLE
        }
        setupBottomOptions(true)
    }

    /**
     * Shows the banner with the author and message, then hides it after showTime milliseconds. The
     * timer sits in disposables, so it is dropped on view destruction.
     */
    override fun showCallStart(author: Author, message: String, showTime: Long, allowChat: Boolean) {
        binding.liveBanner.run {
            setAuthor(author)
            setBadgeVisible(allowChat)
            setSubtitle(message)
            ViewFade.fadeInImmediate(root)
            RxTimer.delay(showTime) { root.visibility = View.GONE }.addTo(disposables)
        }
    }

    override fun hideLoadingView() {
        binding.clLiveLoading.visibility = View.GONE
    }

    /**
     * Events arriving while inactive are dropped. With no author, a join message is added unless
     * this is a rejoin. With an author who is not the viewer and is a top fan (index not -1) or a
     * VIP, a fan join message is added with that index; for example, the third top fan gives index
     * 2. Any other author goes through addJoinUser and its filters.
     */
    override fun showJoinEvent(isRejoin: Boolean, event: LiveEventData) {
        if (!isActive()) return
        val author = event.author
        if (author == null) {
            if (!isRejoin) {
                addJoinUser(event)
            }
        } else {
            val fanRank = binding.fanTopLayout.indexOfUser(author.id)
            if (!isMe(author) && (fanRank != -1 || author.isVip)) {
                addFanJoinMessage(fanRank, event)
            } else {
                addJoinUser(event)
            }
        }
    }

    override fun showCallRequest(user: Author, isSlotUser: Boolean, trackLocation: TrackLocation) {
        UserMgr.startMiniProfile(activity, user, trackLocation, isSlotUser)
    }

    /**
     * Shows the poll icon, stores the vote id as the play id, and opens the voting dialog with the
     * new vote.
     */
    override fun showVoteCreated(voteItems: VoteCreateResponse) {
        updatePlayContents("poll", true)
        presenter.setPlayId(voteItems.id)
        onClickPlayContents(voteItems)
    }

    /**
     * Skipped when the activity is destroyed, when a story fragment is already showing, or when
     * logged out. Other popups are closed first, so the mailbox popup is the only one.
     */
    override fun showMailBoxStory(mailbox: MailBox, story: MailBoxStory) {
        if (!SpoonUtils.isDestroyed(activity) &&
            MailBoxStoryFragment.find(parentFragmentManager) == null &&
            authManager.isLoggedIn()
        ) {
            dismissAllPopups()
            val popup = MailBoxPopupFragment.newInstance(this, mailbox, story)
            parentFragmentManager.beginTransaction()
                .add(popup, "live_mailbox_popup_dialog")
                .commit()
        }
    }

    /**
     * QUICK_MESSAGE opens registration only for the DJ or a manager. SHARE logs analytics and
     * shares only when the live is not adult. Every other option does nothing here and is left to
     * subclass overrides.
     */
    open fun onOptionSelected(option: LiveMoreMenuOption) {
        when (option) {
            LiveMoreMenuOption.QUICK_MESSAGE -> {
                if (canSendQuickMessage(presenter.getLiveInfo())) {
                    showRegisterQuickMessage()
                }
            }
            LiveMoreMenuOption.SHARE -> {
                if (!presenter.getLiveInfo().isAdult) {
                    AnalyticsManager.logEvent(
                        "share",
                        mapOf(
                            "contents" to "live",
                            "recording_id" to presenter.getLiveInfo().id,
                            "author_id" to (presenter.getLiveInfo().author?.id ?: -1),
                            "user_id" to authManager.getUserId()
                        ),
                        AnalyticsProvider.APPSFLYER
                    )
                    AnalyticsManager.trackGaEvent("Share", "Live", "Drop Down", presenter.getLiveId().toLong())
                    AnalyticsManager.trackFacebookShare(presenter.getLiveId(), "Live")
                    shareLiveLink()
                }
            }
            else -> {
            }
        }
    }

    /**
     * guideShown is set before the view shows, so a second call returns at once.
     */
    override fun showActionGuide() {
        if (guideShown) return
        guideShown = true
        showGuideView(
            R.string.live_quick_message_input_guide,
            R.string.live_quick_message_register
        ) { showRegisterQuickMessage() }
    }

    override fun showPlayMessage(msg: String) {
        ToastUtil.showToastText(this, msg)
    }

    /**
     * A null or blank notice hides the view, but the text is still passed on to it.
     */
    override fun showUpdateNotice(text: String?, containsUrl: Boolean) {
        binding.noticeView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.noticeView.setNotice(text, containsUrl)
    }

    override fun playItemEffect() {
        binding.lavItemEffect.playAnimation()
    }

    /**
     * Null until setupUserSlots installs an adapter, so the slot methods that use it do nothing on
     * a plain live.
     */
    protected fun getUserSlotAdapter(): UserSlotAdapter? {
        return binding.chatList.adapter as UserSlotAdapter?
    }

    /**
     * Null while detached, since context is then null.
     */
    override fun getConnectivityManager(): ConnectivityManager? {
        return context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * Open: subclasses may hide more mailbox controls.
     */
    open fun hideMailboxTools() {
        binding.flagImage.visibility = View.GONE
        binding.rankLayout.visibility = View.GONE
    }

    override fun removeSlotUser(userId: String) {
        getUserSlotAdapter()?.removeUser(userId)
    }

    /**
     * Only "poll" is handled. hasVote picks the filled or the empty vote icon, and visible shows
     * or hides it.
     */
    override fun updatePlayContents(type: String?, visible: Boolean, hasVote: Boolean) {
        if (type == "poll") {
            binding.flameIcon.setImageResource(
                if (hasVote) R.drawable.ic_img_vote else R.drawable.ic_img_vote_empty
            )
            binding.flameIcon.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * When the more-menu is open only it is closed; otherwise the seat panel is closed. The notice
     * bar is closed in both cases.
     */
    fun closeOptionMenus() {
        val viewBinding = binding
        if (viewBinding.reactionButton.isSelected) {
            viewBinding.reactionButton.isSelected = false
            viewBinding.countdownPanel.rootLayout.visibility = View.GONE
        } else {
            viewBinding.seatPanel.rootLayout.isSelected = false
            viewBinding.seatPanel.rootLayout.visibility = View.GONE
        }
        if (viewBinding.noticeBar.root.visibility == View.VISIBLE) {
            viewBinding.noticeBar.root.visibility = View.GONE
        }
    }

    /**
     * Ignored while inactive. The profile image loads from the author's URL, which may be null.
     */
    override fun updateDjProfile(live: LiveItem) {
        if (!isActive()) return
        binding.nameText.text = live.userName
        binding.thumbnailImage.setLoadUrl(live.author?.profileUrl)
    }

    /**
     * Builds the whole live screen in order: top bar, combo view, counts, staff controls, chat,
     * bottom buttons and menu, then every tap handler. Most handlers reset the bottom bar after
     * acting.
     */
    override fun initLiveView(live: LiveItem) {
        setupTopBar(live)
        setupComboView()
        updateLiveInfo(live)
        setStaffMessageVisible(!isDj(live) && isStaff)
        setupChatView()
        setupBottomButtons()
        setupMoreOptions()
        // Tapping the DJ area asks the presenter for the DJ's mini profile, when the live has an
        // author.
        binding.reactionLayout.setOnClickListener {
            live.author?.let {
                presenter.getMiniProfile(it.id.toString(), TrackLocation.DJ_MINI_PROFILE)
            }
            resetBottomBar()
        }
        // Fan and subscription lives replace the rank text with the menu_add_live string on an
        // orange background.
        val tvRanking = binding.totalText
        if (live.isFanLive() || live.isSubscriptionLive()) {
            tvRanking.text = getString(R.string.menu_add_live)
            tvRanking.background = ResourceUtils.getDrawable(R.drawable.live_top_bg_corner14_orange)
        }
        ClickUtils.setOnSingleClickListener(tvRanking) {
            onClickRanking()
            resetBottomBar()
        }
        ClickUtils.setOnSingleClickListener(binding.levelText) {
            showLikeUsers()
            resetBottomBar()
        }
        ClickUtils.setOnSingleClickListener(binding.coinText) {
            showSponsors()
            resetBottomBar()
        }
        binding.flameIcon.setOnClickListener {
            onClickPlayContents()
            resetBottomBar()
        }
        binding.seatLayout.setOnClickListener { cancelDonationGuide() }
        binding.noticeView.setClickListener { type: String, url: String ->
            AnalyticsManager.logEvent(
                "click_notice_sns",
                mapOf(
                    "Recording ID" to presenter.getLiveId().toString(),
                    "Author ID" to (presenter.getAuthor()?.id ?: -1).toString(),
                    "type" to type,
                    "sns_url" to url
                ),
                AnalyticsProvider.AMPLITUDE
            )
            SpoonUtils.openUrl(context, url)
        }
        // Returning false lets the touch carry on to the views below after the guide is hidden.
        binding.shadowView.setOnTouchListener { _, _ ->
            hideGuideView()
            false
        }
        // Opens the mini profile of the author on the banner, telling it whether that user holds a
        // slot.
        binding.liveBanner.container.setOnClickListener {
            resetBottomBar()
            binding.liveBanner.getAuthor()?.let { author ->
                UserMgr.startMiniProfile(activity, author, TrackLocation.MINI_PROFILE, isInUserSlot(author.id))
            }
        }
        // Each effect from LiveEffectBus is handled on the main thread in the view's lifecycle
        // scope, so pending work is cancelled when the view is destroyed.
        val effectScope = viewLifecycleOwner.lifecycleScope
        effectListener = { effect ->
            effectScope.launch(Dispatchers.Main) {
                presenter.handleEffect(effect)
            }
        }
        effectListener?.let { LiveEffectBus.setListener(it) }
        // These overlays swallow touches so the views below them do not react.
        binding.vTouchBlockTop.setOnTouchListener { _, _ -> true }
        binding.vTouchBlockMiddle.setOnTouchListener { _, _ -> true }
        binding.vTouchBlockBottom.setOnTouchListener { _, _ -> true }
    }

    /**
     * Restores the chat toggle unselected and hides the start button and notice bar.
     */
    override fun showCallEnd() {
        binding.run {
            chatToggleButton.isSelected = false
            chatToggleButton.visibility = View.VISIBLE
            startButton.visibility = View.GONE
            noticeBar.root.visibility = View.GONE
        }
    }

    override fun refreshChatList() {
        binding.chatView.refreshMessages()
    }

    /**
     * The tags match the ones used when these dialogs were added. dismissAllowingStateLoss lets
     * this run after the state has been saved.
     */
    protected fun dismissVoteDialogs() {
        val finishDialog = parentFragmentManager.findFragmentByTag("live_vote_finish_dialog")
        (finishDialog as? VoteFinishDialog)?.dismissAllowingStateLoss()
        val votingDialog = parentFragmentManager.findFragmentByTag("live_voting_popup_dialog")
        (votingDialog as? LiveVotingDialog)?.dismissAllowingStateLoss()
    }

    /**
     * Does nothing when no slot adapter is installed.
     */
    override fun showUserSlots(vararg slot: UserSlot) {
        getUserSlotAdapter()?.addSlots(*slot)
    }

    /**
     * Negative values are ignored. coinText keeps the highest total seen, while aimDetail gets the
     * incoming value: with 50 shown, an update of 40 leaves the text at 50 but sets the progress
     * to 40.
     */
    override fun showSlotChange(spoon: Int) {
        if (spoon < 0) return
        spoonCount = if (spoonCount <= spoon) spoon else spoonCount
        binding.coinText.text = spoonCount.toString()
        binding.aimDetail.updateProgress(spoon)
    }

    /**
     * Mute wins over voice effect when picking the icon. pinIcon hides whenever the icon shows.
     * countText2 shows only when muted and donation TTS is on. Nothing happens once the activity
     * is destroyed.
     */
    override fun updateMuteUi(isMute: Boolean, isVoiceEffect: Boolean, isCall: Boolean) {
        if (SpoonUtils.isDestroyed(activity)) return
        binding.sparkIcon.visibility = if (isMute || isVoiceEffect) View.VISIBLE else View.GONE
        if (isMute) {
            binding.sparkIcon.setImageResource(R.drawable.ic_mic_mute_white_24)
            binding.pinIcon.visibility = View.INVISIBLE
        } else if (isVoiceEffect) {
            binding.sparkIcon.setImageResource(R.drawable.ic_voiceeffect_on)
            binding.pinIcon.visibility = View.INVISIBLE
        } else {
            binding.pinIcon.visibility = View.VISIBLE
        }
        binding.countText2.visibility =
            if (isMute && commonSettings.isEnableDonationTts) View.VISIBLE else View.GONE
    }

    /**
     * Only the stats are refreshed from the event's live.
     */
    override fun showLiveEvent(event: LiveEventData) {
        updateLiveStats(event.live)
    }

    /**
     * Skipped while the activity is finishing.
     */
    fun clearCombo() {
        if (SpoonUtils.isFinishing(activity)) return
        comboQueue.releaseAll()
    }

    /**
     * A public live uses the DJ animation and its width; others use the listener animation. When
     * the animation ends, the added time rises as a "+" label.
     */
    override fun showExtendTime(formattedExtendTime: String) {
        val lottieView = binding.heartAnimation
        val layoutParams = lottieView.layoutParams
        if (isPublic) {
            layoutParams.width = lottieView.resources
                .getDimensionPixelSize(R.dimen.extend_broadcast_live_item_lottie_width)
            lottieView.setAnimation("entry_effect_dj.json")
        } else {
            layoutParams.width = lottieView.resources
                .getDimensionPixelSize(R.dimen.normal_live_time_lottie_width)
            lottieView.setAnimation("entry_effect_listener.json")
        }
        lottieView.layoutParams = layoutParams
        lottieView.requestLayout()
        lottieView.playAnimation()
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showTimeIncrease(formattedExtendTime)
            }
        })
    }

    /**
     * Without a chat session nothing changes. Otherwise state 0 clears and disables the input.
     */
    open fun disableChatInput() {
        if (!presenter.hasChatSession()) return
        setChatState(0)
    }

    /**
     * A repeated click on the same view id is dropped before the presenter is asked.
     */
    open fun refreshRanking(viewId: Int) {
        if (ClickUtils.isDuplicateClick(viewId)) return
        presenter.showTopRank()
    }

    /**
     * With slots shown the speaking user is marked in the slot list; with slots collapsed the fire
     * animation plays instead.
     */
    override fun showSlotSpeaking(userId: String) {
        if (binding.chatList.visibility == View.VISIBLE) {
            getUserSlotAdapter()?.showSpeaking(userId)
        } else {
            binding.fireAnimation.playAnimation()
        }
    }

    protected fun sendMessage(message: String) {
        // Empty text is dropped. Quick messages and typed chat both reach this check.
        if (message.isEmpty()) return
        val liveItem = presenter.getLiveInfo()
        // Branch order matters. Staff always confirm before sending. Public lives (the DJ's own)
        // send without the ban check. A banned live only shows a toast. The DJ and every other case
        // go through sendChatMessage, with the selected item and the sender's fan rank, which shows
        // the sender's own line (the room's echo of it only updates that line).
        if (isStaff) {
            // Staff messages go to presenter.sendMessage only after the positive button, with no
            // effect list or fan rank. Dismissing the dialog sends nothing.
            context?.let { ctx ->
                val dialog = ConfirmDialog(ctx, getString(R.string.popup_check_spoon_team), message)
                dialog.setPositiveText(R.string.common_send)
                dialog.setOnPositiveClick {
                    presenter.sendMessage(message)
                    dialog.dismiss()
                }
                dialog.show()
            }
        } else if (isPublic) {
            binding.chatView.alpha = 1.0f
            presenter.sendChatMessage(message, liveItemViewModel.buildEffectList(), binding.fanTopLayout.indexOfUser(authManager.getUserId()))
        } else if (liveItem.isBannedLive()) {
            ToastUtil.showToast(this, R.string.live_chat_ban_noti)
        } else {
            binding.chatView.alpha = 1.0f
            presenter.sendChatMessage(
                message,
                liveItemViewModel.buildEffectList(),
                binding.fanTopLayout.indexOfUser(authManager.getUserId())
            )
        }
    }

    /**
     * Stored in the activity-scoped view model, where other observers of the timestamp read it.
     */
    override fun showTimer(timeSeconds: Long) {
        liveItemViewModel.setTimestamp(timeSeconds)

    }

    /**
     * The chat restarts before the input is enabled with state 1.
     */
    override fun showCountdown() {
        presenter.restartChat()
        setChatState(1)
    }

    override fun updateChatMessage(userId: Int, message: String?) {
        binding.chatView.updateUserTag(userId, message)
    }

    /**
     * Only the DJ, a manager or staff can open the dialog. Confirming asks the presenter to block
     * the user.
     */
    override fun showWalkOutDialog(user: Author) {
        if (!isDj(presenter.getLiveInfo()) && !isManager(presenter.getLiveInfo()) && !isStaff) return
        activity?.let { act ->
            val dialog = ConfirmDialog(act, getString(R.string.live_walkout), getString(R.string.popup_walkout_q))
            dialog.setOnPositiveClick {
                presenter.sendBlock(user)
                dialog.dismiss()
            }
            dialog.setOnNegativeClick { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Empty when no slot adapter is installed.
     */
    open fun getUserSlots(): List<UserSlot> {
        return getUserSlotAdapter()?.getSlots() ?: emptyList()
    }

    /**
     * The countdown and vote dialogs are always cleared. The result dialog opens only when
     * resumed, logged in and attached, with the viewer's choice taken from the presenter.
     */
    override fun showVoteResult(voteResultItems: VoteResultResponse) {
        hideVoteCountdown()
        if (isResumed && authManager.isLoggedIn() && activity != null) {
            voteResultItems.myChoiceIndex = presenter.getVotePosition()
            parentFragmentManager.beginTransaction()
                .add(VoteFinishDialog.newInstance(voteResultItems), "live_vote_finish_dialog")
                .commit()
        }
    }

    /**
     * Clearing shareIcon.tag lets the next showMailBoxStarted store a new story. The closing
     * notice goes both to the chat view and to the chat manager.
     */
    override fun showMailBoxOpened(mailbox: MailBox) {
        hideMailboxTools()
        binding.shareIcon.tag = null
        val message = presenter.createNoticeMessage(getString(R.string.live_mailbox_end_chat))
        binding.chatView.onMessageAdded(message)
        chatMgr.insertMessage(message)
        dismissMailboxPopup()
    }

    /**
     * Ignored while inactive. When chat is not allowed during a freeze (by default, for
     * non-staff), the input turns grey and cardView is disabled. A freeze shows snowfall, sets
     * chat state 3 and closes the gift popup; leaving it always sets state 1.
     */
    override fun updateFreeze(isFreeze: Boolean) {
        if (!isActive()) return
        if (!isChatAllowedInFreeze()) {
            binding.chatInput.setTextColor(
                ResourceUtils.getColor(
                    requireContext(),
                    if (isFreeze) R.color.eternal_gray30 else R.color.eternal_gray80
                )
            )
            binding.cardView.isEnabled = !isFreeze
        }
        if (isFreeze) {
            ViewAnimator.fadeIn(binding.snowfallView, View.VISIBLE)
            setChatState(3)
            GiftPopupHelper.dismiss(activity)
        } else {
            ViewAnimator.fadeOut(binding.snowfallView, View.GONE)
            setChatState(1)
        }
        binding.sendButton.isSelected = isFreeze
    }

    /**
     * Shows the rank layout. Tapping rankImage asks the presenter to publish this mailbox, or
     * shows the login screen when logged out.
     */
    open fun showMailboxTools(mailbox: MailBox) {
        binding.rankLayout.visibility = View.VISIBLE
        binding.rankImage.setOnClickListener {
            if (authManager.isLoggedIn()) {
                presenter.loadPublishMailbox(mailbox)
            } else {
                LoginManager.showLogin(context)
            }
        }
    }

    /**
     * The presenter builds the link; the result arrives in shareLive(String).
     */
    protected fun shareLiveLink() {
        presenter.shareLive()
    }

    override fun setInputMessage(message: String) {
        binding.chatInput.setText(message)
    }

    override fun hideVoteCountdown() {
        updatePlayContents("poll", false)
        dismissVoteDialogs()
    }

    /**
     * The copy carries the sender's top-fan index (-1 when not a top fan) and a timeout callback
     * that puts the original text back as the user tag.
     */
    override fun addChatMessage(chatMessage: LiveChatMessage) {
        val fanRank = binding.fanTopLayout.indexOfUser(chatMessage.userId)
        val message = chatMessage.copy(
            onTimeOut = { updateChatMessage(chatMessage.userId, chatMessage.message) },
            ranking = fanRank
        )
        binding.chatView.onMessageAdded(message)
    }

    override fun showSlots(slots: List<UserSlot>) {
        getUserSlotAdapter()?.setSlots(slots)
    }

    /**
     * The item effect and the full-screen asset animation start together.
     */
    override fun showFullScreenLottie(lottieJson: String) {
        playItemEffect()
        showAssetLottie(lottieJson)
    }

    /**
     * Option menus are closed before the sheet opens. The author id is -1 when there is no author.
     */
    fun showSponsors() {
        AnalyticsManager.logEvent(
            "Live Donated Spoon",
            mapOf("Recording ID" to recordingId, "Author ID" to presenter.getLiveInfo().userId),
            AnalyticsProvider.AMPLITUDE
        )
        closeOptionMenus()
        val item = presenter.getLiveInfo()
        SponsorsBottomSheet.newInstance(item.id, item.author?.id ?: -1, "lives")
            .show(childFragmentManager, "SponsorsBottomSheet")
    }

    override fun setMemberCountText(memberCount: String) {
        binding.fanTopLayout.setTotalMemberCount(memberCount)
    }

    /**
     * The added time rises over aimContainer by the broadcast_time_increase_height dimension.
     */
    open fun showTimeIncrease(formattedTime: String) {
        createIncreaseAnimator(
            formattedTime,
            binding.aimContainer,
            resources.getDimension(R.dimen.broadcast_time_increase_height)
        )?.start()
    }

    /**
     * Touches outside do not close it. Only confirm accepts the call invite, and cancel just
     * dismisses.
     */
    open fun showUserConfirmDialog(userId: String, dialogText: String) {
        val dialog = SpoonDialog(requireContext(), null, dialogText, true)
        dialog.setMessageTextSize()
        dialog.setButtonStyle()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnConfirmListener {
            presenter.acceptCallInvite(userId)
            dialog.dismiss()
        }
        dialog.setOnCancelListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Keeps the poll icon visible, picks its icon from hasVoted and stores the vote id.
     */
    override fun onVoteUpdated(voteId: Int, hasVoted: Boolean) {
        updatePlayContents("poll", true, hasVoted)
        presenter.setPlayId(voteId)
    }

    /**
     * For types other than 1 and 3, the rank comes from totalText and nothing opens while it shows
     * "-". Types 1 and 3 pass "-". totalText is marked selected so closeAllPopups knows to close
     * the popup.
     */
    override fun showTopRank(type: Int, topRankList: List<LiveItem>) {
        var rank = "-"
        if (type != 1 && type != 3) {
            if (binding.totalText.text == "-") return
            rank = binding.totalText.text.toString()
        }
        AnalyticsManager.logEvent(
            "Live Ranking",
            mapOf("Recording ID" to recordingId, "Author ID" to presenter.getLiveInfo().userId),
            AnalyticsProvider.AMPLITUDE
        )
        binding.totalText.isSelected = true
        activity?.let { LiveRankingPopup.show(it, presenter.getLiveInfo(), topRankList, rank) }
    }

    /**
     * A null publish leaves rankImage's enabled state as it was. The flag image toggles rankLayout
     * on each tap.
     */
    open fun showMailboxButton(publish: Boolean?, totalCount: Int) {
        val viewBinding = binding
        if (publish != null) {
            viewBinding.rankImage.isEnabled = publish
        }
        viewBinding.flagImage.visibility = View.VISIBLE
        viewBinding.flagImage.setOnClickListener {
            viewBinding.rankLayout.visibility =
                if (viewBinding.rankLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    /**
     * The whole list is redrawn; the item is not looked up.
     */
    override fun updateChatItem(item: LiveChatMessage) {
        binding.chatView.refreshMessages()
    }

    override fun showBadge(badgeRes: Int) {
        binding.totalText.setBackgroundResource(badgeRes)
    }

    /**
     * The host must be a LiveActivity, or the cast throws. A null liveItem there drops the count.
     */
    override fun showViewerCount(viewerCount: Int) {
        (activity as LiveActivity).liveItem?.memberCount = viewerCount
    }

    /**
     * Opening slides the panel up; the slide_up listener makes it visible when the animation
     * starts. Closing hides it at once. The selected flag flips in both cases.
     */
    fun toggleMoreOptions() {
        val btnMore = binding.reactionButton
        if (btnMore.isSelected) {
            binding.countdownPanel.rootLayout.visibility = View.GONE
        } else {
            binding.countdownPanel.rootLayout.let {
                it.startAnimation(createSlideAnimation(R.animator.slide_up, it))
            }
        }
        btnMore.isSelected = !btnMore.isSelected
    }

    override fun isChatBlocked(userId: Int): Boolean = presenter.isUserBlocked(userId)

    /** A plain live has no guest slots. */
    override fun initLive() {
        binding.chatList.visibility = View.GONE
        binding.cameraButton.visibility = View.GONE
    }

    /** A live call shows the guest slots that setupUserSlots filled. */
    override fun initLiveCall() {
        binding.chatList.visibility = View.VISIBLE
        binding.cameraButton.visibility = View.VISIBLE
    }

    /** The chat socket failed: the screen says the chat is reconnecting. */
    override fun showChatServerError(type: String) {
        showStatusMessage(true, R.string.chat_connecing)
    }

    /**
     * Reports detached whenever isActive is false.
     */
    override fun isViewDetached(): Boolean {

        return !isActive()
    }

    /**
     * Each call installs a new adapter, so slots shown before are replaced. The viewer's id is
     * passed as a string, and slot taps go to presenter.onUserSlotClick.
     */
    override fun setupUserSlots(slotCount: Int, maxSlotCount: Int, isDj: Boolean) {
        val viewBinding = binding
        viewBinding.chatList.adapter = UserSlotAdapter(
            glide,
            isDj,
            authManager.getUserId().toString(),
            slotCount,
            maxSlotCount,
            presenter::onUserSlotClick
        )
        viewBinding.chatList.visibility = View.VISIBLE
        viewBinding.cameraButton.visibility = View.VISIBLE
    }

    /**
     * Same LiveActivity cast as showViewerCount, for the total member count.
     */
    override fun showMemberCount(memberCount: Int) {
        (activity as LiveActivity).liveItem?.totalMemberCount = memberCount
    }

    override fun showLoginRequired() {
        LoginManager.showLogin(activity)
    }

    /**
     * shareIcon.tag keeps the first story it receives until showMailBoxOpened clears it. The start
     * notice is added only for a new mailbox, so restoring one does not repeat it in the chat.
     */
    override fun showMailBoxStarted(mailbox: MailBox, publish: Boolean, story: MailBoxStory?, isRestored: Boolean) {
        if (binding.shareIcon.tag == null) {
            binding.shareIcon.tag = story
        }
        showMailboxTools(mailbox)
        showMailboxButton(publish, mailbox.totalCount)
        if (!isRestored) {
            val message = presenter.createNoticeMessage(getString(R.string.live_mailbox_start_chat))
            binding.chatView.onMessageAdded(message)
            chatMgr.insertMessage(message)
        }
    }

    override fun showRank(rank: String) {
        binding.totalText.text = rank
    }

    /**
     * Shows every mailbox control but routes them to login: the share and flag icons always show
     * the login screen, and rankImage is disabled and shows it only when logged out. The banner
     * and mic button are hidden.
     */
    override fun showMailboxWriteButton() {
        val viewBinding = binding
        viewBinding.shareIcon.visibility = View.VISIBLE
        viewBinding.shareIcon.setOnClickListener { LoginManager.showLogin(activity) }
        viewBinding.bannerLayout.visibility = View.GONE
        viewBinding.rankLayout.visibility = View.VISIBLE
        viewBinding.rankImage.visibility = View.VISIBLE
        viewBinding.rankImage.isEnabled = false
        viewBinding.rankImage.setOnClickListener {
            if (!authManager.isLoggedIn()) {
                LoginManager.showLogin(activity)
            }
        }
        viewBinding.micButton.visibility = View.GONE
        viewBinding.flagImage.visibility = View.VISIBLE
        viewBinding.flagImage.setOnClickListener { LoginManager.showLogin(activity) }
    }

    /**
     * The live id is passed as a string. The sheet is added to the child fragment manager.
     */
    protected fun showYoutubeList() {
        YoutubeVideoListBottomSheet.newInstance(
            R.string.common_youtube,
            R.string.live_youtube_search_placeholder,
            R.string.live_youtube_list_description,
            presenter.getLiveId().toString()
        ).show(childFragmentManager, "youtube_bottom_sheet")
    }

    /**
     * On success, the viewer's own event goes to the onMyEvent hook. Other events become a type 4
     * chat message for managers, public lives and staff. Failures are only logged with their error
     * code.
     */
    override fun showEventDialog(event: LiveEventData) {
        if (event.isSuccessed) {
            val author = event.author
            if (author != null && author.id == LoginManager.getUserId()) {
                onMyEvent(event)
            } else if (isManager(event.live) || isPublic || isStaff) {
                binding.chatView.onMessageAdded(presenter.createMessage(event, 4))
            }
        } else {
            Log.e("[SPOON_LIVE_BROADCAST]", " LIVE Leave Error Code : ${event.errorCode}")
        }
    }

    /**
     * During a live call, showing the video collapses open slots so the player has room. Hiding
     * the video leaves the slots alone.
     */
    protected fun setYoutubeVisible(visible: Boolean) {
        binding.videoPlayer.visibility = if (visible) View.VISIBLE else View.GONE
        if (presenter.isLiveCall() && visible) {
            if (binding.chatList.visibility == View.VISIBLE) {
                collapseSlot(binding)
            }
        }
    }

    open fun showUrlLottieEffect(url: String?) {
        playUrlLottie(url)
    }

    /**
     * Slot ids are strings, so each is converted with toIntOrDefault before comparison.
     */
    override fun isInUserSlot(userId: Int): Boolean {
        return getUserSlots().firstOrNull { it.id.toIntOrDefault() == userId } != null
    }

    /**
     * Only a successful event refreshes the stats; a failure is logged.
     */
    override fun showEventBanner(event: LiveEventData) {
        if (event.isSuccessed) {
            updateLiveStats(event.live)
        } else {
            Log.e("[SPOON_LIVE_BROADCAST]", " LIVE Leave Error Code : ${event.errorCode}")
        }
    }

    /**
     * False when logged out or when the live is null.
     */
    fun isDj(live: LiveItem?): Boolean {
        return if (authManager.isLoggedIn() && live != null) live.isDj(authManager.getUserId()) else false
    }

    /**
     * Opens the chat input. On a non-public live it hides the right menu and shows the donation
     * guide when the live takes donations and the tooltip is due. The keyboard opens after 300 ms,
     * the chat is anchored under edgeView, and open slots collapse during a live call.
     */
    fun openChatInput() {
        val viewBinding = binding
        if (!isPublic) {
            viewBinding.clRightMenu.visibility = View.INVISIBLE
            if (presenter.getLiveInfo().isDonation() && presenter.isDonationGuideTooltipVisible()) {
                viewBinding.seatLayout.visibility = View.VISIBLE
            }
        }
        binding.statusLayout.visibility = View.INVISIBLE
        viewBinding.topLayout.visibility = View.VISIBLE
        viewBinding.chatInput.run {
            requestFocus()
            activity?.let { KeyboardUtils.showKeyboard(it, this, delay = 300L) }
        }
        setupBottomOptions(false)
        if (presenter.isLiveCall()) {
            if (binding.chatList.visibility == View.VISIBLE) {
                collapseSlot(viewBinding)
            }
        }
    }

    /**
     * Does nothing when no slot adapter is installed.
     */
    override fun setSlotUserMute(userId: String, isMute: Boolean) {
        getUserSlotAdapter()?.setMute(userId, isMute)
    }

    override fun finishActivity() {
        activity?.finish()
    }

    /**
     * True when the more-menu, seat panel, notice bar or start button is showing.
     */
    fun isAnyOptionOpen(): Boolean {
        val viewBinding = binding
        return viewBinding.reactionButton.isSelected ||
            viewBinding.seatPanel.rootLayout.visibility == View.VISIBLE ||
            viewBinding.noticeBar.root.visibility == View.VISIBLE ||
            viewBinding.startButton.visibility == View.VISIBLE
    }

    /**
     * Request 112 with result 211 carries the viewer's vote, which updates the poll icon and the
     * presenter's vote position. Request 9985 is the one used by showRegisterQuickMessage, and a
     * success reloads the quick messages.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 112 && resultCode == 211) {
            intent?.getParcelableExtra<MyVoteItem>("vote_mychoice")?.let {
                onVoteUpdated(it.voteId, it.isVoted)
                presenter.setVotePosition(it.myChoiceIndex)
            }
        }
        if (requestCode == 9985 && resultCode == Activity.RESULT_OK) {
            presenter.getQuickMessageList(null)
        }
    }

    /**
     * glide is set before the binding so both exist before any view method runs. The binding uses
     * viewLifecycleOwner so its observers stop with the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        glide = GlideApp.with(this)
        binding = LiveFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * The effect listener is removed first, so no new effect launches while the presenter is torn
     * down. Then timers and subscriptions are cleared and the video player is released before
     * super.
     */
    override fun onDestroyView() {
        effectListener?.let { LiveEffectBus.removeListener(it) }
        presenter.destroy()
        disposables.clear()
        binding.videoPlayer.release()
        super.onDestroyView()
    }

    /**
     * Hides the soft keyboard whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        activity?.let { SpoonUtils.hideSoftInput(it) }
    }

    /**
     * When the donation preview was open (avatarImage selected), the input layout and keyboard
     * come back. Otherwise the bottom options are restored.
     */
    override fun onResume() {
        super.onResume()
        if (binding.avatarImage.isSelected) {
            binding.topLayout.visibility = View.VISIBLE
            binding.statusLayout.visibility = View.GONE
            KeyboardUtils.showKeyboard(activity, binding.chatInput, delay = 300L)
        } else {
            showBottomOptions()
        }
    }

    /**
     * The order matters. The quick-message observer is attached before presenter.create, and store
     * items are set up before the presenter is started with the argument. Only the DJ refreshes
     * store items.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeLiveItemField()
        presenter.create()
        // The listener, like and chat-ban sheets ask for a user's mini profile (event 13: the user's id and where it opens from).
        cuEventBus.subscribeEvents { (type, data) ->
            val (userId, location) = data as? Pair<*, *> ?: return@subscribeEvents
            if (type == 13 && userId is String && location is TrackLocation) presenter.getMiniProfile(userId, location)
        }.addTo(disposables)
        // The activity-scoped view model is passed so the presenter fills the same store items
        // that other fragments read.
        presenter.initStoreItems(liveItemViewModel)
        if (isDj(liveItemArgument)) {
            presenter.updateStoreItems(liveItemViewModel)
        }
        presenter.init(requireActivity(), liveItemArgument)
        presenter.updateLive(liveItemArgument)
        // Quick messages are set up for public lives and for managers; everyone else gets the list
        // hidden.
        setupQuickMessages(isPublic || isManager(liveItemArgument))
        val viewBinding = binding
        viewBinding.cameraButton.setOnClickListener { collapseSlot(viewBinding) }
        viewBinding.starIcon.setOnClickListener { expandSlot(viewBinding) }
        viewBinding.emojiIcon.setOnClickListener { expandSlot(viewBinding) }
        setupReportDialog()
        // launchWhenStarted collects toasts only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            liveViewModel.toastMessage.collect { ToastUtil.showToastMessage(this@LiveFragment, it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            liveReportViewModel.toastMessage.collect { ToastUtil.showToastMessage(this@LiveFragment, it) }
        }
        // getContentIfNotHandled returns the item only once, so each report updates the presenter
        // a single time.
        liveReportViewModel.onContentsReported.observe(viewLifecycleOwner) { event ->
            val item = event.getContentIfNotHandled()
            if (item != null) {
                presenter.updateLive(item)
            }
        }
    }

    /**
     * A published mailbox adds a notice and opens the story popup. A private one closes the popup
     * and adds its own notice. A null publish only refreshes the button.
     */
    override fun showMailBoxPublishChanged(mailbox: MailBox, story: MailBoxStory) {
        showMailboxButton(mailbox.isPublish, mailbox.totalCount)
        if (mailbox.isPublish == true) {
            val message = presenter.createNoticeMessage(getString(R.string.live_mailbox_publish_chat))
            binding.chatView.onMessageAdded(message)
            chatMgr.insertMessage(message)
            showMailBoxStory(mailbox, story)
        } else if (mailbox.isPublish == false) {
            dismissMailboxPopup()
            val message = presenter.createNoticeMessage(getString(R.string.live_mailbox_private_chat))
            binding.chatView.onMessageAdded(message)
            chatMgr.insertMessage(message)
        }
    }

    /**
     * Replaces the adapter's list with the new messages.
     */
    override fun updateQuickMessages(newQuickMessages: List<ItemQuickMessage>) {
        quickMessageAdapter.setQuickMessages(newQuickMessages)
    }

    override fun showAllQuickMessages() {
        binding.userList.visibility = View.VISIBLE
    }

    /**
     * The first enable builds the list (the adapter is still null); later enables only reload. The
     * menu option always follows the flag.
     */
    override fun setQuickMessageEnabled(enabled: Boolean) {
        if (enabled) {
            if (binding.userList.adapter == null) {
                setupQuickMessages(true)
            } else {
                presenter.getQuickMessageList(enabled)
            }
        } else {
            hideQuickMessages()
        }
        moreMenuAdapter.updateOption(LiveMoreMenuOption.QUICK_MESSAGE, enabled)
    }

    /**
     * Open: by default only staff may chat during a freeze.
     */
    open fun isChatAllowedInFreeze(): Boolean {
        return isStaff
    }

    /**
     * Ignored while inactive. The presenter hears of every state before the views change. State 0
     * clears and disables the input, 1 enables it with a hint for staff or others, and 3 resets
     * the bottom bar and then either enables chat or shows the freeze guide. Other values change
     * no views.
     */
    fun setChatState(state: Int) {
        if (!isActive()) return
        presenter.updateChatState(state)
        val viewBinding = binding
        when (state) {
            0 -> {
                viewBinding.reportButton.visibility = View.INVISIBLE
                viewBinding.chatInput.run {
                    hint = ""
                    setText("")
                    isEnabled = false
                }
            }
            1 -> {
                if (isStaff) {
                    viewBinding.chatInput.setHint(R.string.live_manager_message)
                } else {
                    viewBinding.chatInput.setHint(R.string.cast_input_text_guide)
                }
                viewBinding.reportButton.visibility = View.VISIBLE
                viewBinding.chatInput.isEnabled = true
            }
            3 -> {
                resetBottomBar()
                if (isChatAllowedInFreeze()) {
                    viewBinding.reportButton.visibility = View.VISIBLE
                    viewBinding.chatInput.isEnabled = true
                } else {
                    setInputText(R.string.live_bj_freeze_guide)
                }
            }
        }
    }

    override fun showLikeSticker() {
        binding.stickerLayout.playSticker(EffectType.LIKE)
    }

    /**
     * False when logged out or when the live is null.
     */
    fun isManager(live: LiveItem?): Boolean {
        return if (authManager.isLoggedIn() && live != null) live.isManager(authManager.getUserId()) else false
    }

    /**
     * The chat view reads the top fan id from the layout, so the layout must take the new list
     * first.
     */
    fun updateTopFans(fans: List<FanSponsor>) {
        val fanTopLayout = binding.fanTopLayout
        fanTopLayout.setFanSponsors(fans)
        binding.chatView.applyTopFanRanking(fanTopLayout.getTopFanUserId())
    }

    /**
     * An equal value still rewrites the text, so a new format of the same number shows. A lower
     * value is ignored.
     */
    override fun showLikeCount(likeCountFormatted: String, likeCountValue: Int) {
        if (likeCount <= likeCountValue) {
            likeCount = likeCountValue
            binding.levelText.text = likeCountFormatted
        }
    }

    /**
     * aimDetail and boostIcon start visible, with the icon selected. Each tap on the icon flips it
     * and shows or hides the detail to match.
     */
    override fun showSpoonAim(aim: SpoonAim, currentSpoon: Int) {
        binding.aimDetail.visibility = View.VISIBLE
        binding.boostIcon.visibility = View.VISIBLE
        binding.boostIcon.run {
            isSelected = true
            setOnClickListener {
                isSelected = !isSelected
                binding.aimDetail.visibility = if (isSelected) View.VISIBLE else View.GONE
            }
        }
        binding.aimDetail.setAim(aim, currentSpoon)
    }

    /**
     * Sets the activity result with the block status under "key_SERVICE_BLOCK".
     */
    override fun setServiceBlockResult(resultCode: Int, serviceBlock: ServerStatus) {
        activity?.setResult(resultCode, Intent().putExtra("key_SERVICE_BLOCK", serviceBlock))
    }

    override fun showItemLottie(lottieId: String, lottieJson: String?) {
        playItemLottieJson(lottieId, lottieJson)
    }

    override fun updateSlotUser(userId: String) {
        getUserSlotAdapter()?.updateUser(userId)
    }

    /**
     * False for a null author.
     */
    fun isMe(author: Author?): Boolean {
        return author != null && LoginManager.isMe(author.id)
    }

    override fun showToast(msgResId: Int) {
        ToastUtil.showToast(this, msgResId)
    }

    /**
     * The static sticker plays only when enableAniEffect is false and the sticker is not a Lottie
     * animation. The donation is always recorded in the combo queue, but the combo shows only when
     * enableComboEffect is false.
     */
    override fun showStickerDonation(
        author: Author,
        sticker: Sticker,
        count: Int,
        optimizeSettings: LiveOptimizeSettings
    ) {
        if (!optimizeSettings.enableAniEffect && !sticker.isLottieAni) {
            binding.stickerLayout.playSticker(sticker)
        }
        val combo = comboQueue.recordCombo(author, sticker, count)
        if (!optimizeSettings.enableComboEffect) {
            showCombo(combo)
        }
    }

    /**
     * Ignored while inactive. A null item only reveals totalText. Otherwise every counter, the
     * title, background, managers, DJ profile and mute state are refreshed. Freeze goes through
     * presenter.setFreeze, and the activity's LiveItem copy is updated; the host must be a
     * LiveActivity.
     */
    override fun updateLiveStats(item: LiveItem?) {
        if (!isActive()) return
        if (item != null) {
            showLikeCount(NumberFormatter.formatCompact(item.likeCount), item.likeCount)
            setMemberCountText(NumberFormatter.formatCompact(item.memberCount))
            updateTopFans(item.topFans)
            showSlotChange(item.totalSpoonCount)
            updateTitle(item)
            updateBackgroundImage(item)
            updateManagers(item)
            updateDjProfile(item)
            updateMuteUi(item.isMute, presenter.isVoiceEffectOn(), item.isCall)
            presenter.setFreeze(item.isFreeze)
            if (isStaff && item.isBlind()) {
                binding.pointText.visibility = View.VISIBLE
            }
            presenter.updateLive(item)
            val liveActivity = activity as LiveActivity
            liveActivity.liveItem?.memberCount = item.memberCount
            liveActivity.liveItem?.totalMemberCount = item.totalMemberCount
            liveActivity.liveItem?.update(item)
        }
        binding.totalText.visibility = View.VISIBLE
    }

    /**
     * Posts Event(77, count) only while the voting dialog is added.
     */
    override fun updateVoteCount(count: Int) {
        val fragment = parentFragmentManager.findFragmentByTag("live_voting_popup_dialog")
        if (fragment != null && fragment.isAdded) {
            rxEventBus.post(Event(77, count))
        }
    }

    /**
     * Null items are ignored.
     */
    open fun updateManagers(item: LiveItem?) {
        if (item == null) return
        updateManagerIds(item.managerIds)
    }

    /**
     * Refreshes the stats and then passes the event live's freeze state to the presenter.
     */
    override fun showEventToast(event: LiveEventData) {
        updateLiveStats(event.live)
        event.live?.let { presenter.setFreeze(it.isFreeze) }
    }

    /**
     * Every slide lasts 300 ms, whatever the resource says. slide_up makes the view visible when
     * it starts. The right push-out and push-in set alpha to 0 or 1 at the end, and that alpha is
     * the hidden or shown state that onSwipe and setNewCommentVisible read.
     */
    fun createSlideAnimation(animRes: Int, view: View): Animation {
        val animation = AnimationUtils.loadAnimation(activity, animRes)
        animation.duration = 300L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                if (animRes == R.animator.slide_up) {
                    view.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animation?) {
                when (animRes) {
                    R.animator.slide_push_right_out -> view.alpha = 0.0f
                    R.animator.slide_push_right_in -> view.alpha = 1.0f
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        return animation
    }

    /**
     * Lists are compared by content, so only a real change updates the live item and the chat
     * view's manager marks.
     */
    open fun updateManagerIds(list: List<Int>?) {
        if (list != null && isActive()) {
            val item = presenter.getLiveInfo()
            if (list != item.managerIds) {
                item.setManager(list)
                updateChatManagers(list)
            }
        }
    }

    override fun hideQuickMessages() {
        binding.userList.visibility = View.GONE
    }

    /**
     * Does not restart an animation that is still playing.
     */
    override fun playSpoonLottie() {
        val viewBinding = binding
        if (!viewBinding.entranceAnimation.isAnimating) {
            viewBinding.entranceAnimation.playAnimation()
        }
    }

    /**
     * On success the stats refresh, and the like sticker plays only for other viewers' likes.
     * Failures are logged.
     */
    override fun showEventState(event: LiveEventData, isMine: Boolean, isLoadingWithImage: Boolean) {
        if (event.isSuccessed) {
            updateLiveStats(event.live)
            if (!isMine) {
                binding.stickerLayout.playSticker(EffectType.LIKE)
            }
        } else {
            Log.e("[SPOON_LIVE_BROADCAST]", " LIVE Like Error Code : ${event.errorCode}")
        }
    }

    /**
     * The scroll area turns black when attached, then glide loads the image into crownIcon.
     */
    fun loadBackgroundImage(imageUrl: String?) {
        activity?.let {
            binding.userScroll.setBackgroundColor(ContextCompat.getColor(it, R.color.eternal_black))
        }
        ImageLoader.loadBackground(glide, binding.crownIcon, imageUrl)
    }

    /**
     * When totalText is selected, the ranking popup is closed and the window restored. Then the
     * chat input and option menus are reset.
     */
    open fun closeAllPopups() {
        if (binding.totalText.isSelected) {
            LiveRankingPopup.dismiss(activity)
            SpoonUtils.restoreWindow(activity)
            binding.totalText.isSelected = false
        }
        resetChatInput()
        closeOptionMenus()
    }

    /**
     * The rise height is the ranking_increase_count_up_height dimension, over guideLayout.
     */
    override fun showRankingIncrease(increaseCount: Int) {
        createCountIncreaseAnimator(
            increaseCount,
            binding.guideLayout,
            resources.getDimension(R.dimen.ranking_increase_count_up_height)
        )?.start()
    }

    /**
     * Ignored while inactive. The share text names the DJ.
     */
    override fun shareLive(shortenerShareUrl: String) {
        if (!isActive()) return
        context?.let {
            ShareUtils.share(it, ShareType.Live(presenter.getLiveInfo().userName), shortenerShareUrl)
        }
    }

    /**
     * Skipped while the activity is finishing, and posted to the main thread. A hide request is
     * dropped when the message is already hidden. Showing a message also sends "off" to the video
     * player.
     */
    override fun showStatusMessage(isShow: Boolean, messageResId: Int) {
        if (SpoonUtils.isFinishing(activity)) return
        CommonUtils.runOnMain {
            val viewBinding = binding
            if (!isShow && viewBinding.titleText.visibility != View.VISIBLE) {
                return@runOnMain
            }
            viewBinding.titleText.visibility = if (isShow) View.VISIBLE else View.GONE
            viewBinding.loadingProgress.visibility = if (!isShow) View.GONE else View.VISIBLE
            if (isShow) {
                viewBinding.titleText.setText(messageResId)
                binding.videoPlayer.dispatchAction("off")
            }
        }
    }

    /**
     * Returns early when the tooltip is not showing; otherwise hides it in the presenter and on
     * screen.
     */
    protected fun cancelDonationGuide() {
        if (!presenter.isDonationGuideTooltipVisible()) return
        presenter.hideDonationGuideTooltip()
        binding.seatLayout.visibility = View.GONE
    }

    /**
     * Puts the default hint back, clears the text and limits input to 100 characters. Setting
     * filters replaces any that were set before.
     */
    open fun resetChatInput() {
        binding.chatInput.hint = getString(R.string.cast_input_text_guide)
        binding.chatInput.text?.clear()
        binding.chatInput.filters = arrayOf(InputFilter.LengthFilter(100))
        hideDonationPreview()
    }

    /** The mini profile of a user in the live (a chat author, a slot user). */
    open fun showUserProfile(user: Author) {
        UserMgr.startMiniProfile(activity, user, TrackLocation.MINI_PROFILE, isInUserSlot(user.id))
    }

    /**
     * The title is drawn into badgeText.
     */
    fun setLiveTitle(title: String) {
        binding.badgeText.text = title
    }

    /**
     * The args fill the format specifiers of the string resource in order.
     */
    override fun showToast(msgResId: Int, vararg args: String) {
        val text = getString(msgResId).format(*args)
        ToastUtil.showToastText(this, text)
    }

    /**
     * Empty by default; subclasses handle the viewer's own successful events here.
     */
    open fun onMyEvent(event: LiveEventData) {
    }

    companion object {
        /**
         * Uses dismiss() rather than dismissAllowingStateLoss, so it must run before the activity
         * saves its state or DialogFragment throws.
         */
        fun dismissPopups(activity: FragmentActivity?) {
            activity?.supportFragmentManager?.let { fm ->
                MailBoxPopupFragment.findDialog(fm)?.dismiss()
                LiveVotingDialog.findVotingDialog(fm)?.dismiss()
            }
        }
    }

    /**
     * Passes the option to onOptionSelected and then reloads the menu, so options that change
     * after a selection are shown.
     */
    private val onMoreMenuOptionSelected: (LiveMoreMenuOption) -> Unit = { option ->
        onOptionSelected(option)
        moreMenuAdapter.setOptions(presenter.getMoreMenuOptions())
    }

    /**
     * Returns a lambda; the header fades in only when it is called.
     */
    private fun fadeInProfileHeader(header: ProfileHeaderBinding): () -> Unit = {
        header.root.fadeIn()
    }

    /**
     * Returns at once when detached. When the activity is finishing or destroyed, it clears queued
     * toasts instead. The toast title is the Lottie URL, and the message goes into the join text,
     * parsed as HTML.
     */
    suspend fun joinUserAnimation(toast: ToastManager.ToastMessage) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            ToastManager.clearToasts()
            return
        }

        // Any exception here, including the coroutine being cancelled during the delay, clears the
        // queued toasts and ends the call.
        try {
            playUrlLottie(toast.title)

            binding.footerText.text = HtmlCompat.fromHtml(
                String.format(SpoonApplication.appContext.getString(R.string.live_join_user_text), toast.message),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )

            binding.controlLayout.apply {
                alpha = 0F
                visibility = View.VISIBLE
                animate().alpha(1F).setDuration(300L).setListener(null)
            }

            // Keep the notice visible until the fade-out of 300 ms and its lead time fit into the duration
            delay(toast.durationMillis - 600L)
        } catch (e: Exception) {
            ToastManager.clearToasts()
            return
        }

        // The fade-out is started but not awaited, so the function returns while the layout is
        // still fading. The end listener sets it GONE.
        try {
            binding.controlLayout.animate().alpha(
                0F,
            ).setDuration(300L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.controlLayout.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            ToastManager.clearToasts()
        }
    }
}
