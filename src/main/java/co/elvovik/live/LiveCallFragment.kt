/*
 * Runs the host side of a live call broadcast. It builds a LivePublicViewPresenter, binds to a
 * sing or standard broadcast service, and answers the presenter's view callbacks by changing the
 * live layout, showing dialogs or adding chat lines. Taps on the mic, freeze and mailbox controls
 * and on the more-menu options go to the presenter, cast to LiveCallControlView for call actions.
 * Results from the fan select, edit, vote and optimize screens come back through onActivityResult
 * by request code. The presenter must be assigned in onViewCreated before anything reads it, and
 * finishLive unbinds the service when the live ends.
 */
package co.elvovik.live

import analytics.AnalyticsProvider
import analytics.AnalyticsManager as LiveLogger
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.chatban.ChatBanBottomSheet
import co.elvovik.R
import co.elvovik.adapter.LiveMoreMenuOption
import co.elvovik.adapter.LiveOptionAdapter
import co.elvovik.adapter.LiveOptionType
import co.elvovik.adapter.VoiceEffect
import co.elvovik.adapter.VoiceEffectAdapter
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.live.DjLiveInfo
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxStory
import co.elvovik.core.model.live.play.vote.VoteCreateRequest
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.addedit.AddLiveActivity
import co.elvovik.live.addedit.SpoonCountHolder
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.service.BroadcastService
import co.elvovik.live.service.SingBroadcastService
import co.elvovik.live.service.SoriBroadcastService
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import co.elvovik.live.view.optimize.OptimizeSettingsActivity
import co.elvovik.login.LoginManager
import co.elvovik.model.LiveChatMessage
import co.elvovik.settings.AppSettings
import co.elvovik.user.fanselect.FanSelectActivity
import com.lorsatro.sdk.sori.Sori
import com.lorsatro.sdk.sori.status.SoriStatus
import app.livecall.members.CUMembersBottomSheet
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog2
import app.events.Event as BusEvent
import app.events.EventBus as LiveEventBus
import toast.toast
import toast.toastDuration
import guide.GuideDialog
import store.sticker.DjItemContainerFragment
import listeners.ListenersBottomSheet
import app.error.mapping.toLogMessage
import logging.LogParamsBuilder as LogProperties
import app.mailbox2.LiveMailBoxFragment as MailBoxCreateView
import app.mailbox2.LiveMailBoxListFragment as MailBoxListDialog
import app.live.subscribe.LiveCallControlView
import app.live.subscribe.LiveCallFullView
import app.live.subscribe.LivePlayView
import app.live.subscribe.LivePublicViewPresenter
import clicks.setDebouncedClickListener
import app.util.AnimationUtils2
import app.util.SupportUtils
import app.util.createIntent
import app.util.formatLiveTime
import app.util.getColorCompat
import app.chat.effect.ChatEffectViewModel
import app.live.listeners.ListenerListFragment
import live.vote.LiveCreateVoteFragment
import app.databinding.ListWithButtonBinding
import app.databinding.LiveFragmentBinding
import co.elvovik.adapter.LiveMoreMenuAdapter
import co.elvovik.chat.ChatManager
import co.elvovik.view.LiveChatView
import co.elvovik.live.youtube.player.PlayerView
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.StoreManager
import co.elvovik.store.model.EntryPoint
import co.elvovik.live.LivePopupFragment as DjLiveInfoDialog

// The names this screen uses for the live layout's views (the same views LiveFragment binds).
private val LiveFragmentBinding.btnFreeze get() = sendButton
private val LiveFragmentBinding.btnMic get() = micButton2
private val LiveFragmentBinding.btnTimeAdd get() = giftLayout
private val LiveFragmentBinding.btnYoutube get() = settingsButton
private val LiveFragmentBinding.clMailboxList get() = bannerLayout
private val LiveFragmentBinding.giftLottieGroup get() = hiddenGroup
private val LiveFragmentBinding.ibLiveCall get() = chatToggleButton
private val LiveFragmentBinding.ivBackground get() = crownIcon
private val LiveFragmentBinding.ivGiftLottie get() = giftAnimation
private val LiveFragmentBinding.ivLivePlayMailbox get() = flagImage
private val LiveFragmentBinding.ivMailboxClose get() = micButton
private val LiveFragmentBinding.ivMailboxListNew get() = lockIcon
private val LiveFragmentBinding.ivMailboxPublic get() = rankImage
private val LiveFragmentBinding.ivMailboxWrite get() = shareIcon
private val LiveFragmentBinding.ivNetworkLowQuality get() = frameImage
private val LiveFragmentBinding.ivSpoonMessage get() = effectIcon
private val LiveFragmentBinding.ivTimeAdd get() = profileImage
private val LiveFragmentBinding.ivToolMailBox get() = crossIcon
private val LiveFragmentBinding.liveHeader get() = fanTopLayout
private val LiveFragmentBinding.lottieLiveCallMarker get() = lottieAnimation
private val LiveFragmentBinding.subOptions get() = seatPanel
private val LiveFragmentBinding.tvCurrentSpoon get() = tagText
private val LiveFragmentBinding.tvNetworkNormal get() = noticeText
private val LiveFragmentBinding.tvTime get() = rankText
private val LiveFragmentBinding.youtubePlayerView get() = videoPlayer
private val ListWithButtonBinding.clSubOptions get() = rootLayout
private val ListWithButtonBinding.flItemStorageContainer get() = frameLayout
private val ListWithButtonBinding.ivClose get() = actionButton
private val ListWithButtonBinding.recyclerLiveSubOption get() = recyclerView
private val ListWithButtonBinding.tvSubOptionTitle get() = emptyText

/**
 * Passes its four arguments straight to setup. setupYoutube calls it with host mode on and with
 * the live id paired with the member count.
 */
private fun PlayerView.initialize(
    isSpecialHost: Boolean,
    onShowPlayerView: (Boolean) -> Unit,
    openSearch: (() -> Unit)?,
    trackEventData: Pair<Int, Int>?,
) = setup(isSpecialHost, onShowPlayerView, openSearch, trackEventData)
/**
 * Both helpers go through dispatchAction; sendCommand also passes a value, such as the video id
 * sent with "load".
 */
private fun PlayerView.sendAction(action: String) = dispatchAction(action)
private fun PlayerView.sendCommand(action: String, value: Any?) = dispatchAction(action, value)

private val LiveItem.isFanLive get() = isFanLive()
private val LiveItem.isSing get() = isSing()
private val LiveItem.isSubscriptionLive get() = isSubscriptionLive()
private fun LiveMoreMenuAdapter.updateVisibility(option: LiveMoreMenuOption, visible: Boolean) = updateOption(option, visible)
private fun SettingsPrefs.getBoolean(key: String, defaultValue: Boolean) = getBoolean2(key, defaultValue)
private fun SettingsPrefs.putBoolean(key: String, value: Boolean) = setBoolean(key, value)
private fun ChatManager.isConnected() = isChatConnected()
private fun LiveChatView.addMessage(message: LiveChatMessage) = onMessageAdded(message)
/**
 * Reads the fragment's isActive flag; most view callbacks return early when it is false, so they
 * leave the views alone.
 */
private fun LiveCallFragment.isActive(): Boolean = isActive
private fun SoriBroadcastService.LocalBinder.getService() = service
private fun AnimationUtils2.Companion.fadeOut(view: View?, visibility: Int) = fadeOutThenHide(view, visibility)
private val ChatEffectViewModel.liveItemField get() = profileBadge

/** Ends the chat of the finished live: a connection still open is closed, then listeners go. */
private fun ChatManager.close(isDisconnected: Boolean) {
    // A connection that is still open is disconnected first; release runs in both cases.
    if (!isDisconnected) disconnect()
    release()
}

/**
 * The lateinit presenter is cast to LiveCallControlView for every call-specific action. Before
 * that it must be created in onViewCreated, which also binds the broadcast service whose binder
 * reaches the presenter through setPresenter.
 */
class LiveCallFragment : LiveSettingsHiltBase(), LiveCallFullView {

    // The names this screen uses for what LiveFragment offers.
    @get:JvmName("liveTitleValue")
    private val liveTitle: String get() = liveItemArgument.title
    private val slotAdapter get() = getUserSlotAdapter()
    private val prefs get() = spoonSettings
    private fun createAnimation(animRes: Int, view: View) = createSlideAnimation(animRes, view)
    private fun setMemberCount(memberCount: String) = setMemberCountText(memberCount)
    /**
     * The live counts as this user's own when isDj matches the logged-in user id; showLiveEvent
     * applies updates only to such lives.
     */
    private fun isMyLive(live: LiveItem) = live.isDj(authManager.getUserId())
    private fun dismissCallbackHolder() = closeOptionMenus()
    private fun releaseChat() = chatMgr.leaveChat()
    /**
     * The name stopTimers stands for clearCombo, which onLiveFinished calls while tearing the live
     * down.
     */
    private fun stopTimers() = clearCombo()

    /** The live's welcome message opens the chat; it is kept with the saved messages when asked. */
    private fun showWelcomeMessage(message: String?, isSaved: Boolean) {
        // A null or empty welcome message adds no chat line.
        if (message.isNullOrEmpty()) return
        val chatMessage = presenter.createNoticeMessage(message)
        binding.chatView.addMessage(chatMessage)
        if (isSaved) chatMgr.insertMessage(chatMessage)
    }
    private fun showYoutubeView(visible: Boolean) = setYoutubeVisible(visible)

    /** The sheet of play contents, voice effects or items closes. */
    fun closeSubOptions() {
        // This is the same view as subOptions.clSubOptions. Clearing its selected flag tells
        // onBackPressed that the sheet is closed; the adapter stays set, which is how this differs
        // from closeAllSubOptions.
        binding.seatPanel.rootLayout.isSelected = false
        binding.seatPanel.rootLayout.visibility = View.GONE
    }

    /** The sheet goes back to its list, with no adapter and no item storage shown. */
    private fun resetSubOptions() {
        // Clearing the adapter and showing the list again returns the sheet to the state the
        // play-contents and voice-effect options expect before they attach their own adapter.
        binding.seatPanel.recyclerView.adapter = null
        binding.seatPanel.recyclerView.visibility = View.VISIBLE
        binding.seatPanel.frameLayout.visibility = View.GONE
    }

    /** The DJ's spoon count opens the spoon store. */
    private fun openSpoonCharge() {
        // Without an attached activity the purchase flow is not started.
        val activity = activity ?: return
        StoreManager.startPurchase(activity, "Live Detail View", EntryPoint.LIVE)
    }

    companion object {
        fun newInstance(live: LiveItem): LiveCallFragment {
            val fragment = LiveCallFragment()
            // The live is stored under "live_item", the same key openEditLive uses to hand the
            // live to AddLiveActivity and onActivityResult uses to read an edited one.
            fragment.arguments = bundleOf("live_item" to live)
            return fragment
        }
    }

    /**
     * Shared with the activity, so spoon, slot and badge values outlive this fragment's view.
     */
    private val viewModel: ChatEffectViewModel by activityViewModels()

    override lateinit var presenter: LivePlayView

    /**
     * Set only by updateElapsedTime and read into DjLiveInfo for the end and finish dialogs; it
     * stays 0 until the first update.
     */
    private var elapsedTime: Long = 0L
    /**
     * Filled from the author in initLive (0 when there is no author) and reported in the end
     * dialogs.
     */
    private var followerCount: Int = 0

    /**
     * A getter rather than a stored field, so it always casts the current presenter; a presenter
     * that does not implement LiveCallControlView makes each use throw ClassCastException.
     */
    private val callPresenter: LiveCallControlView
        get() = presenter as LiveCallControlView

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The binder type decides the service: SoriBroadcastService or SingBroadcastService,
            // matching the class bound in onViewCreated. Any other binder throws
            // IllegalArgumentException.
            val broadcastService: BroadcastService = when (service) {
                is SoriBroadcastService.LocalBinder -> service.getService()
                is SingBroadcastService.LocalBinder -> service.getService()
                else -> throw IllegalArgumentException("Fail live bind service")
            }
            val requestedLiveKey = activity?.intent?.getStringExtra("restart_time")
            // A missing activity or missing extra counts as no restart.
            val requestedLiveIsRestart = activity?.intent?.getBooleanExtra("co.elvovik.live.restart_live", false) ?: false
            callPresenter.setPresenter(broadcastService, requestedLiveKey, requestedLiveIsRestart)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // no-op
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The fragment contributes to the options menu; onCreateView invalidates the menu so it is
        // rebuilt.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // When the fragment is not attached, the view is returned without the keep-screen-on flag.
        val activity = activity ?: return view
        // The screen stays on for as long as the flag is on the activity window.
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity.invalidateOptionsMenu()

        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // init presenter
        presenter = LivePublicViewPresenter(
            view = this,
            rxEventBus = rxEventBus,
            cuRxEventBus = cuEventBus,
            blockedUsers = getBlockedUsers,
            broadcastSettingDao = broadcastSettingDao,
            manager = getManager,
            experiments = getExperiments,
            spoonServerRepo = spoonServerRepo,
            sticker = hasLatestStickers,
            stickerArg = getSticker,
            prefsArg = getRewardSticker,
            updateLatestStickers = updateLatestStickers,
            liveUsecase = liveUsecase,
            quickMessageUseCase = quickMessageUseCase,
            chatMgr = chatMgr,
            commonSettings = commonSettings,
            prefs = spoonSettings,
            authMgr = authManager,
            urlMgr = urlManager,
            schedulers = rxSchedulers,
            sLogTracker = sLogTracker,
            local = local,
            spoon = getSpoon,
            live = getLive,
            shareLink = getShareLink,
            freezeLive = freezeLive,
            banChat = banChat,
            leaveRoom = leaveRoom,
            sendChat = sendChat,
            ranks = getRanks,
            sendYoutube = sendYoutube,
            refreshChatToken = refreshChatToken
        )

        // ui refresh after init (follow super(common) function)
        super.onViewCreated(view, bundle)

        // Observers are registered against viewLifecycleOwner, so they stop when the view is
        // destroyed.
        observeLiveItemField()

        // The service class must match the live type, since the binder check in serviceConnection
        // accepts only these two binders.
        val clazz = if (presenter.getLiveInfo().isSing) SingBroadcastService::class.java else SoriBroadcastService::class.java

        // set broadcast presenter
        requireActivity().bindService(Intent(activity, clazz), serviceConnection, Context.BIND_AUTO_CREATE)

        // The gift animation group starts hidden.
        hideGiftLottieGroup()

        // Loads the voice effects into their adapter and wires the sheet's background and close
        // button; the sheet itself stays closed until a more-menu option opens it.
        setupSubOptions()

        // DJ용 상단 라이브 컨트롤버튼 리스너
        binding.tvCurrentSpoon.setDebouncedClickListener {
            openSpoonCharge()
            // Each header action also closes any open option menus.
            dismissCallbackHolder()
        }

        binding.liveHeader.setOnMemberListClickListener {
            showListenerList()
            dismissCallbackHolder()
        }

        binding.btnFreeze.setOnClickListener { onClickFreeze() }
        binding.btnMic.setOnClickListener { onClickMic() }
        binding.ibLiveCall.setDebouncedClickListener {
            // The tap is ignored unless the live is a live call.
            if (presenter.getLiveInfo().isLiveCall) {
                callPresenter.openUserSlot()
            }
        }

        presenter.setTitle(liveTitle)

        // Every spoon count the view model publishes is written to AppSettings.
        viewModel.currentSpoon.observe(viewLifecycleOwner) { AppSettings.setCurrentSpoon(it) }
        viewModel.listenerCount.observe(viewLifecycleOwner) { }

        // Runs last, after the presenter and chat view are ready.
        postInitialChatMessage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Result of startFanSelect. Invitations go out only on RESULT_OK with at least one id
            // in "select_ids".
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val userIds = intent?.getIntegerArrayListExtra("select_ids")
                    if (!userIds.isNullOrEmpty()) {
                        liveViewModel.inviteFan(recordingId, userIds)
                    }
                }
            }

            112 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A missing extra arrives as 0 and is still passed to finishVote.
                    val selectedVote = intent.getIntExtra("finish_vote_data", 0)
                    callPresenter.finishVote(selectedVote, false)
                }
            }

            617 -> {
                // No result code is checked here: any result that carries a VoteCreateRequest
                // under "create_vote_data" creates a vote.
                intent?.getParcelableExtra<VoteCreateRequest>("create_vote_data")?.run {
                    callPresenter.createVote(this)
                }
            }

            // Result of openEditLive, which uses the same request code.
            6324 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val isEdit = intent?.getBooleanExtra("live_edit", false) ?: false
                    if (isEdit) {
                        val liveItem = intent?.getParcelableExtra<LiveItem>("live_item")
                        if (null != liveItem) {
                            // Only categories, isSave and donation are copied into the presenter's
                            // live object in place; other edited fields are not applied here.
                            // Categories are written only when they differ.
                            presenter.getLiveInfo().run {
                                if (this.categories != liveItem.categories) {
                                    this.categories = liveItem.categories
                                }
                                this.isSave = liveItem.isSave
                                this.donation = liveItem.donation
                            }
                        }
                    }
                }
            }

            9986 -> {
                // A cancelled optimize screen returns here without applying anything; this is the
                // last branch, so returning leaves nothing else skipped.
                if (resultCode != Activity.RESULT_OK) return
                // The key matches the one openOptimizeSettings uses to send the current settings.
                intent?.getParcelableExtra<LiveOptimizeSettings>("co.elvovik.live.view.optimize.OPTIMIZE_SETTING")?.let { setting ->
                    callPresenter.applyOptimizeSettings(setting)
                }
            }
        }
    }

    override fun showVibrate(available: Boolean) {
        if (!isActive()) return

        // The same flag turns the spoon message, freeze, gift and mic controls on or off together.
        binding.ivSpoonMessage.isEnabled = available
        binding.btnFreeze.isEnabled = available
        binding.ivGiftLottie.isEnabled = available
        binding.btnMic.isEnabled = available

        if (available) {
            // Share shows only for a live that is not a fan, adult or subscription live. For
            // example, an available fan live still hides share.
            moreMenuAdapter.updateVisibility(
                LiveMoreMenuOption.SHARE,
                !presenter.getLiveInfo().isFanLive && !presenter.getLiveInfo().isAdult && !presenter.getLiveInfo().isSubscriptionLive
            )
        } else {
            moreMenuAdapter.updateVisibility(LiveMoreMenuOption.SHARE, false)
        }
    }

    override fun showSlotLimit(maxUserCount: Int) {
        if (maxUserCount == 2) DjLiveInfoDialog.show(
            activity,
            LiveEndReason.PUBLIC_CHAT_SERVER_ERROR
        )
    }

    /**
     * Full-screen state follows the call marker's visibility, which showCameraPreview and
     * hideCameraPreview set.
     */
    override fun isFullScreen(): Boolean = binding.lottieLiveCallMarker.isVisible

    override fun setSlotSize(size: Int) {
        viewModel.updateSlotSize(size)
    }

    override fun showCallStatus(type: String) {
        // The three known statuses open the end dialog: the shadow join failure with its own
        // reason, the other two with PUBLIC_CHAT_SERVER_ERROR. Any other status is ignored.
        when (type) {
            "JOIN_SERVER_FAIL" -> DjLiveInfoDialog.show(
                activity,
                LiveEndReason.PUBLIC_CHAT_SERVER_ERROR
            )

            "SHADOW_JOIN_SERVER_FAIL" -> DjLiveInfoDialog.show(
                activity,
                LiveEndReason.PUBLIC_CHAT_SERVER_SHADOW_ERROR
            )

            "STATE_TIME_OUT" -> DjLiveInfoDialog.show(
                activity,
                LiveEndReason.PUBLIC_CHAT_SERVER_ERROR
            )
        }
    }

    /**
     * Created on first use by onOptionSelected, so one adapter instance serves each opening of the
     * play-contents sheet.
     */
    private val playContentsAdapter by lazy {
        LiveOptionAdapter { option ->
            presenter.checkPlayProcessing { isProcessing, _ ->
                if (isProcessing) {
                    showToast(R.string.live_playcontents_is_processing)
                } else {
                    when (option) {
                        LiveOptionType.CREATE_VOTE -> showVoteCreateDialog()
                        LiveOptionType.MAIL_BOX -> createMailbox()
                        else -> Unit
                    }
                }
            }
            // Outside the callback, so the sheet closes right after the check is requested,
            // whatever the callback later does.
            closeSubOptions()
        }
    }

    private val voiceEffectAdapter: VoiceEffectAdapter by lazy {
        // Lazy and self-referencing: the click lambda reads voiceEffectAdapter, which is already
        // built by the time a click can happen.
        VoiceEffectAdapter {
            // A muted mic cannot take an effect; the user gets a toast and the selection stays as
            // it was.
            if (callPresenter.isMicMuted()) {
                toast(R.string.live_voice_effect_not_avail)
            } else {
                // The previous selection is read before updateEffect marks the new one, so the
                // presenter gets both the new effect and the one it replaces.
                callPresenter.setVoiceEffect(it, voiceEffectAdapter.getSelectedEffect())
                voiceEffectAdapter.updateEffect(it, visible = true, selected = true)
            }
        }
    }

    private fun setupSubOptions() {
        voiceEffectAdapter.setEffects(presenter.getVoiceEffects(true))
        val subOptions = binding.subOptions
        // A tap on the sheet background only closes it and keeps its adapter; the close button
        // also resets the list through closeAllSubOptions. Both remove the item storage fragment.
        subOptions.clSubOptions.setOnClickListener {
            closeSubOptions()
            dismissItemFragment()
        }
        subOptions.ivClose.setOnClickListener {
            closeAllSubOptions()
            dismissItemFragment()
        }
    }

    override fun showLiveCallMembers(live: LiveItem, guests: List<CUMember>, applicants: List<CUMember>, inviteeList: List<CUMember>, tabIndex: Int) {
        activity?.run {
            // The members sheet is added to the activity's fragment manager, not this fragment's
            // child manager.
            supportFragmentManager.beginTransaction().add(CUMembersBottomSheet.newInstance(live, guests, applicants, inviteeList, tabIndex), "CUMembersBottomSheet").commit()
        }
    }

    override fun onOptionSelected(option: LiveMoreMenuOption) {
        // The base handles any shared options first; the branches below add what the host screen
        // does.
        super.onOptionSelected(option)

        when (option) {
            LiveMoreMenuOption.INVITE_MEMBER -> {
                startFanSelect()
            }

            LiveMoreMenuOption.EDIT -> {
                openEditLive()
            }

            LiveMoreMenuOption.CHAT_MODE -> {
                onClickChatBan()
            }

            LiveMoreMenuOption.CREATE_PLAY_CONTENTS -> {
                // Play contents and voice effects open the sheet the same way: item storage
                // hidden, list shown with the chosen adapter and title, selected flag set to mark
                // it open, then a slide-up animation.
                val subOptions = binding.subOptions
                subOptions.flItemStorageContainer.isGone = true
                subOptions.clSubOptions.isSelected = true
                subOptions.recyclerLiveSubOption.isVisible = true
                subOptions.recyclerLiveSubOption.adapter = playContentsAdapter
                subOptions.tvSubOptionTitle.setText(R.string.live_playcontents)
                subOptions.clSubOptions.startAnimation(createAnimation(R.animator.slide_up, subOptions.clSubOptions))
            }

            LiveMoreMenuOption.VOICE_EFFECT -> {
                val subOptions = binding.subOptions
                subOptions.flItemStorageContainer.isGone = true
                subOptions.clSubOptions.isSelected = true
                subOptions.recyclerLiveSubOption.isVisible = true
                subOptions.recyclerLiveSubOption.adapter = voiceEffectAdapter
                subOptions.tvSubOptionTitle.setText(R.string.live_voice_effect)
                subOptions.clSubOptions.startAnimation(createAnimation(R.animator.slide_up, subOptions.clSubOptions))
            }

            LiveMoreMenuOption.OPTIMIZATION -> {
                callPresenter.showOptimizeSettings()
            }

            LiveMoreMenuOption.STORE_ITEM_STORAGE -> {
                try {
                    // Popping inclusively removes any earlier "item_fragment" entry, so only one
                    // item storage fragment is shown at a time.
                    childFragmentManager.popBackStack("item_fragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

                    with(binding.subOptions) {
                        recyclerLiveSubOption.visibility = View.GONE
                        flItemStorageContainer.visibility = View.VISIBLE
                        clSubOptions.isSelected = true

                        childFragmentManager.beginTransaction()
                            .add(flItemStorageContainer.id, DjItemContainerFragment.newInstance("DJ", recordingId), "item_fragment")
                            .addToBackStack("item_fragment")
                            .commit()
                        tvSubOptionTitle.setText(R.string.common_item_storage)
                        clSubOptions.startAnimation(createAnimation(R.animator.slide_up, clSubOptions))
                    }
                } catch (e: Exception) {
                    // A failed fragment transaction is printed, and the sheet may be left partly
                    // set up.
                    e.printStackTrace()
                }
            }

            LiveMoreMenuOption.FREEZE -> {
                // The option's selected flag is flipped after the presenter toggles, so the menu
                // item shows the new freeze state when it is redrawn.
                callPresenter.toggleFreeze() // freeze on/off
                option.isSelected = !option.isSelected // item refresh
            }

            else -> Unit
        }
    }

    override fun showMailBoxStarted(mailbox: MailBox, itsFirst: Boolean, story: MailBoxStory?, updateAll: Boolean) {
        super.showMailBoxStarted(mailbox, itsFirst, story, updateAll)
        binding.ivMailboxListNew.run {
            // A new mailbox clears the unread count held in the badge tag and hides the badge.
            tag = null
            visibility = View.GONE
        }
    }

    // mailbox
    override fun showMailboxTools(mailbox: MailBox) {
        super.showMailboxTools(mailbox)
        with(binding) {
            ivToolMailBox.setOnClickListener {
                activity?.let {
                    // The list dialog may come back null; then no update callback is set, but the
                    // badge is still hidden below.
                    MailBoxListDialog.show(this@LiveCallFragment, it, mailbox)?.apply {
                        setOnUpdated {
                            (ivMailboxListNew.tag as? Int).run { this }?.apply {
                                if (this <= 1) {
                                    ivMailboxListNew.tag = null
                                } else {
                                    ivMailboxListNew.tag = this - 1
                                }
                            }
                        }
                    }
                    // Opening the list hides the badge right away, whatever the count.
                    ivMailboxListNew.visibility = View.GONE
                }
            }

            ivMailboxClose.setOnClickListener {
                val dialog = MessageDialog2(
                    binding.root.context,
                    null,
                    getString(R.string.live_mailbox_end),
                    true
                )
                dialog.setButtonColors()
                // The mailbox closes only after the user confirms; cancelling only dismisses the
                // dialog.
                dialog.setConfirmAction {
                    callPresenter.closeMailbox(mailbox.id)
                    dialog.dismiss()
                }
                dialog.setOnCancelListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    override fun showMailboxButton(publish: Boolean?, totalCount: Int) {
        super.showMailboxButton(publish, totalCount)

        with(binding) {
            // The badge is refreshed only when the stored count differs from totalCount and
            // totalCount is positive. For example, a null tag with totalCount 3 stores 3 and shows
            // the badge. Equal counts or a total of 0 leave the badge as it is.
            if ((ivMailboxListNew.tag as? Int).run { this } != totalCount) {
                if (totalCount > 0) {
                    ivMailboxListNew.run {
                        tag = totalCount
                        visibility = View.VISIBLE
                    }
                }
            }
            // While a mailbox is running, the write button is hidden and the list, public and
            // close controls are shown.
            ivMailboxWrite.isVisible = false
            clMailboxList.isVisible = true
            ivMailboxPublic.isVisible = true
            ivMailboxClose.isVisible = true
        }
    }

    override fun hideMailboxTools() {
        super.hideMailboxTools()
        with(binding) {
            clMailboxList.visibility = View.GONE
            ivMailboxPublic.visibility = View.GONE
            ivMailboxClose.visibility = View.GONE
            // The play-area mailbox icon is hidden as well; the badge and its count are left as
            // they are.
            ivLivePlayMailbox.visibility = View.GONE
        }
    }

    override fun showRoomInfo() {
        // Showing the room info hides the mailbox tools.
        hideMailboxTools()
    }

    // ChatBanBottomSheet
    private fun onClickChatBan() {
        // The sheet gets the presenter's current live object and is shown in this fragment's child
        // manager.
        val banBottomSheet = ChatBanBottomSheet.newInstance(presenter.getLiveInfo())
        banBottomSheet.show(childFragmentManager, "ChatBanBottomSheet")
    }

    private fun showVoteCreateDialog() {
        activity?.let {
            LiveCreateVoteFragment.show(
                this,
                it
            )
        }
    }

    override fun showFullCall() {
        // A full call opens the item storage sheet through the same path as the more-menu option.
        onOptionSelected(LiveMoreMenuOption.STORE_ITEM_STORAGE)
    }

    override fun setTimerSeconds(remain: Int) {
        if (isActive()) {
            // The remaining seconds are put into the guide string and posted to chat as a notice;
            // an inactive fragment posts nothing.
            val timerString = getString(R.string.live_guide_close_time, remain)
            binding.chatView.addMessage(presenter.createNoticeMessage(timerString))
        }
    }

    override fun sendLiveType(type: String) {
        // The live id is sent as a string together with the event type.
        chatMgr.sendRoomEvent(type, presenter.getLiveId().toString())
    }

    /**
     * Builds DjLiveInfo from the presenter's live, the elapsed time and follower count kept here,
     * and the presenter's rank texts, then opens the end dialog with the author.
     */
    fun openLiveDialog(mode: LiveEndReason, extra: Long = callPresenter.getLiveDuration()) {
        val currentLive = presenter.getLiveInfo()
        val djLiveInfo = DjLiveInfo(
            currentLive.id,
            elapsedTime,
            currentLive.memberCount,
            currentLive.totalMemberCount,
            currentLive.likeCount,
            followerCount,
            presenter.getBestRankText(),
            presenter.getCurrentRankText()
        )
        DjLiveInfoDialog.show(activity, mode, currentLive.author, djLiveInfo)
    }

    /**
     * Takes the same snapshot as openLiveDialog but also passes the server status and a true flag
     * to the dialog.
     */
    override fun showLiveFinishPopup(mode: LiveEndReason, extra: Long, status: ServerStatus?) {
        val currentLive = presenter.getLiveInfo()
        val info = DjLiveInfo(
            currentLive.id,
            elapsedTime,
            currentLive.memberCount,
            currentLive.totalMemberCount,
            currentLive.likeCount,
            followerCount,
            presenter.getBestRankText(),
            presenter.getCurrentRankText()
        )
        DjLiveInfoDialog.show(activity, mode, currentLive.author, info, status, true)
    }

    override fun updateElapsedTime(elapsed: Long) {
        // While the activity is finishing, the time is not updated, so elapsedTime keeps its last
        // value for the end dialogs.
        if (SupportUtils.isActivityFinishing(activity)) return
        elapsedTime = elapsed
        binding.tvTime.text = formatLiveTime(elapsed)
    }

    override fun showLiveEvent(event: LiveEventData) {
        super.showLiveEvent(event)

        // 상태 응답에 라이브 정보 들어 있을 경우 처리
        val live = event.live
        // Live info in an event is applied only after the live has started and only when it is
        // this user's own live.
        if (live != null && callPresenter.isLiveStarted() && isMyLive(live)) {
            updateLiveItem(live)
        }
    }

    override fun showNetworkUnstable(show: Boolean) {
        binding.apply {
            if (show) {
                // Fading runs only when the visibility changes, so repeated calls do not replay
                // the animation. Both views follow tvNetworkNormal's visibility, and hiding leaves
                // them INVISIBLE, so they keep their layout space.
                if (tvNetworkNormal.visibility != View.VISIBLE) {
                    tvNetworkNormal.setText(R.string.live_broadcast_is_unstable)
                    AnimationUtils2.fadeIn(tvNetworkNormal)
                    AnimationUtils2.fadeIn(ivNetworkLowQuality)
                }
            } else {
                if (tvNetworkNormal.visibility == View.VISIBLE) {
                    AnimationUtils2.fadeOut(tvNetworkNormal, View.INVISIBLE)
                    AnimationUtils2.fadeOut(ivNetworkLowQuality, View.INVISIBLE)
                }
            }
        }
    }

    override fun showTimeToast(time: Long) {
        toastDuration(time, -1)
    }

    override fun showCameraPreview() {
        // The marker's visibility is also what isFullScreen reports.
        binding.lottieLiveCallMarker.run {
            visibility = View.VISIBLE
            playAnimation()
        }
    }

    override fun hideCameraPreview() {
        binding.lottieLiveCallMarker.run {
            visibility = View.GONE
            cancelAnimation()
        }
    }

    override fun setCameraOn(isOn: Boolean) {
        // OPTIMIZATION stays visible; isOn goes in as the option's third argument.
        moreMenuAdapter.updateOption(LiveMoreMenuOption.OPTIMIZATION, true, isOn)
    }

    override fun showLoading() {
        context?.let {
            // The gray color fills the background while the image loads, or stays if there is no
            // image.
            binding.ivBackground.setBackgroundColor(it.getColorCompat(R.color.gray30))
        }

        presenter.getLiveInfo().imageUrl.let { imageUrl ->
            if (imageUrl.isNullOrEmpty()) {
                // Without an image URL, any earlier image is cleared.
                binding.ivBackground.setImageDrawable(null)
            } else {
                loadBackgroundImage(imageUrl)
            }
        }
    }

    override fun isHostMode(): Boolean {
        // This screen always runs in host mode.
        return true
    }

    override fun showTimeAddButton() {
        if (!isActive()) return
        updateTimeAddButton()
    }

    private fun updateTimeAddButton() {
        // Both branches set the same extend-time listener on btnTimeAdd, so repeat calls only
        // replace it. When the icon was hidden it is also shown and a relayout is requested.
        binding.ivTimeAdd.also { imageView ->
            if (imageView.isVisible) {
                binding.btnTimeAdd.setOnClickListener { callPresenter.extendTime() }
            } else {
                binding.btnTimeAdd.run btnTimeAdd@{
                    setOnClickListener { callPresenter.extendTime() }
                    imageView.visibility = View.VISIBLE
                    requestLayout()
                }
            }
        }
    }

    private fun updateMicButton() {
        binding.btnMic.apply {
            // When isLocked is true, the mic is shown and enabled with the icon for its mute
            // state. Otherwise it is only disabled, and a tap then shows a toast in onClickMic.
            if (callPresenter.isLocked()) {
                isVisible = true
                isEnabled = true
                if (callPresenter.isMicMuted()) {
                    setImageResource(R.drawable.ic_mic_mute_red_24)
                } else {
                    setImageResource(R.drawable.ic_mic_gray80_24)
                }
            } else {
                isEnabled = false
            }
        }
    }

    private fun hideGiftLottieGroup() {
        binding.run {
            giftLottieGroup.isVisible = false
        }
    }

    /**
     * With no slot adapter the list is empty.
     */
    override fun getUserSlots(): List<UserSlot> = slotAdapter?.getSlots() ?: emptyList()

    /** The broadcast has started; the live's views were set up by LivePresenter.init (initLiveView). */
    override fun initLive(live: LiveItem) {
        // The mic starts visible and enabled with the unmuted icon.
        binding.btnMic.apply {
            visibility = View.VISIBLE
            isEnabled = true
            setImageResource(R.drawable.ic_mic_gray80_24)
        }
        onLiveLoaded()
        // A live without an author counts as 0 followers.
        followerCount = live.author?.followerCount ?: 0
        // The welcome message is shown but not saved into the chat manager.
        showWelcomeMessage(live.welcomeMessage, false)
    }

    override fun showNetworkError() {
        if (!isActive()) return
        activity?.let {
            DjLiveInfoDialog.show(it, LiveEndReason.PUBLIC_NETWORK_ERROR)
        }
    }

    override fun showEventToast(event: LiveEventData) {
        super.showEventToast(event)
        // Manager ids from the event reach the presenter only when the event carries a live with
        // ids.
        event.live?.managerIds?.let {
            callPresenter.updateManagers(it)
        }
    }

    override fun showPrepareFailed() {
        activity?.let {
            DjLiveInfoDialog.show(it, LiveEndReason.PUBLIC_PREPARE_FAILED)
        }
    }

    override fun releaseLive() {
        // The call presenter is released before the base class releases its part.
        callPresenter.releaseLive()
        super.releaseLive()
    }

    override fun showLiveError() {
        if (!isActive()) return
        // endLive() with no argument ends with isForced = true before the error dialog opens.
        endLive()
        DjLiveInfoDialog.show(activity, LiveEndReason.PUBLIC_ERROR)
    }

    fun openEditLive() {
        val intent = Intent(activity, AddLiveActivity::class.java)
        // Request code 6324 brings the edited live back to onActivityResult.
        intent.putExtra("live_item", presenter.getLiveInfo())
        startActivityForResult(intent, 6324)
    }

    override fun onManagerClick(user: Author) {
        // A current manager is removed at once. The limit is checked only when adding, and adding
        // needs confirmation in a dialog.
        if (presenter.getLiveInfo().isManager(user.id)) {
            callPresenter.removeManager(user.id)
        } else if (callPresenter.isManagerFull()) {
            toast(R.string.popup_limit_manager_count)
        } else {
            activity?.let { activity ->
                val dialog = ConfirmDialog(
                    activity,
                    getString(R.string.common_manager),
                    getString(R.string.popup_choice_manager_q)
                )
                dialog.setOnConfirmListener {
                    callPresenter.addManager(user.id)
                    dialog.dismiss()
                }
                dialog.setOnCancelListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /** Closing the DJ screen asks through the end dialog of the given mode. */
    fun endLive(reason: LiveEndReason) = openLiveDialog(reason)

    /**
     * Asks the root view to lay out again.
     */
    fun refreshLayout() = binding.root.requestLayout()

    /** The DJ's sound is the mic: it is turned on or off to match. */
    fun setSoundEnabled2(isEnabled: Boolean) {
        // Toggles only when the mute state equals isEnabled. For example, enabling while muted
        // (true == true) unmutes; enabling while unmuted does nothing.
        if (callPresenter.isMicMuted() == isEnabled) callPresenter.toggleMic()
    }

    /**
     * A call with no argument resolves to this overload, since the LiveEndReason overload has no
     * default.
     */
    fun endLive(isForced: Boolean = true) {
        callPresenter.endLive(isForced)
    }

    override fun getSelectedVoiceEffect(): VoiceEffect = voiceEffectAdapter.getSelectedEffect()

    override fun onMemberCountChanged(memberCount: String) {
        setMemberCount(memberCount)
    }

    override fun closeAllSubOptions() {
        // Closes the sheet, clears its adapter and removes the item storage fragment, so the next
        // option opens from an empty sheet.
        closeSubOptions()
        resetSubOptions()
        dismissItemFragment()
    }

    override fun refreshMicButton() {
        if (!isActive()) return
        updateMicButton()
    }

    override fun onLiveFinished() {
        // Teardown order: unbind the service, clear combos, release the live and the presenter,
        // leave chat, turn off the YouTube player, then close the chat connection.
        finishLive()
        stopTimers()
        releaseLive()
        releaseChat()
        binding.youtubePlayerView.sendAction("off")
        // Passes true when the chat is no longer connected, so close skips disconnect and only
        // releases.
        chatMgr.close(!chatMgr.isConnected())
    }

    override fun onSoriStarted(isStart: Boolean, soriStatus: SoriStatus) {
        if (!isActive()) return
        // A first start and a restart are logged as different events; only the first start records
        // the protocol.
        val event = if (isStart) LogEvent.LIVE_SORI_START else LogEvent.LIVE_SORI_RESTART
        sLogTracker.logEvent(
            event,
            LogProperties()
                .put("live_type", "live_standard")
                .put("status_description", soriStatus.state.toString())
                .put("protocol", if (isStart) soriStatus.statusDescription else null)
                .put("sdk_version", Sori.version)
                .put("platform_version", Sori.platformVersion)
        )
    }

    override fun onLiveEdited(isSuccess: Boolean, item: LiveItem?) {
        if (!isActive()) return
        if (isSuccess) {
            // A successful edit without an item still shows the success toast but skips the
            // manager update and the bus post.
            if (item != null) {
                updateManagerIds(item.managerIds)
                LiveEventBus.post(BusEvent(23, item))
            }
            toast(R.string.result_edited)
        } else {
            toast(R.string.result_failed)
        }
    }

    override fun openOptimizeSettings(settings: LiveOptimizeSettings?, isOverMaxUser: Boolean) {
        // Sends the current settings and the over-max-user flag; request code 9986 brings the
        // chosen settings back to onActivityResult under the same settings key.
        startActivityForResult(
            createIntent(
                requireActivity(),
                OptimizeSettingsActivity::class.java,
                "co.elvovik.live.view.optimize.OPTIMIZE_SETTING" to settings,
                "co.elvovik.live.view.optimize.OVER_MAX_USER" to isOverMaxUser
            ),
            9986
        )
    }

    override fun sendYoutubeAction(actionType: String) {
        binding.youtubePlayerView.sendAction(actionType)
    }

    override fun setupYoutube() {
        // The player gets show/hide and search callbacks and the live id paired with the current
        // member count.
        binding.youtubePlayerView.initialize(
            true,
            ::showYoutubeView,
            ::showYoutubeList,
            presenter.getLiveId() to presenter.getLiveInfo().memberCount
        )
        // With YouTube set up, the freeze button is replaced by the YouTube button.
        binding.btnFreeze.isVisible = false
        binding.btnYoutube.isVisible = true
        binding.btnYoutube.setOnClickListener {
            // The first tap may show the headset guide, and the list opens when the guide is
            // confirmed; the try is logged on every tap.
            showHeadsetGuideIfNeeded { showYoutubeList() }
            LiveLogger.logEvent(
                "live_youtube_try",
                mapOf("recording_id" to presenter.getLiveId()),
                AnalyticsProvider.AMPLITUDE
            )
        }
        // A video id returned from the YouTube bottom sheet is loaded into the player; a result
        // without one is ignored.
        childFragmentManager.setFragmentResultListener("youtube_bottom_sheet", this) { _, bundle ->
            bundle.getString("key_youtube_video_id")?.let {
                binding.youtubePlayerView.sendCommand("load", it)
            }
        }
    }

    override fun showShareGuide() {
        context?.let { context ->
            val title = getString(R.string.live_share_title)
            val message = getString(R.string.live_share_guide)
            val dialog = MessageDialog2(context, title, message)
            dialog.setConfirmText(R.string.live_go_share)
            dialog.setConfirmAction {
                // Confirming dismisses the guide, then opens the share flow.
                dialog.dismiss()
                shareLiveLink()
            }
            dialog.show()
        }
    }

    override fun showPopup(popupMode: LiveEndReason) {
        DjLiveInfoDialog.show(activity, popupMode)
    }

    override fun showEventState(event: LiveEventData, isMyLike: Boolean, skipMessage: Boolean) {
        super.showEventState(event, isMyLike, skipMessage)
        // Only successful events are handled. skipMessage suppresses the chat line but still
        // tracks the like property.
        if (event.isSuccessed) {
            if (!skipMessage) {
                binding.chatView.addMessage(LiveChatMessage(event, 9))
            }
            LiveLogger.trackUserProperty("People Liked Count" to 1)
        }
    }

    override fun onBackPressed() {
        if (!SupportUtils.isActivityFinishing(activity)) {
            // Back first closes an open sub-option sheet, then an open listener list, and only
            // then falls to the default handling.
            if (binding.subOptions.clSubOptions.isSelected) {
                closeAllSubOptions()
            } else {
                ListenerListFragment.find(childFragmentManager)?.close() ?: super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Empty here; initLive calls it after the mic is set up.
     */
    override fun onLiveLoaded() {}

    // What LivePresenter asks of the DJ screen.
    override fun showLiveFinish() = onLiveFinished()

    override fun showRetry() = presenter.retryChat()

    override fun showLiveInfoPopup(endTrack: LiveEndReason?) {
        // A null reason opens no dialog.
        if (endTrack != null) openLiveDialog(endTrack)
    }

    /** The call marker shows while the live has a call going. */
    override fun onCallStateChanged(call: Boolean, event: LiveEventData?) {
        // The marker shows for a call and hides otherwise; the event itself is not used.
        if (call) showCameraPreview() else hideCameraPreview()
    }

    override fun showGuide(text: String) = showPlayMessage(text)

    override fun showAuthor(author: Author) = showUserProfile(author)

    private fun showListenerList() {
        LiveLogger.logEvent(
            "Live Listener List",
            mapOf(
                "Recording ID" to recordingId,
                "Author ID" to presenter.getLiveInfo().userId
            ),
            AnalyticsProvider.AMPLITUDE
        )
        // Opens the listener sheet with the presenter's current live after logging the open.
        ListenersBottomSheet.newInstance(presenter.getLiveInfo()).show(childFragmentManager, "ListenersBottomSheet")
    }

    private fun onClickFreeze() {
        val view = binding.btnFreeze
        // The button's selected state is flipped before the presenter toggles, so it shows the new
        // state right away; only turning freeze on is logged.
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            LiveLogger.logEvent("live_freeze", null, AnalyticsProvider.AMPLITUDE)
        }
        callPresenter.toggleFreeze()
    }

    private fun onClickMic() {
        // A disabled mic (see updateMicButton) shows a toast instead of toggling.
        if (binding.btnMic.isEnabled) {
            callPresenter.toggleMic()
        } else {
            toast(R.string.result_unable_execute)
        }
    }

    private fun updateLiveItem(item: LiveItem) {
        presenter.updateLive(item)
    }

    // Shows the headset guide once, then runs the action on later calls
    private fun showHeadsetGuideIfNeeded(onConfirmed: () -> Unit) {
        // The flag is saved when the guide is shown, not when it is confirmed, so closing the
        // guide without confirming still counts as seen and the action runs directly next time.
        if (prefs.getBoolean("pref_key_headset_guide_first_show", false)) {
            onConfirmed()
        } else {
            GuideDialog.newInstance(
                R.drawable.img_mission_listen_complete,
                getString(R.string.live_call_headset_guide_title),
                getString(R.string.live_call_headset_guide),
                onConfirmed
            ).show(childFragmentManager, null)
            prefs.putBoolean("pref_key_headset_guide_first_show", true)
        }
    }

    private fun postInitialChatMessage() {
        // A chat line carrying the current user as author is posted when the view is created.
        val message = LiveChatMessage("", 0).copy(author = authManager.me())
        binding.chatView.addMessage(message)
    }

    private fun observeLiveItemField() {
        viewModel.liveItemField.observe(viewLifecycleOwner) { }
        // Each spoon item amount from the view model is copied into SpoonCountHolder.
        viewModel.spoonItemField.observe(viewLifecycleOwner) { SpoonCountHolder.updateSpoonAmount(it.amount) }
    }

    private fun startFanSelect() {
        // Selecting fans needs at least one follower; otherwise a toast is shown. Request code 1
        // brings the chosen ids back to onActivityResult.
        if (LoginManager.getCurrentUser().followerCount > 0) {
            val intent = Intent(activity, FanSelectActivity::class.java)
            intent.putExtra("fan_live", true)
            intent.putExtra("live_id", presenter.getLiveId())
            startActivityForResult(intent, 1)
        } else {
            toast(R.string.result_no_followers)
        }
    }

    private fun createMailbox() {
        val activity = activity ?: return
        // The mailbox screen may come back null; then no callback is set.
        val dialog = MailBoxCreateView.showMailBox(this, activity, recordingId)

        dialog?.apply {
            setMailBoxCallback { mailbox ->
                LiveLogger.logEvent(
                    "mailbox_create",
                    mapOf(
                        "Recording ID" to recordingId.toString(),
                        "Author ID" to authManager.getUserId().toString()
                    ),
                    AnalyticsProvider.AMPLITUDE
                )

                // When a mailbox is created, the tools and button are shown at once with its
                // publish flag and count.
                showMailboxTools(mailbox)
                showMailboxButton(mailbox.isPublish, mailbox.totalCount)
            }
        }
    }

    private fun finishLive() {
        activity?.run {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound, so a second call is caught and ignored here.
                unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                "[spoon] finishLive - err: " + e.toLogMessage()
            }
        }
    }
}
