/*
 * Runs the listener's side of a live broadcast: it plays and shows the room and lets the listener
 * chat, donate, send gifts and stickers, take part in a voice call, set a sleep timer and write to
 * the mailbox. onViewCreated builds a LiveSubscribePresenter into presenter before calling super,
 * because the base class and every later step read presenter. From then on the presenter calls
 * back through the LiveRoomView overrides below, and button handlers call the presenter through
 * subscribePresenter. Chat and donation share one input box; btnDonationMsg.isSelected switches
 * between the two modes. Teardown clears the Rx subscriptions in onDestroyView. releaseLive stops
 * playback, clears the player and releases the presenter, and is reached when leaving, on finish
 * or error, and from onDestroy during the listener's own call. The file-level extension members
 * map the names this screen uses onto binding views and helper methods.
 */
package co.elvovik.live

import analytics.AnalyticsManager
import analytics.AnalyticsProvider as AnalyticsTarget
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.room.EmptyResultSetException
import logging.LogParamsBuilder as LogParams
import co.elvovik.R
import co.elvovik.adapter.LiveMoreMenuOption
import co.elvovik.adapter.VoiceEffect
import co.elvovik.adapter.VoiceEffectAdapter
import co.elvovik.chat.livecall.LiveCall
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.LiveItemField
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.LiveEventData
import co.elvovik.login.LoginManager
import co.elvovik.player.PlayServiceBinder
import co.elvovik.store.GiftPopupHelper as StoreDialogManager
import co.elvovik.store.StoreManager as StoreLauncher
import co.elvovik.store.model.EntryPoint as PurchaseType
import co.elvovik.store.model.SpoonWallet
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.StickerOrder
import co.elvovik.user.TrackLocation
import com.airbnb.lottie.LottieAnimationView
import app.dialog.CloseBroadcastDialog
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog2 as ConfirmDialog4
import app.dialog.MessageDialog2
import app.dialog.SleepTimerDialog
import app.dialog.StickerSendDialog
import app.donation.DonationDialog
import effect.LiveEffectPlayer
import app.live.model.Block as BlockLive
import app.format.NumberFormatter as CountFormat
import toast.toast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import keyboard.hideKeyboard
import keyboard.showKeyboard
import listeners.ListenersBottomSheet
import app.live.subscribe.LivePlayView
import app.live.subscribe.LiveRoomView
import co.elvovik.live.LiveEndReason as LivePopupMode
import co.elvovik.live.LivePopupFragment as LivePopup
import liveplay.LiveSubscribePlayView
import app.live.subscribe.LiveSubscribePresenter
import app.mailbox3.MailBoxStoryFragment as MailboxWriteDialog
import parse.NumberParser as NumberUtil
import util.ActivityUtil
import util.DelayUtil
import util.ResourceUtil
import util.ThreadUtil
import util.ViewAnimationUtil
import clicks.setOnSingleClickListener
import app.chat.effect.ChatEffectViewModel
import app.databinding.ListWithButtonBinding
import app.databinding.LiveBannerBinding
import app.databinding.LiveFragmentBinding
import app.databinding.ProfileHeaderBinding
import co.elvovik.live.guide.ActionGuideView
import co.elvovik.live.like.LikeProgressView
import co.elvovik.live.youtube.player.PlayerView
import co.elvovik.view.FanTopLayout
import co.elvovik.chat.ChatManager
import co.elvovik.model.LiveChatMessage
import co.elvovik.store.model.CustomSticker
import co.elvovik.view.LiveChatAdapter
import co.elvovik.view.LiveChatView
import co.elvovik.domain.models.FanSponsor
import co.elvovik.settings.AppSettings
import app.util.AppLogTracker
import java.util.Locale

// The names this screen uses for the live layout's views (the same views LiveFragment binds).
private val LiveFragmentBinding.btnCloseEffect get() = closeButton
/**
 * btnDonationMsg's isSelected flag is the switch between chat and donation mode: the send button,
 * showDonationButton and resetChatInput all read or reset it.
 */
private val LiveFragmentBinding.btnDonationMsg get() = avatarImage
private val LiveFragmentBinding.btnDonationSpoon get() = coinIcon
/**
 * Selected means the donation will not be read out. initLiveView forces it selected and hides it
 * when donation TTS is off in settings.
 */
private val LiveFragmentBinding.btnDonationTtsMute get() = muteIcon
private val LiveFragmentBinding.btnHostOption get() = settingsButton
/**
 * Its click listener is set in showLoginOverlay and again in showLoginGuide. Both handlers flag
 * the login as coming from the live before opening login.
 */
private val LiveFragmentBinding.btnLogin get() = shareButton
private val LiveFragmentBinding.btnNewComment get() = heartIcon
/**
 * The send button posts either a donation or a chat message, depending on
 * btnDonationMsg.isSelected.
 */
private val LiveFragmentBinding.btnSendTextReply get() = reportButton
private val LiveFragmentBinding.btnShare get() = moreButton
private val LiveFragmentBinding.btnStaffMessage get() = emojiButton
private val LiveFragmentBinding.btnYoutube get() = cameraButton2
private val LiveFragmentBinding.clDonationPreview get() = countdownLayout
private val LiveFragmentBinding.clMailboxList get() = bannerLayout
private val LiveFragmentBinding.countdownText get() = statValue
private val LiveFragmentBinding.donationSpoonCount get() = tagText
/**
 * chatInput is also reached directly as binding.chatInput by clearChatFocus. It is the same view,
 * limited to 20 characters in donation mode and 100 in chat mode.
 */
private val LiveFragmentBinding.etSendTextReplyMessage get() = chatInput
private val LiveFragmentBinding.giftLottieGroup get() = hiddenGroup
private val LiveFragmentBinding.gradientView get() = dimOverlay
private val LiveFragmentBinding.guideView get() = actionGuide
/**
 * isSelected marks a pending call request: setCallRequested writes it, isCallRequested reads it,
 * and a click while selected cancels the request.
 */
private val LiveFragmentBinding.ibLiveCall get() = chatToggleButton
/**
 * The same view is reached as binding.startButton in updateFreeze. It is visible only while
 * calling, and onResumeCheck asks to end the call when it is visible.
 */
private val LiveFragmentBinding.ibLiveCallControl get() = startButton
private val LiveFragmentBinding.ivMailboxClose get() = micButton
private val LiveFragmentBinding.ivMailboxPublic get() = rankImage
private val LiveFragmentBinding.ivMailboxWrite get() = shareIcon
private val LiveFragmentBinding.ivStar get() = frameImage
/**
 * A LiveBannerBinding whose root is the call control panel; setCallControlVisible toggles that
 * root.
 */
private val LiveFragmentBinding.layoutLiveCallController get() = noticeBar
private val LiveFragmentBinding.layoutChatBottom get() = bottomBar
private val LiveFragmentBinding.layoutHostControls get() = hostInfoLayout
private val LiveFragmentBinding.layoutLoginGuide get() = overlayLayout
/**
 * seatPanel is the sub-option sheet. hideSubOptions reaches its rootLayout directly, which is the
 * same view as clSubOptions.
 */
private val LiveFragmentBinding.layoutSubOptions get() = seatPanel
private val LiveFragmentBinding.lottieGift get() = giftAnimation
private val LiveFragmentBinding.memberList get() = fanTopLayout
private val LiveFragmentBinding.sleepIcon get() = eventIcon
/**
 * Holds the chosen donation amount as text. The send button parses it with 0 as fallback, and the
 * donation dialog falls back to 50 when it is not a number.
 */
private val LiveFragmentBinding.spoonCount get() = subtitleText
private val LiveFragmentBinding.tvNewComment get() = timeText
private val LiveFragmentBinding.vDonationMsgSample get() = liveFooter
private val LiveFragmentBinding.youtubePlayerView get() = videoPlayer
private val LiveBannerBinding.btnCallClose get() = ivClose
private val LiveBannerBinding.btnCallEffect get() = ivVoiceEffect
private val LiveBannerBinding.btnCallEnd get() = ivQuit
/**
 * Its isSelected flag is written only through setCallButtonState. A click passes the current flag
 * to setCallMute, and onEffectSelected refuses voice effects while it is false.
 */
private val LiveBannerBinding.btnCallVoice get() = ivMute
private val LiveBannerBinding.container get() = root
private val LiveBannerBinding.tvCallVoice get() = tvMute
private val ListWithButtonBinding.btnCallController get() = actionButton
private val ListWithButtonBinding.clSubOptions get() = rootLayout
private val ListWithButtonBinding.flItemStorageContainer get() = frameLayout
private val ListWithButtonBinding.recyclerLiveSubOption get() = recyclerView
private val ListWithButtonBinding.tvSubOptionTitle get() = emptyText
private val ProfileHeaderBinding.ivProfile get() = avatar
private val ProfileHeaderBinding.ivSubscribe get() = leftIcon
private val ProfileHeaderBinding.tvMessage get() = subtitleView
private val ProfileHeaderBinding.tvNickname get() = titleView

/** The donation sample marks a message that will not be read out. */
private fun ProfileHeaderBinding.setTtsMuted(muted: Boolean) {
    rightIcon.isVisible = muted
}

private fun FanTopLayout.getUserBadge(userId: Int) = indexOfUser(userId)
private fun ActionGuideView.setGuideState(position: Int, isShow: Boolean) = startGuideTimer(position, isShow)
/**
 * Progress becomes a countdown of what is left: progress 30 of max 100 calls startCountdown(100,
 * 70).
 */
private fun LikeProgressView.updateProgress(progress: Int, max: Int) = startCountdown(max, max - progress)
private fun PlayerView.initialize(isSpecialHost: Boolean, onShowPlayerView: (Boolean) -> Unit) =
    setup(isSpecialHost, onShowPlayerView)
private fun PlayerView.syncState(playerState: YoutubePlayerState, visible: Boolean) = updatePlayerState(playerState, visible)

private fun ConfirmDialog4.setMessageTextSize() = setButtonTextSize()
private fun ConfirmDialog4.setLineSpacing(add: Float) = setMessageLineSpacing(add)
private fun ConfirmDialog4.setButtonTextColors() = setButtonColors()

/** A dialog made without isCancelOn shows OK alone already. */
private fun ConfirmDialog4.hideCancelButton() = Unit
private fun SleepTimerDialog.getSelectedTime() = getSelectedMinutes()
private fun SleepTimerDialog.setOnConfirmClickListener(action: () -> Unit) = setOnConfirmListener { action() }
/**
 * A null message is dropped without being stored.
 */
private fun ChatManager.saveMessage(message: LiveChatMessage?) {
    if (message != null) insertMessage(message)
}
/**
 * A null message is dropped without being shown.
 */
private fun LiveChatView.addMessage(message: LiveChatMessage?) {
    if (message != null) onMessageAdded(message)
}
private fun LiveChatView.refreshFollow() = refreshMessages()
/**
 * Replaces any listener set before, so only the latest registration fires.
 */
private fun LiveChatAdapter.setOnFanRecommendClickListener(action: () -> Unit) {
    onActionListener = action
}

/**
 * Calls getLiveInfo on every read, so each presenter.live below sees the presenter's current item
 * rather than a snapshot.
 */
private val LivePlayView.live get() = getLiveInfo()
private val LivePlayView.isMuted get() = isMuted()
private fun LivePlayView.getShareLabel() = getRoomTitle()
private val LiveItem.isClosed get() = isClosed()
private val LiveItem.isFanLive get() = isFanLive()
private val LiveItem.isSubscriptionLive get() = isSubscriptionLive()
private fun ChatEffectViewModel.getChatEffect() = buildEffectList()
private val ChatEffectViewModel.liveItemField get() = profileBadge
/**
 * Hands the manager ids and store items on to applyEffectList unchanged; a null id list is passed
 * through as null.
 */
private fun ChatEffectViewModel.updateItems(managerIds: List<Int>?, items: List<LiveItemField>) =
    applyEffectList(managerIds, items)

private fun AppSettings.isYoutubeEnabled() = isYoutubeMode
private fun AppSettings.isDonationTtsEnabled() = isEnableDonationTts
private fun AppLogTracker.log(event: LogEvent, params: LogParams) = logEvent(event, params)

/**
 * The presenter talks back through the LiveRoomView overrides. The collaborators passed to the
 * presenter (rxEventBus, player, use cases, settings) are members of LiveSettingsFragmentHiltBase.
 */
class LiveSubscribeFragment : LiveSettingsFragmentHiltBase(), LiveRoomView {
    // The chat effect list and the user's badge come from here when a chat message is sent.
    private val chatEffectViewModel: ChatEffectViewModel by activityViewModels()

    // Declared with the same ViewModel class as chatEffectViewModel, so activityViewModels returns
    // the one activity-scoped instance for both.
    private val stickerViewModel: ChatEffectViewModel by activityViewModels()

    /**
     * Marker
     */
    private var isPlayerVisible = false

    /**
     * OBJECT
     */
    private var cachedDialog: CloseBroadcastDialog? = null

    // Assigned at the top of onViewCreated. Any read before that throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: LivePlayView
    // Built on first use, which is setupSubOptions during onViewCreated. Selecting an effect goes
    // to onEffectSelected.
    private val voiceEffectAdapter by lazy { VoiceEffectAdapter(onEffectSelected = ::onEffectSelected) }
    // Cancelled in onPause when running.
    private val animatorSet = AnimatorSet()

    /**
     * Thread
     */
    private val ioScheduler = Schedulers.io()

    /**
     * Subscription
     */
    private val disposables = CompositeDisposable()

    /**
     * Dialog & Popup
     */
    private val unmuteGuideDialog by lazy {
        // Built on first access: showUnmuteGuide, or the isShowing check in leaveLiveRoom.
        // Confirm, the cancel button and back all end by reopening the call controls. Only confirm
        // changes the mute state.
        ConfirmDialog4(requireContext(), null, getString(R.string.call_u_unmute_guide), true).apply {
            setMessageTextSize()
            setLineSpacing(0.0f)
            setButtonTextColors()
            setCanceledOnTouchOutside(false)
            setConfirmAction {
                dismiss()
                // Passes false to setCallMute for the listener's own id.
                subscribePresenter.setCallMute(authManager.getUserId(), false)
                setCallControlVisible(true)
            }
            // Declining leaves the mute as it is and resets the voice button to the unmute label,
            // unselected.
            setCancelAction {
                dismiss()
                setCallButtonState(R.string.common_unmute, false)
                setCallControlVisible(true)
            }
            // Back or outside cancel takes the same path as the cancel button, so the voice button
            // state matches either way.
            setOnCancelListener {
                dismiss()
                setCallButtonState(R.string.common_unmute, false)
                setCallControlVisible(true)
            }
        }
    }

    // Built on first access. Participate accepts the invite with the current number of user slots;
    // Skip rejects it.
    private val inviteGuestDialog by lazy {
        ConfirmDialog4(
            requireContext(),
            null,
            getString(R.string.live_call_invite_guest),
            true,
            getString(R.string.common_participate),
            getString(R.string.common_skip),
        ).apply {
            setMessageTextSize()
            setButtonTextColors()
            setCanceledOnTouchOutside(false)
            setConfirmAction {
                dismiss()
                // When needsRecordPermission reports true, the invite is rejected instead of
                // accepted.
                if (!LiveStarter.needsRecordPermission(requireActivity())) {
                    subscribePresenter.acceptInvite(liveCallUsers.size)
                } else {
                    subscribePresenter.rejectInvite()
                }
            }
            setCancelAction {
                dismiss()
                subscribePresenter.rejectInvite()
            }
        }
    }

    // An unchecked cast of presenter; every subscribe-only call goes through it and throws
    // ClassCastException if presenter is of another type.
    private val subscribePresenter: LiveSubscribePlayView
        get() = presenter as LiveSubscribePlayView

    // Recomputed on each read from the live's manager check against LoginManager's user id.
    private val isManager: Boolean
        get() = presenter.live.isManager(LoginManager.getUserId())

    // Missing arguments or a missing key both give false.
    private val shouldResumeLive: Boolean
        get() = arguments?.getBoolean("resume_live", false) ?: false

    // Formats the minutes template with a fixed value of 1.
    private val listenElapsedText: String
        get() = String.format(getString(R.string.pass_time_min2), 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen adds no options menu items.
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before super.onViewCreated and before any call below, since they all read
        // presenter.
        presenter = LiveSubscribePresenter(
            view = this,
            rxEventBus = rxEventBus,
            player = player,
            followUsecase = followUsecase,
            sendDonationMessage = sendDonationMessage,
            spoonServerRepo = spoonServerRepo,
            hasLatestStickers = hasLatestStickers,
            getSticker = getSticker,
            getRewardSticker = getRewardSticker,
            updateLatestStickers = updateLatestStickers,
            liveUsecase = liveUsecase,
            quickMessageUseCase = quickMessageUseCase,
            chatMgr = chatMgr,
            commonSettings = commonSettings,
            spoonSettings = spoonSettings,
            authManager = authManager,
            urlManager = urlManager,
            rxSchedulers = rxSchedulers,
            sLogTracker = sLogTracker,
            local = local,
            getSpoon = getSpoon,
            getLive = getLive,
            getShareLink = getShareLink,
            freezeLive = freezeLive,
            banChat = banChat,
            leaveRoom = leaveRoom,
            sendChat = sendChat,
            getRanks = getRanks,
            sendYoutube = sendYoutube,
            refreshChatToken = refreshChatToken,
        )

        // Base setup runs only once presenter exists.
        super.onViewCreated(view, savedInstanceState)
        "[LiveSubscribeFragment] [onViewCreated] isResumeLive : $shouldResumeLive"
        // The resume flag reaches the presenter before the sub-options and call buttons are wired.
        subscribePresenter.setResumeLive(shouldResumeLive)
        // Loads the voice effects into the adapter and wires the sub-option sheet buttons.
        setupSubOptions()
        // Wires the call request, call control and voice effect buttons.
        onLiveStateReset()

        // A call in progress takes precedence: the unstable-stream message shows only when no call
        // is running and streamStatus is "STOP".
        if (presenter.live.isCalling) {
            showDialogText(true, R.string.live_bj_is_calling)
        } else if (presenter.live.streamStatus == "STOP") {
            showDialogText(true, R.string.live_broadcast_is_unstable)
        }

        // gift message lottie animation initialise
        with(binding) {
            giftLottieGroup.isVisible = true
            countText.text = String.format(
                getString(R.string.live_listening_time_elapsed),
                listenElapsedText,
            )

            // Only tints the dim overlay, and only while attached to an activity.
            setupRecordingBar()

            // Tapping the gift animation opens gifts and closes the more menu.
            lottieGift.setOnClickListener {
                onGiftClick()
                hideMoreMenu()
            }
            btnStaffMessage.setOnClickListener {
                showStaffMessage()
            }
            memberList.setOnMemberListClickListener {
                hideAllLayers()
                showMemberSheet()
            }
            // The YouTube button stays hidden. The player view is set up only when the setting is
            // on, not as special host, and reports its visibility through showYoutubeView.
            btnYoutube.isGone = true

            if (liveSettings.isYoutubeEnabled()) {
                youtubePlayerView.initialize(false, ::showYoutubeView)
            }
        }

        binding.btnShare.apply {
            // Reads the item from the fragment arguments rather than the presenter. Fan and
            // subscription lives get no share button.
            isVisible = !liveItem.isFanLive && !liveItem.isSubscriptionLive
            setOnClickListener {
                // Three analytics events precede the share sheet. The author id falls back to -1
                // when the live has no author.
                AnalyticsManager.logEvent(
                    "share",
                    mapOf(
                        "contents" to "live",
                        "recording_id" to presenter.live.id,
                        "author_id" to (presenter.live.author?.id ?: -1),
                        "user_id" to authManager.getUserId(),
                    ),
                    AnalyticsTarget.APPSFLYER,
                )
                AnalyticsManager.logEvent("Share", "Live", presenter.getShareLabel())
                AnalyticsManager.trackFacebookShare(presenter.live.id, "Live")
                showShareSheet()
            }
        }

        binding.likeProgress.apply {
            // The like progress is hidden in voice calls. A heart tap forwards its value to
            // setGiftEnabled.
            isGone = isVoiceCall
            setOnClickHeartListener { subscribePresenter.setGiftEnabled(it) }
        }

        // Guide taps are ignored while the presenter reports the live muted.
        binding.guideView.setOnClickGuideListener { position ->
            if (!presenter.isMuted) subscribePresenter.setGiftPosition(position)
        }

        // The gift panel starts visible only when the live is being resumed.
        subscribePresenter.setGiftPanelVisible(shouldResumeLive)
    }

    override fun onDestroy() {
        // Playback and the presenter are released here only when LiveCall reports the user is in
        // the call.
        if (LiveCall.isCallingMe()) {
            releaseLive()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Effect playback and subscriptions are released before the base class tears the view
        // down.
        LiveEffectPlayer.release()

        /**
         * RxJava
         */
        disposables.clear()

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // May prompt to end a call still running, then marks the player visible.
        onResumeCheck()
        isPlayerVisible = true
        if (binding.youtubePlayerView.visibility == View.VISIBLE) {
            // A visible YouTube player is re-synced with a play state and seekTo -1.0f.
            onPlayerStateSynced(YoutubePlayerState("play", seekTo = -1.0f))
        }
    }

    override fun onPause() {
        super.onPause()
        isPlayerVisible = false

        // Any running animation stops while the screen is not in front.
        if (animatorSet.isRunning) {
            animatorSet.cancel()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the store dialog relayout for the new configuration.
        StoreDialogManager.onConfigurationChanged(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only an OK result whose purchase type extra is LIVE_DONATION refreshes the wallet
            // label. Other results for this code return without reaching super.
            5692 -> {
                if (resultCode != Activity.RESULT_OK || data?.getSerializableExtra("KEY_PURCHASE_TYPE") != PurchaseType.LIVE_DONATION)
                    return
                binding.donationSpoonCount.text = getString(
                    R.string.common_stored_spoon_count,
                    subscribePresenter.getSpoonCount(),
                )
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * PLAYER CALLBACK
     */
    override fun onStatusChanged(isInSleepMode: Boolean, status: Int) {
        // Ignored once the screen is inactive. Sleep mode leaves the room with the finish popup.
        // Otherwise status 3 or more shows the play error popup, status 2 or less only a network
        // toast, and playback stops. Both branches end in attachPlayer.
        if (!isActive) return
        if (isInSleepMode) {
            leaveLiveRoom()
        } else {
            if (status > 2) {
                LivePopup.show(activity, LivePopupMode.SUBSCRIBE_PLAY_ERROR)
            } else {
                toast(R.string.live_disconnect_network)
            }
            onPlayerStopped()
        }

        subscribePresenter.attachPlayer(activity)
    }

    override fun onLiveEvent(event: LiveEventData) {
        if (!isActive) return
        // Only an event about the current user that carries a live with a non-empty welcome
        // message produces anything.
        if (isMe(event.author) && event.live != null) {
            val welcome = event.live?.welcomeMessage
            if (welcome.isNullOrEmpty()) return
            var welcomeMessage =
                String.format(getString(R.string.live_welcome_user), LoginManager.getUser().nickname)
            // The message reads as the greeting with the user's nickname, a newline, then the
            // host's welcome text.
            welcomeMessage += "\n$welcome"
            val chatMsg = presenter.createGreetingMessage(welcomeMessage, event, presenter.live)
            // Shown in the chat and stored with the chat manager; a null message from the
            // presenter is skipped by both.
            binding.chatView.addMessage(chatMsg)
            chatMgr.saveMessage(chatMsg)
        }
    }

    override fun showLoading() {
        val context = this.context
        // The gray fill is applied only while the fragment has a context.
        if (context != null) {
            binding.crownIcon.setBackgroundColor(ResourceUtil.getColor(context, R.color.gray30))
        }
        val url = presenter.live.imageUrl
        // A live image loads as the background. With no image the crown view is cleared, leaving
        // only the gray fill.
        if (!url.isNullOrEmpty()) {
            updateBackground(url)
        } else {
            binding.crownIcon.setImageDrawable(null)
        }
    }

    override fun onOptionSelected(option: LiveMoreMenuOption) {
        // The base class handles the option first. Here SLEEP_MODE and REPORT always act,
        // CLOSE_LIVE only in a voice call.
        super.onOptionSelected(option)
        when (option) {
            LiveMoreMenuOption.SLEEP_MODE ->
                showSleepTimer()
            LiveMoreMenuOption.REPORT ->
                showReport()
            LiveMoreMenuOption.CLOSE_LIVE ->
                if (isVoiceCall) showCloseDialog()
            else -> {}
        }
    }

    override fun hideLoginOverlay() {
        // Re-enables the comment button and hides the guide and dim overlay that showLoginOverlay
        // put up.
        binding.run {
            tvNewComment.isGone = true
            btnNewComment.isEnabled = true
            layoutLoginGuide.visibility = View.GONE
            gradientView.visibility = View.INVISIBLE
        }
    }

    override fun showLoginOverlay() {
        with(binding) {
            tvNewComment.isGone = true
            // Commenting is disabled until login. The guide shows at full alpha with no fade.
            btnNewComment.isEnabled = false
            gradientView.visibility = View.VISIBLE
            layoutLoginGuide.apply {
                visibility = View.VISIBLE
                alpha = 1.0f
            }
            btnLogin.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    LoginManager.setLoginFromLive(true)
                    LoginManager.showLogin(activity)
                }
            }
            countText.visibility = View.INVISIBLE
        }
        // Takes focus off the chat input while logged out.
        clearChatFocus()
    }

    override fun showLoginGuide() {
        with(binding) {
            tvNewComment.isGone = true
            gradientView.visibility = View.VISIBLE
            layoutLoginGuide.visibility = View.VISIBLE
            // Fades in over 500 ms after a 500 ms delay. 2000 ms after that the login button
            // bounces and the count text shows for 5500 ms, so the bounce starts about 3000 ms
            // after the call.
            ViewCompat.animate(layoutLoginGuide).alpha(1.0f).setDuration(500L).setStartDelay(500L).withEndAction {
                DelayUtil.runDelayed(2000L) {
                    // The delayed step is skipped once the activity is finishing.
                    if (!ActivityUtil.isFinishing(activity)) {
                        ViewAnimationUtil.bounce(btnLogin)
                        ViewAnimationUtil.showFor(countText, View.INVISIBLE, 5500L)
                    }
                }
            }
            btnLogin.setOnClickListener {
                LoginManager.setLoginFromLive(true)
                LoginManager.showLogin(activity)
            }
        }
    }

    private fun onBlockCompleted() {
    }

    private fun logBlockError(e: Throwable) {
        // An EmptyResultSetException from the block insert is not logged; every other error is.
        if (e !is EmptyResultSetException) {
            Log.e("[SPOON_DB]", "[db] block - addLiveBlock failed: ${e.message}", e)
        }
    }

    override fun initLiveView(live: LiveItem) {
        super.initLiveView(live)

        with(binding) {
            // The chat adapter's fan recommendation action opens recommendations tagged
            // FAN_RECOMMENDATION.
            chatView.adapter.setOnFanRecommendClickListener {
                subscribePresenter.showFanRecommendation(TrackLocation.FAN_RECOMMENDATION)
            }
            // Listeners get no host controls or host option button.
            layoutHostControls.isGone = true
            btnHostOption.isGone = true
            subscribePresenter.initDonation()

            btnSendTextReply.setOnSingleClickListener {
                // Donation mode sends the parsed amount (0 if unparsable), the message and the TTS
                // mute flag. Otherwise the text goes out as chat.
                if (btnDonationMsg.isSelected) {
                    subscribePresenter.sendDonation(
                        NumberUtil.parseInt(spoonCount.text.toString(), 0),
                        etSendTextReplyMessage.text.toString(),
                        btnDonationTtsMute.isSelected,
                    )
                } else {
                    // The badge is the user's index in the member list, from indexOfUser.
                    subscribePresenter.sendChatWithEffect(
                        etSendTextReplyMessage.text.toString(),
                        chatEffectViewModel.getChatEffect(),
                        memberList.getUserBadge(authManager.getUserId()),
                    )
                }
            }
            btnCloseEffect.setOnClickListener {
                hideVoiceEffects()
            }

            // TTS mute is only offered when donation TTS is enabled
            if (liveSettings.isDonationTtsEnabled()) {
                // With TTS off, the mute flag is forced on and hidden, so donations are sent as
                // muted.
                btnDonationTtsMute.isSelected = false
                btnDonationTtsMute.isVisible = true
            } else {
                btnDonationTtsMute.isSelected = true
                btnDonationTtsMute.isGone = true
            }
            // The sample preview starts in step with the mute flag.
            vDonationMsgSample.setTtsMuted(btnDonationTtsMute.isSelected)

            // Toggling the mute updates both the sample's mute icon and its sample text.
            btnDonationTtsMute.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                vDonationMsgSample.setTtsMuted(view.isSelected)
                vDonationMsgSample.tvMessage.text = getString(
                    if (view.isSelected) R.string.donation_message_sample_text_for_mute
                    else R.string.donation_message_sample_text,
                )
            }

            // Leaves the sticker layer first. Entering donation mode fills the sample with the
            // user's profile, shows the wallet, clears the text and caps it at 20 characters;
            // leaving restores the chat hint and the 100-character cap.
            btnDonationMsg.setOnClickListener { view ->
                hideStickerLayer()
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    // With no current user the sample keeps whatever profile it showed before.
                    authManager.me()?.let { author ->
                        vDonationMsgSample.ivProfile.setLoadUrl(author.profileUrl)
                        vDonationMsgSample.tvNickname.text = author.nickname ?: ""
                    }
                    vDonationMsgSample.tvMessage.text = getString(
                        if (btnDonationTtsMute.isSelected) R.string.donation_message_sample_text_for_mute
                        else R.string.donation_message_sample_text,
                    )
                    // The subscription icon shows only when the profile badge field exists and has
                    // a non-zero amount.
                    val field = stickerViewModel.liveItemField.value as LiveItemField?
                    vDonationMsgSample.ivSubscribe.isVisible = field != null && field.amount != 0
                    donationSpoonCount.text = getString(
                        R.string.common_stored_spoon_count,
                        subscribePresenter.getSpoonCount(),
                    )
                    etSendTextReplyMessage.text?.clear()
                    clDonationPreview.isVisible = true
                    etSendTextReplyMessage.hint = getString(R.string.donation_message_textfield_placeholder)
                    etSendTextReplyMessage.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                } else {
                    etSendTextReplyMessage.text?.clear()
                    clDonationPreview.isGone = true
                    etSendTextReplyMessage.hint = getString(R.string.cast_input_text_guide)
                    etSendTextReplyMessage.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
                }
            }

            // Registered under the same key the donation dialog is shown with. An amount above the
            // wallet opens the donation purchase: wallet 40 and amount 50 go to the store.
            // Otherwise the amount is written back and the keyboard returns after 300 ms.
            childFragmentManager.setFragmentResultListener(
                "[DonationDialog]",
                this@LiveSubscribeFragment,
            ) { _, bundle ->
                val updatedSpoon = bundle.getLong("key_updated_spoon")
                if (updatedSpoon > subscribePresenter.getSpoonCount()) {
                    StoreLauncher.startPurchase(requireActivity(), "Live Detail View", PurchaseType.LIVE_DONATION)
                } else {
                    spoonCount.text = updatedSpoon.toString()
                    activity?.showKeyboard(binding.etSendTextReplyMessage, delay = 300L)
                }
            }

            btnDonationSpoon.setOnClickListener {
                activity?.hideKeyboard(binding.etSendTextReplyMessage)
                // The dialog starts from the current amount, or 50 when the field is empty or not
                // a number.
                DonationDialog.newInstance(
                    spoonCount.text.toString().trim().toLongOrNull() ?: 50L,
                    subscribePresenter.getSpoonCount(),
                ) {
                    activity?.showKeyboard(binding.etSendTextReplyMessage, delay = 300L)
                }.show(childFragmentManager, "[DonationDialog]")
            }
        }

        // Limits the slots to one, refreshes managers only when the live lists manager ids, then
        // shows the gift button.
        setSlotCount(1)
        refreshManagerState(live.managerIds)
        showGiftButton()
    }

    override fun onFollowResult(author: Author) {
        if (!isActive) return
        // The follow is logged, the chat redrawn so follow states update, and a toast names the
        // followed author.
        AnalyticsManager.trackGaEvent("Social", "Follow", "Live Chatting")
        binding.chatView.refreshFollow()
        toast(String.format(getString(R.string.result_follow), author.nickname))
    }

    override fun onSlotMessageRequested(message: String) {
        sendMessage(message)
    }

    // Returns whatever showSendToStaffDialog returns, which is Unit.
    override fun onStaffMessageRequested(message: String): Any = showSendToStaffDialog(message)

    override fun onPlayerStateSynced(playerState: YoutubePlayerState, isMute: Boolean) {
        // Ignored for logged-out users. Otherwise the player update is posted to the main thread.
        if (!authManager.isLoggedIn()) return
        ThreadUtil.runOnMain {
            binding.youtubePlayerView.syncState(playerState, isMute)
        }
    }

    override fun onNoticeShown(timeStr: String) {
        binding.countdownText.text = timeStr
    }

    override fun onRemainingTime(time: Long) {
        if (!isActive) return
        // time counts seconds. Below 1 only the icon changes and the countdown text keeps its last
        // value. Below 60 the text shows seconds. From 60 on it shows minutes and seconds, so 125
        // gives 2 and 5.
        when {
            time < 1L -> binding.apply {
                sleepIcon.setImageResource(R.drawable.main_cast_top_time_ic)
            }
            time < 60L -> binding.apply {
                sleepIcon.setImageResource(R.drawable.main_cast_top_sleep_ic)
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                countdownText.text =
                    String.format(Locale.ENGLISH, getString(R.string.time_remain_sec), time)
            }
            else -> binding.apply {
                val m = time / 60
                val s = time % 60

                sleepIcon.setImageResource(R.drawable.main_cast_top_sleep_ic)
                countdownText.text = String.format(
                    Locale.ENGLISH,
                    getString(R.string.time_remain_min),
                    m,
                    s,
                )
            }
        }
    }

    override fun showEventToast(event: LiveEventData) {
        super.showEventToast(event)
        // After the base toast, the store items are pushed to the view model again from the
        // current live.
        updateVoiceEffectList()
    }

    override fun onSendSpoonResult(isSuccess: Boolean, spoonType: Int) {
        if (!isActive) return
        // Only a failure is reported to the user.
        if (!isSuccess) {
            toast(R.string.result_send_gift_fail_msg)
        }
    }

    override fun showLiveFinishPopup(mode: LivePopupMode, liveId: Long, status: ServerStatus?) {
        // The popup names the current live's author, passes the server status through and offers
        // no retry.
        presenter.live.also {
            LivePopup.show(activity, mode, it.author, status = status, isShowRetry = false)
        }
    }

    /** The listener's own live_block: the DJ or a manager walked them out of the live. */
    override fun onMyEvent(event: LiveEventData) = onBlockSuccess(event)

    override fun onBlockSuccess(event: LiveEventData) {
        // Does nothing once detached from the activity.
        if (activity == null) return
        val liveItem = presenter.live

        // A null stream name is stored as an empty string.
        val block = BlockLive(liveId = liveItem.id, streamName = liveItem.streamName ?: "", title = liveItem.title)
        // The block is recorded in the local database on the IO scheduler. The subscription is
        // cleared with the view.
        blockDao.insert(block).subscribeOn(ioScheduler)
            .subscribe({ onBlockCompleted() }, ::logBlockError).addTo(disposables)

        // Playback stops and the presenter leaves before the blocked popup shows.
        PlayServiceBinder.getService()?.stopPlayer()
        subscribePresenter.leaveLive()
        showBlockedPopup(liveItem.author)
    }

    override fun showMailboxButton(publish: Boolean?, totalCount: Int) {
        super.showMailboxButton(publish, totalCount)
        // After the base setup, the write and public icons show while the list and close icons are
        // hidden.
        with(binding) {
            ivMailboxWrite.isVisible = true
            clMailboxList.isGone = true
            ivMailboxPublic.isVisible = true
            ivMailboxClose.isGone = true
        }
    }

    override fun showMailboxTools(mailbox: MailBox) {
        super.showMailboxTools(mailbox)
        // The view's tag keeps the last story sent, so reopening the writer passes it back in. A
        // tag of another type reads as null.
        binding.ivMailboxWrite.setOnClickListener { view ->
            val activity = activity ?: return@setOnClickListener
            if (authManager.isLoggedIn()) {
                MailboxWriteDialog.show(this, activity, mailbox, view.tag as? MailBoxStory)
                    ?.setOnSendListener { story ->
                        view.tag = story
                        toast(getString(R.string.live_mailbox_send_toast))
                    }
            } else {
                // Logged-out users are sent to login instead.
                LoginManager.showLogin(activity)
            }
        }
    }

    override fun onCallStatusChanged(isCalling: Boolean) {
        // The call control button and the call request button swap visibility.
        binding.ibLiveCallControl.isVisible = isCalling
        binding.ibLiveCall.isGone = isCalling
    }

    override fun onCallStateChanged(type: String) {
        // Only "STATE_TIME_OUT" maps to the timeout popup; any other type shows the server error
        // popup.
        if (type == "STATE_TIME_OUT") {
            showEndDialog(LivePopupMode.SUBSCRIBE_CHAT_STATE_TIMEOUT)
        } else {
            showEndDialog(LivePopupMode.SUBSCRIBE_CHAT_SERVER_ERROR)
        }
    }

    override fun onChatStateChanged(state: Int) {
        // Only state 2 ends the screen; other states are ignored.
        if (state == 2) {
            showEndDialog(LivePopupMode.SUBSCRIBE_CHAT_STATE_TIMEOUT)
        }
    }

    override fun onLiveLeaveRequested() {
        // Releases playback and the presenter, then closes the hosting activity.
        releaseLive()
        activity?.finish()
    }

    override fun onEndClicked() {
        binding.chatView.alpha = 1f
    }

    override fun onLiveFinished(popupMode: LivePopupMode) {
        showEndDialog(LivePopupMode.SUBSCRIBE_FINISH)
    }

    override fun showEndDialog(mode: LivePopupMode) {
        // Ignored when inactive. Vote dialogs and layers close first, so the end popup is not left
        // beneath them.
        if (!isActive) return
        dismissDialogs()
        hideAllLayers()
        LivePopup.show(activity, mode, presenter.live.author)
    }

    override fun onTopBarShown() {
        binding.ivStar.isGone = true
    }

    override fun updateFreeze(shouldFreeze: Boolean) {
        // The like progress follows the freeze in every mode. The other controls change only
        // outside voice calls.
        binding.likeProgress.setFreeze(shouldFreeze)
        if (!isVoiceCall) {
            hideVoiceEffects()
            binding.apply {
                lottieGift.isEnabled = !shouldFreeze
                startButton.isEnabled = !shouldFreeze
                // An open input is hidden along with its keyboard when the live freezes.
                if (shouldFreeze && inputLayout.isShown) {
                    inputLayout.isInvisible = true
                    ActivityUtil.hideSoftInput(activity, etSendTextReplyMessage)
                }
            }
        }
        // The base class applies the freeze last.
        super.updateFreeze(shouldFreeze)
    }

    override fun onLiveStatusUpdated(live: LiveItem) {
        if (!isActive) return
        // Counts are shown compacted. The like view also gets the raw count.
        setMemberCountText(CountFormat.formatCompact(live.memberCount))
        showLikeCount(CountFormat.formatCompact(live.likeCount), live.likeCount)

        setLiveStatus(live.isMute, isCall = live.isCall)

        // Freeze is reapplied on each status update, so unfreezing re-enables the gift and start
        // buttons.
        updateFreeze(live.isFreeze)

        // Manager ids reach the base class and the chat adapter.
        updateManagers(live.managerIds)
        updateManagerList(live.managerIds)
        updateFanList(live.topFans)
        showTitleOf(live)
        onLiveTitle(live.title)
        // Reloads the background for the possibly changed image.
        showLoading()
    }

    override fun onLiveClosed() {
        if (!isActive) return
        // Shows the network-error finish popup, stops playback and re-attaches the player.
        LivePopup.show(activity, LivePopupMode.SUBSCRIBE_FINISH_PUBLIC_NETWORK_ERROR, presenter.live.author)
        onPlayerStopped()
        subscribePresenter.attachPlayer(activity)
    }

    override fun onLiveNotFound() {
        LivePopup.show(activity, LivePopupMode.LIVE_NOT_FOUND)
    }

    override fun onGiftPurchase(purchaseType: PurchaseType) {
        hideVoiceEffects()
        // The store opens only while attached to an activity.
        activity?.let {
            StoreLauncher.startPurchase(it, "Live Detail View", purchaseType)
        }
    }

    fun releaseLive() {
        // Order: stopping playback also clears chat messages, then the player is cleared and
        // re-attached, and the presenter is released last.
        onPlayerStopped()
        releasePlayer()
        subscribePresenter.attachPlayer(activity)
        subscribePresenter.release()
    }

    override fun onSpoonCountUpdated(wallet: SpoonWallet?) {
        // A null wallet leaves the label as it was; a negative count empties it.
        if (wallet != null) {
            binding.donationSpoonCount.text =
                if (wallet.spoonCount >= 0) getString(R.string.common_stored_spoon_count, wallet.spoonCount) else ""
        }
    }

    protected open fun showGiftButton() {
        val lottieGift = binding.lottieGift
        lottieGift.isVisible = true
        // In a voice call the gift view becomes a static icon the height of the bottom buttons,
        // centered on the player layout.
        if (isVoiceCall) {
            // show gift icon
            with(lottieGift) {
                setImageResource(
                    R.drawable.main_gift_ic,
                )
                setBackgroundResource(
                    R.drawable.com_btn_oval_eternal_white_gray3_bg_selector,
                )
                val context = context
                if (context != null) {
                    (layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                        width = ResourceUtil.getDimen(context, R.dimen.live_bottom_btn_height)
                        height = ResourceUtil.getDimen(context, R.dimen.live_bottom_btn_height)
                        topToTop = binding.playerLayout.id
                        bottomToBottom = binding.playerLayout.id
                        bottomMargin = 0
                        topMargin = 0
                    }
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    requestLayout()
                }
            }
        }
        // The animation itself runs only outside voice calls.
        showGiftAnimationIcon(binding.lottieGift)
    }

    override fun onLiveStateReset() {
        super.onLiveStateReset()

        with(binding) {

            ibLiveCall.setOnClickListener {
                // While a request is pending a click cancels it with a toast. Otherwise it
                // requests a call unless needsRecordPermission reports true.
                if (ibLiveCall.isSelected) {
                    subscribePresenter.cancelCallRequest(authManager.getUserId())
                    showToast(R.string.call_u_msg_cancel_request)
                } else if (!LiveStarter.needsRecordPermission(requireActivity())) {
                    subscribePresenter.requestCall()
                }
            }
            ibLiveCallControl.setOnClickListener {
                // Reopens the call control panel.
                setCallControlVisible(true)
            }

            with(layoutLiveCallController) {
                btnCallClose.setOnClickListener {
                    setCallControlVisible(false)
                }

                container.setOnClickListener {
                    setCallControlVisible(false)
                }

                btnCallEnd.setOnClickListener {
                    showCallEndDialog(
                        authManager.getUserId().toString(),
                        getString(R.string.call_u_end_q),
                    )
                }

                btnCallVoice.setOnClickListener {
                    // The current selected state of the voice button is what the presenter
                    // receives.
                    subscribePresenter.setCallMute(authManager.getUserId(), btnCallVoice.isSelected)
                }

                btnCallEffect.setOnClickListener {
                    // Closes the call panel and opens the sub-option sheet with the voice effect
                    // list, sliding up.
                    setCallControlVisible(false)
                    with(binding.layoutSubOptions) {
                        flItemStorageContainer.isGone = true
                        clSubOptions.isSelected = true
                        recyclerLiveSubOption.isVisible = true
                        recyclerLiveSubOption.adapter = voiceEffectAdapter
                        tvSubOptionTitle.setText(R.string.live_voice_effect)
                        clSubOptions.startAnimation(loadViewAnimation(R.animator.slide_up, clSubOptions))
                    }
                }
            }
        }
    }

    override fun onResumeCheck() {
        super.onResumeCheck()
        // A visible call control means the call is still running on resume, so the user is asked
        // whether to end it.
        if (binding.ibLiveCallControl.isVisible) {
            showCallEndDialog(
                authManager.getUserId().toString(),
                getString(R.string.call_u_end_q_bottom_play),
            )
        }
    }

    override fun onLiveChangedFlag(live: LiveItem) {
        if (!isActive) return
        // Rebuilds the activity's options menu for the changed live flags.
        activity?.invalidateOptionsMenu()
    }

    override fun onSlotsChanged() {
        // Slot changes redraw the gift button.
        showGiftPanel()
    }

    override fun showGiftPanel() = showGiftButton()

    override fun onCallStartRequested() {
        if (!isActive) return
        // The call starts only while attached to an activity.
        activity?.let {
            subscribePresenter.startCall(it)
        }
    }

    override fun showInviteGuestDialog() {
        // Guards against showing the same dialog twice.
        if (!inviteGuestDialog.isShowing) {
            inviteGuestDialog.show()
        }
    }

    override fun showUnmuteGuide(isShow: Boolean) {
        if (isShow) {
            unmuteGuideDialog.show()
        } else {
            unmuteGuideDialog.dismiss()
        }
    }

    fun isCallRequested(): Boolean = binding.ibLiveCall.isSelected

    override fun resetChatInput() {
        // Returns the input to chat mode: keyboard hidden, 100-character cap, chat hint, empty
        // text and donation mode off.
        activity.hideKeyboard(binding.etSendTextReplyMessage)
        with(binding) {
            etSendTextReplyMessage.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
            etSendTextReplyMessage.hint = getString(R.string.cast_input_text_guide)
            etSendTextReplyMessage.text?.clear()
            inputLayout.visibility = View.INVISIBLE
            layoutChatBottom.visibility = View.VISIBLE
            ivStar.visibility = View.GONE
            giftLottieGroup.visibility = View.VISIBLE
            clDonationPreview.isGone = true
            btnDonationMsg.isSelected = false
        }
    }

    fun onGiftRequested() {
        // Nothing happens while the activity is finishing.
        if (ActivityUtil.isFinishing(activity)) return
        openGiftStore()
    }

    override fun showBlockedPopup(author: Author?) {
        if (!isActive) return
        // The keyboard is hidden before the blocked popup shows.
        activity.hideKeyboard(binding.etSendTextReplyMessage)
        LivePopup.show(activity, LivePopupMode.SUBSCRIBE_BLOCK, author)
    }

    override fun onReconnectRequested() {
        if (!isActive) return
        // The service player stops at once. The reconnect runs 500 ms later, only if the screen is
        // still active.
        PlayServiceBinder.getService()?.stopPlayer()
        DelayUtil.runDelayed(500L) {
            if (isActive) {
                subscribePresenter.reconnect()
            }
        }
    }

    override fun showStickerDialog(live: LiveItem, sticker: Sticker) {
        hideAllLayers()
        // No dialog while detached from the activity.
        val activity = activity ?: return
        StickerSendDialog(activity, sticker as? CustomSticker, PurchaseType.LIVE) { selected, count ->
            val order = StickerOrder.from(selected ?: sticker)
            order.updateCount(count)
            subscribePresenter.sendSticker(order)
        }.show()
    }

    override fun showLiveEvent(event: LiveEventData) {
        if (ActivityUtil.isFinishing(activity)) return
        // Skipped while the activity is finishing. The event's live, when present, updates the
        // presenter.
        super.showLiveEvent(event)
        event.live?.let { subscribePresenter.updateLive(it) }
    }

    override fun onPlayerStopped() {
        super.onPlayerStopped()
        // Every playback stop also clears the chat messages.
        chatMgr.clearMessages()
    }

    fun showReport() {
        // A closed live cannot be reported. Logged-out users get login instead.
        if (presenter.live.isClosed) return
        if (authManager.isLoggedIn()) {
            liveReportViewModel.showReportPopup()
        } else {
            LoginManager.showLogin(activity)
        }
    }

    override fun setCallButtonState(textRes: Int, isSelected: Boolean) {
        // The label and the selected flag change together, and onEffectSelected reads that flag.
        with(binding.layoutLiveCallController) {
            tvCallVoice.setText(textRes)
            btnCallVoice.isSelected = isSelected
        }
    }

    override fun setCallRequested(isRequested: Boolean) {
        binding.ibLiveCall.isSelected = isRequested
    }

    override fun setCallControlVisible(visible: Boolean) {
        binding.layoutLiveCallController.container.isVisible = visible
    }

    override fun showUserProfile(user: Author) {
        // Only managers, or listeners in a voice call, open profiles.
        if (isManager || isVoiceCall) {
            super.showUserProfile(user)
        }
    }

    override fun clearChatInput() {
        binding.etSendTextReplyMessage.setText("")
    }

    open fun showSendToStaffDialog(message: String) {
        val context = context ?: return
        // Confirm sends the message unchanged as chat and closes the dialog. No context means no
        // dialog.
        val dialog = ConfirmDialog(context, getString(R.string.popup_check_spoon_team), message)
        dialog.setConfirmText(R.string.common_send)
        dialog.setConfirmAction {
            presenter.sendMessage(message)
            dialog.dismiss()
        }
        dialog.show()
    }

    /** The listener leaves the live through the activity's close path. */
    fun leaveLive() = subscribePresenter.leaveLive()

    // Forces a layout pass over the whole screen.
    fun refreshViews() = binding.root.requestLayout()

    /** Once the payment is certified the spoon store opens again. */
    fun onPaymentCertified() = onGiftPurchase(PurchaseType.LIVE)

    fun cancelMyCallRequest() {
        // Cancels the listener's own call request through the presenter.
        subscribePresenter.cancelCallRequest(authManager.getUserId())
    }

    // What LivePresenter asks of the listener's screen.
    /** The live was closed under the listener: playback and the presenter are released. */
    override fun showLiveFinish() = releaseLive()

    // Takes the same path as a reconnect request.
    override fun showRetry() = onReconnectRequested()

    override fun showLiveInfoPopup(endTrack: LivePopupMode?) {
        // A null mode shows nothing.
        if (endTrack != null) showEndDialog(endTrack)
    }

    override fun onCallStateChanged(call: Boolean, event: LiveEventData?) = onCallStatusChanged(call)

    override fun showGuide(text: String) = showPlayMessage(text)

    override fun showAuthor(author: Author) = showUserProfile(author)

    override fun showSlotLimit(limit: Int) = setSlotCount(limit)

    fun stopPlayerIfActive() {
        // Ignored when inactive.
        if (!isActive) return
        onPlayerStopped()
    }

    override fun onLiveRefreshed() {
        isActive
    }

    override fun showDonationButton(isShow: Boolean) {
        // Hiding the button while in donation mode first clicks it, so the input returns to chat
        // mode before the button goes.
        if (!isShow && binding.btnDonationMsg.isSelected) {
            binding.btnDonationMsg.performClick()
        }
        binding.btnDonationMsg.isVisible = isShow
    }

    override fun updateLikeProgress(progress: Int, max: Int) {
        // See updateProgress above for how progress becomes a countdown.
        binding.likeProgress.updateProgress(progress, max)
    }

    protected open fun hideOptionsLayer() {
        // Closes both the more menu and the sub-option sheet.
        hideMoreMenu()
        hideSubOptions()
    }

    override fun showGuide(position: Int, isShow: Boolean) {
        binding.guideView.setGuideState(position, isShow)
    }

    override fun showErrorAndFinish(msg: Int) {
        // Releases the live before the message shows. OK finishes the activity.
        releaseLive()
        MessageDialog2(requireContext(), message = getString(msg)).apply {
            hideCancelButton()
            setConfirmAction {
                activity?.finish()
            }
            show()
        }
    }

    override fun updateManagers(list: List<Int>?) {
        // The base class keeps the ids; the chat adapter gets them for its display.
        super.updateManagerIds(list)
        updateManagerList(list)
    }

    override fun showEventState(event: LiveEventData, isJoined: Boolean, isNotify: Boolean) {
        super.showEventState(event, isJoined, isNotify)
        // The event line is added to the chat only in a voice call or for managers.
        if (isVoiceCall || isManager) {
            binding.chatView.addMessage(presenter.createMessage(event, 9))
        }
    }

    override fun onStoreItemsUpdated(managerIds: List<Int>?, items: List<LiveItemField>) {
        // Hands the store items to the shared view model.
        stickerViewModel.updateItems(managerIds, items)
    }

    override fun onCloseClicked() {
        if (!isActive) return
        // Logs the close with the live type before leaving.
        appLogger.log(LogEvent.LIVE_LISTENER_CLOSE, LogParams().put("live_type", presenter.live.logType))
        onLiveLeaveRequested()
    }

    private fun onEffectSelected(effect: VoiceEffect) {
        // Effects are refused while the voice button is not selected.
        if (!binding.layoutLiveCallController.btnCallVoice.isSelected) {
            toast(R.string.live_voice_effect_not_avail)
            return
        }
        // The presenter gets both the new effect and the one selected before it. Then the adapter
        // marks the new one.
        presenter.setVoiceEffect(effect, voiceEffectAdapter.getSelectedEffect())
        voiceEffectAdapter.updateEffect(effect, visible = true, selected = true)
    }

    private fun setupSubOptions() {
        // The effect list comes from the presenter's getVoiceEffects(true).
        voiceEffectAdapter.setEffects(presenter.getVoiceEffects(true))
        with(binding.layoutSubOptions) {
            // Tapping the sheet closes it along with the more menu.
            clSubOptions.setOnClickListener {
                hideMoreMenu()
                hideSubOptions()
            }
            btnCallController.setOnClickListener {
                // Closes the menus, then opens the call panel in place of the sheet.
                hideOptionsLayer()
                setCallControlVisible(true)
                hideSubOptions()
            }
        }
    }

    private fun setupRecordingBar() {
        activity?.let {
            // The overlay is dimmed only while attached to an activity.
            binding.gradientView.setBackgroundColor(ResourceUtil.getColor(it, R.color.black_a80))
        }
    }

    private fun updateVoiceEffectList() {
        val item = presenter.live
        // Takes manager ids and store items from the current live.
        stickerViewModel.updateItems(item.managerIds, item.liveStoreItems)
    }

    private fun showStaffMessage() {
        // Only in a voice call and while active. It hides the keyboard and resets the bottom bar
        // first.
        if (isVoiceCall && isActive) {
            val activity = activity ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.hideSoftInputFromWindow(binding.etSendTextReplyMessage.windowToken, 0)
            hideChatLayer()
            val fragment = activity.supportFragmentManager.findFragmentByTag("staff_message_fragment")
            // A StaffMessageFragment is built only when the activity has none under the tag. Its
            // selection goes out as a chat message.
            if (fragment as? StaffMessageFragment == null) {
                StaffMessageFragment.newInstance(activity).setSelectedListener(object : StaffMessageFragment.OnStaffMessageSelectedListener {
                    override fun onSelected(message: String) {
                        sendMessage(message)
                    }
                })
            }
        }
    }

    private fun showMemberSheet() {
        if (!isActive) return
        // Logged-in users get an analytics event and the listener sheet; others get login.
        if (authManager.isLoggedIn()) {
            AnalyticsManager.logEvent(
                "Live Listener List",
                mapOf("Recording ID" to recordingId, "Author ID" to presenter.live.userId),
                AnalyticsTarget.AMPLITUDE,
            )
            ListenersBottomSheet.newInstance(presenter.live, false).show(childFragmentManager, "ListenersBottomSheet")
        } else {
            LoginManager.showLogin(activity)
        }
    }

    private fun leaveLiveRoom() {
        val activity = activity ?: return
        // Both lazy guide dialogs, vote dialogs and layers close before leaving and showing the
        // finish popup.
        if (unmuteGuideDialog.isShowing) {
            unmuteGuideDialog.dismiss()
        }
        if (inviteGuestDialog.isShowing) {
            inviteGuestDialog.dismiss()
        }
        dismissDialogs()
        hideAllLayers()
        subscribePresenter.leaveLive()
        LivePopup.show(activity, LivePopupMode.SUBSCRIBE_FINISH, presenter.live.author)
        // In a voice call the close countdown dialog is also dismissed if showing.
        if (isVoiceCall) {
            if (cachedDialog?.isShowing == true) {
                cachedDialog?.dismiss()
            }
        }
    }

    private fun showSleepTimer() {
        showSleepTimerDialog()
    }

    private fun showSleepTimerDialog() {
        val context = context ?: return
        // Confirm hands the selected minutes to the presenter. No context means no dialog.
        SleepTimerDialog(context).apply {
            setOnConfirmClickListener {
                subscribePresenter.setSleepTimer(getSelectedTime())
                dismiss()
            }
            show()
        }
    }

    private fun onGiftClick() {
        // Layers close first. In a voice call the gift sheet opens directly; otherwise the store
        // opens after an availability check.
        hideAllLayers()
        if (authManager.isLoggedIn()) {
            if (isVoiceCall) {
                showGiftLayer()
            } else {
                openGiftStore()
            }
        } else {
            LoginManager.showLogin(activity)
        }
    }

    private fun openGiftStore() {
        hideAllLayers()
        val activity = activity ?: return
        if (authManager.isLoggedIn()) {
            ActivityUtil.hideSoftInput(activity, binding.etSendTextReplyMessage)
            // The availability answer comes back through the callback. The store opens only if
            // gifts are available and no store dialog is already showing.
            subscribePresenter.checkGiftAvailable { isAvailable ->
                if (isAvailable && !StoreDialogManager.isShowing(activity)) {
                    StoreDialogManager.show(activity, "live", hasNewStickers(), isLive = true)
                }
            }
        } else {
            // Logged-out users go through requestLogin here, not showLogin.
            LoginManager.requestLogin(activity)
        }
    }

    private fun showGiftAnimationIcon(view: LottieAnimationView) {
        view.isVisible = true
        // In a voice call the icon stays static; otherwise any running animation is cleared and it
        // plays again.
        if (!isVoiceCall) {
            if (view.isAnimating) {
                view.clearAnimation()
            }
            view.playAnimation()
        }
    }

    private fun updateManagerList(list: List<Int>?) {
        binding.chatView.apply {
            // A null list means no managers. The whole adapter is then redrawn.
            setManager(list ?: emptyList())
            adapter.notifyDataSetChanged()
        }
    }

    private fun refreshManagerState(list: List<Int>?) {
        // Skipped when the live has no manager list or the screen is inactive.
        if (list != null && isActive) {
            subscribePresenter.refreshManagers()
        }
    }

    private fun showCloseDialog() {
        // Only logged-in listeners in a voice call get the dialog. It is kept in cachedDialog.
        if (authManager.isLoggedIn() && isVoiceCall) {
            val activity = activity ?: return
            cachedDialog = CloseBroadcastDialog(activity, object : CloseBroadcastDialog.CloseCountdownListener {
                override fun onCountdownFinished() {
                    subscribePresenter.closeLive()
                }

                override fun onCountdownStarted() {
                    // Starting the countdown posts the terms-of-use notice to chat; when it
                    // finishes the live is closed.
                    presenter.sendMessage(activity.getString(R.string.live_close_terms_of_use))
                }
            }).also { it.show() }
        }
    }

    // The names this screen uses for what LiveFragment and its presenter offer.
    private val liveItem: LiveItem get() = liveItemArgument
    // Reads the presenter's current live, so this can change during the screen's lifetime.
    private val isVoiceCall: Boolean get() = presenter.live.isCall
    private val liveSettings: AppSettings get() = commonSettings
    // The number of user slots is what an accepted invite passes to the presenter.
    private val liveCallUsers get() = getUserSlots()
    private val appLogger get() = sLogTracker
    private fun hideAllLayers() = closeAllPopups()
    private fun hideMoreMenu() = closeOptionMenus()
    private fun hideVoiceEffects() = hideSubOptions()
    private fun hideStickerLayer() = dismissItemFragment()
    private fun hideChatLayer() = resetBottomBar()
    private fun dismissDialogs() = dismissVoteDialogs()
    private fun showShareSheet() = shareLiveLink()
    private fun showTitleOf(live: LiveItem) = updateDjProfile(live)
    private fun onLiveTitle(title: String) = setLiveTitle(title)
    private fun updateFanList(fans: List<FanSponsor>) = updateTopFans(fans)
    private fun updateBackground(url: String) = loadBackgroundImage(url)
    // The presenter's voice effect state goes along with the mute and call flags.
    private fun setLiveStatus(isMute: Boolean, isCall: Boolean) = updateMuteUi(isMute, presenter.isVoiceEffectOn(), isCall)
    // Slot limits go to the presenter.
    private fun setSlotCount(count: Int) = presenter.setSlotCount(count)
    private fun showDialogText(isShow: Boolean, messageResId: Int) = showStatusMessage(isShow, messageResId)
    private fun clearChatFocus() = binding.chatInput.clearFocus()
    private fun loadViewAnimation(animRes: Int, view: View) = createSlideAnimation(animRes, view)
    private fun releasePlayer() = player.clearPlayer()
    private fun showYoutubeView(visible: Boolean) = setYoutubeVisible(visible)

    /** The sub-option sheet (voice effects, call controls) closes. */
    private fun hideSubOptions() {
        // The selected flag is cleared together with hiding, matching what the voice effect button
        // sets when opening.
        binding.seatPanel.rootLayout.isSelected = false
        binding.seatPanel.rootLayout.visibility = View.GONE
    }

    /** Stickers downloaded for the country: the gift sheet with the item box, as the cast's gift opens it. */
    private fun hasNewStickers() = hasLatestStickers.hasStickers(
        app.local.CountryManager.instance.country.codeForSticker, spoonSettings.getServerType())

    /** In a voice call the gift sheet opens over the live. */
    private fun showGiftLayer() {
        val activity = activity ?: return
        // No sheet while detached from the activity.
        StoreDialogManager.show(activity, "live", hasNewStickers(), isLive = true)
    }

    /** Asks before the listener leaves the call; yes takes the user off the call. */
    private fun showCallEndDialog(userId: String, message: String) {
        MessageDialog2(requireContext(), message = message).apply {
            setConfirmAction {
                // The id comes in as text and is parsed back with toInt, so a non-numeric id
                // throws NumberFormatException. Callers pass the user's own id.
                subscribePresenter.cancelCallRequest(userId.toInt())
                setCallControlVisible(false)
                dismiss()
            }
            show()
        }
    }

    companion object {
        /**
         * Puts the live in the arguments, and the resume flag under the key that shouldResumeLive
         * reads.
         */
        fun newInstance(
            live: LiveItem,
            resumeLive: Boolean,
        ): Fragment = LiveSubscribeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("live_item", live)
                putBoolean("resume_live", resumeLive)
            }
        }
    }
}
