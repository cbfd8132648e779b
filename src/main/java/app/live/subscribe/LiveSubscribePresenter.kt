package app.live.subscribe

import account.manager.AuthManager
import account.manager.FollowUsecase
import account.manager.LiveInteractor
import account.manager.QuickMessageUsecase
import account.manager.ServerUrls
import account.manager.ShareManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.api.ServerConfig2 as SpoonServerRepo
import app.call.CallEvent
import app.chat.effect.ChatEffectViewModel
import app.donation.DonationMessage
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.events.EventBus
import app.live.rank.LiveRankUseCase
import app.local.Local
import app.sticker.GetRewardStickerInventory
import app.sticker2.StickerCountChecker
import app.sticker2.StickerItemLoader
import app.sticker2.StickerUpdater
import app.util.AppLogTracker
import app.util.unwrapResponse
import com.google.gson.Gson
import co.elvovik.R
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.http.ReqPresent
import co.elvovik.core.model.youtube.YoutubePlayerState
import co.elvovik.live.LiveEndReason
import co.elvovik.live.SleepTimer
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.service.LivePlayerController
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.StoreManager
import co.elvovik.store.model.EntryPoint
import co.elvovik.store.model.StickerOrder
import co.elvovik.user.TrackLocation
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import live.ListenLiveUseCase
import live.LiveAimsLoader
import live.StickerDonationSender
import live.data.LiveFreezeUseCase
import live.usecase.BanUserUseCase
import live.usecase.JoinChatUseCase
import live.usecase.SendMessageUseCase
import liveplay.LiveSubscribePlayView
import util.toAuthToken
import youtube.video.YoutubePlayerUseCase
import live.usecase.BlockAndLeaveUseCase

/**
 * The listener's live presenter (LiveSubscribeFragment): on top of the shared chat and event
 * handling of LivePresenter it plays the live, sends likes, stickers and donations, runs the sleep
 * timer, and takes the listener onto the DJ's mic in a live call.
 */
class LiveSubscribePresenter(
    private val view: LiveRoomView,
    private val rxEventBus: EventBus,
    private val player: LivePlayerController,
    private val followUsecase: FollowUsecase,
    private val sendDonationMessage: StickerDonationSender,
    spoonServerRepo: SpoonServerRepo,
    hasLatestStickers: StickerCountChecker,
    getSticker: StickerItemLoader,
    getRewardSticker: GetRewardStickerInventory,
    updateLatestStickers: StickerUpdater,
    liveUsecase: LiveInteractor,
    quickMessageUseCase: QuickMessageUsecase,
    chatMgr: ChatManager,
    commonSettings: AppSettings,
    spoonSettings: SettingsPrefs,
    authManager: AuthManager,
    urlManager: ServerUrls,
    rxSchedulers: rx.RxSchedulers,
    sLogTracker: AppLogTracker,
    local: Local,
    getSpoon: LiveAimsLoader,
    getLive: ListenLiveUseCase,
    getShareLink: ShareManager,
    freezeLive: LiveFreezeUseCase,
    banChat: BanUserUseCase,
    leaveRoom: BlockAndLeaveUseCase,
    sendChat: SendMessageUseCase,
    getRanks: LiveRankUseCase,
    sendYoutube: YoutubePlayerUseCase,
    refreshChatToken: JoinChatUseCase,
) : LivePresenter(
    view, spoonServerRepo, hasLatestStickers, getSticker, getRewardSticker, updateLatestStickers, liveUsecase,
    quickMessageUseCase, chatMgr, commonSettings, spoonSettings, authManager, urlManager, rxSchedulers, sLogTracker,
    local, getSpoon, getLive, getShareLink, freezeLive, banChat, leaveRoom, sendChat, getRanks, sendYoutube,
    refreshChatToken,
), LiveSubscribePlayView {

    /** The listener came back to a live that was already playing (mini player, notification). */
    private var isResumeLive = false
    private var isCallRequested = false
    private var isLikeSent = false
    private var callEvents: Disposable? = null

    /** The screen's activity, once the screen has handed it over. */
    private var screen: FragmentActivity? = null

    private val api get() = spoonServerRepo.getSpoonApi()

    override fun setResumeLive(resumeLive: Boolean) {
        isResumeLive = resumeLive
    }

    // --- Playback ---

    /**
     * Hands the screen's activity to the presenter and, when the live no longer plays, clears the
     * player so a stopped or closed live does not keep its call session.
     */
    override fun attachPlayer(activity: FragmentActivity?) {
        if (activity != null) {
            this.activity = activity
            screen = activity
        }
        if (!player.isPlaying()) {
            player.finishLive()
        }
    }

    /** A normal join starts the live's playback, as a reconnect does when it no longer plays. */
    override fun onInit() {
        observeCall(if (!player.canPlayLive(liveItem)) {
            player.joinLive(liveItem, activity) { type, error ->
                Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] join - $type: $error")
            }
        } else player.getPlaybackEvents())
        if (liveItem.isLiveCall) view.showCallEnd()
        refreshLikeProgress()
        observeSleepTimer()
        observeStickerGift()
    }

    /** The gift popup's Send (event 20 on the bus, with the sticker and its combo) gives the sticker to the live. */
    private fun observeStickerGift() {
        rxEventBus.toObservable()
            .filter { it.eventType == 20 && it.eventObj is StickerOrder }
            // taken as sent: the popup resets the combo right after posting
            .map { (it.eventObj as StickerOrder).let { order -> StickerOrder.createWithCombo(order.getSticker(), order.getComboCount()) } }
            .observeOn(rxSchedulers.ui())
            .subscribe { sendSticker(it) }
            .addTo(subscriptionDisposables)
    }

    /**
     * The sleep timer's ticks (0x39: seconds left; 0x49: released) show on the screen; when no
     * second is left the listener leaves the live as in sleep mode.
     */
    private fun observeSleepTimer() {
        rxEventBus.toObservable()
            .filter { it.eventType == 0x39 || it.eventType == 0x49 }
            .observeOn(rxSchedulers.ui())
            .subscribe { event ->
                val left = (event.eventObj as? Number)?.toLong() ?: 0L
                view.onRemainingTime(left)
                if (event.eventType == 0x39 && left == 0L) view.onStatusChanged(true, 0)
            }
            .addTo(subscriptionDisposables)
    }

    /** The heart fills over the seconds the server still makes the listener wait to like again. */
    private fun refreshLikeProgress() {
        api.getLiveLikeMe(getLiveId())
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ like ->
                view.updateLikeProgress(if (like.expiredSec > 0) 0 else 1, maxOf(like.expiredSec, 1))
            }, { Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] like/me - failed: ${it.toLogMessage()}") })
            .addTo(subscriptionDisposables)
    }

    override fun reconnect() {
        reconnectAll()
        val activity = screen ?: return
        if (!player.canPlayLive(liveItem)) {
            observeCall(player.joinLive(liveItem, activity) { type, error ->
                Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] reconnect - $type: $error")
            })
        }
    }

    /**
     * The live call's events for this listener: the DJ's invitation asks on screen, the call shows once
     * the listener publishes, the DJ's mute mutes the mic, and leaving the slot (quit, kick) ends it.
     */
    private fun observeCall(events: Observable<CallEvent>?) {
        callEvents?.dispose()
        callEvents = events?.observeOn(rxSchedulers.ui())?.subscribe { event ->
            val me = authManager.getUserId().toString()
            when (event) {
                is CallEvent.InvitedByDj -> view.showInviteGuestDialog()
                is CallEvent.Connected -> if (event.userId == me) view.onCallStartRequested()
                is CallEvent.MuteByDj -> setCallMute(authManager.getUserId(), true)
                is CallEvent.RemoveFromSlot -> if (event.userId == me) view.showCallEnd()
                else -> Unit
            }
        }?.addTo(subscriptionDisposables)
    }

    /**
     * The DJ ended the live: its update that says closed shows the listener the end popup. The DJ's
     * YouTube state (a "youtube" swing) syncs the listener's player.
     */
    override fun onReceiveChat(event: LiveEventData) {
        super.onReceiveChat(event)
        if (event.isLiveDisconnected) view.onLiveFinished(LiveEndReason.SUBSCRIBE_FINISH)
        val swing = event.walaBody ?: event
        if (swing.swingEvent == "youtube") swing.swingBody?.let {
            view.onPlayerStateSynced(Gson().run { fromJson(toJsonTree(it), YoutubePlayerState::class.java) })
        }
    }

    /** The listener leaves: the player and the chat room are left, the sleep timer stopped. */
    override fun leaveLive() {
        if (isCallRequested) cancelCallRequest(authManager.getUserId())
        player.pausePlayback()
        chatMgr.leaveChat()
        SleepTimer.stopTimer()
    }

    /** Voice calls let the listener end the live too. */
    override fun closeLive() {
        closeLive(getLiveId()) {
            leaveLive()
            view.finishActivity()
        }
    }

    override fun release() {
        player.destroy()
        destroy()
    }

    override fun refreshManagers() {
        api.getLive(liveItem.liveToken?.toAuthToken().orEmpty(), getLiveId(), "live")
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ live ->
                liveItem.managerIds = live.managerIds
                view.updateManagers(live.managerIds)
            }, { Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] refreshManagers - failed: ${it.toLogMessage()}") })
            .addTo(subscriptionDisposables)
    }

    override fun setSleepTimer(minutes: Int) {
        SleepTimer.start(minutes)
    }

    // --- Gifts, donations and likes ---

    override fun getSpoonCount(): Long = StoreManager.getUsableSpoonCount().toLong()

    override fun checkGiftAvailable(onResult: (Boolean) -> Unit) {
        onResult(authManager.isLoggedIn() && !liveItem.isClosed())
    }

    override fun sendSticker(order: StickerOrder) {
        val stickerId = order.getId() ?: return
        if (order.getTotalSpoon() > getSpoonCount()) {
            view.onGiftPurchase(EntryPoint.LIVE)
            return
        }
        api.presentLive(
            liveItem.liveToken?.toAuthToken().orEmpty(),
            getLiveId(),
            ReqPresent(order.getSpoonCount(), stickerId, order.getComboCount(), order.getDonationMsg()),
        )
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ budget ->
                StoreManager.updateBalanceFromBudget(budget)
                view.onSendSpoonResult(true, 0)
            }, { error ->
                Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] sendSticker - failed: ${error.toLogMessage()}")
                if (error.code == 402) view.onGiftPurchase(EntryPoint.LIVE) else view.onSendSpoonResult(false, 0)
            })
            .addTo(subscriptionDisposables)
    }

    override fun initDonation() {
        view.showDonationButton(liveItem.isDonation() && !liveItem.isDj(authManager.getUserId()))
    }

    override fun sendDonation(amount: Int, message: String, isTtsMuted: Boolean) {
        if (amount <= 0 || message.isBlank()) {
            view.showToast(R.string.result_failed)
            return
        }
        if (amount > getSpoonCount()) {
            view.onGiftPurchase(EntryPoint.LIVE_DONATION)
            return
        }
        sendDonationMessage.sendDonationTts(getLiveId(), amount, message, isTtsMuted)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ budget ->
                StoreManager.updateBalanceFromBudget(budget)
                view.resetChatInput()
                view.onSendSpoonResult(true, 1)
            }, { error ->
                Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] sendDonation - failed: ${error.toLogMessage()}")
                view.onSendSpoonResult(false, 1)
            })
            .addTo(subscriptionDisposables)
    }

    override fun sendChatWithEffect(message: String, effect: ChatEffectViewModel.ChatEffectList?, ranking: Int) {
        if (message.isBlank()) return
        // A listener banned from the chat is told so and nothing is sent (as LiveFragment.sendMessage).
        if (liveItem.isBannedLive()) return view.showToast(R.string.live_chat_ban_noti)
        sendChatMessage(message, effect, ranking)
        view.clearChatInput()
    }

    /** A filled heart likes the live, once per visit (POST lives/{id}/like/). */
    override fun setGiftEnabled(isFilled: Boolean) {
        if (!isFilled || isLikeSent) return
        if (!authManager.isLoggedIn()) return
        isLikeSent = true
        api.likeLive(getLiveId())
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ live ->
                liveItem.likeCount = live.likeCount
                refreshLikeProgress()
            }, { error ->
                isLikeSent = false
                Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] likeLive - failed: ${error.toLogMessage()}")
            })
            .addTo(subscriptionDisposables)
    }

    /**
     * The action guide's button: 1 follows the DJ, 2 (the chat guide) needs nothing more, any other
     * type likes the live.
     */
    override fun setGiftPosition(position: Int) {
        when (position) {
            1 -> followDj()
            2 -> Unit
            else -> setGiftEnabled(true)
        }
    }

    /** A live entered afresh (not resumed) starts the action guide for its DJ. */
    override fun setGiftPanelVisible(isVisible: Boolean) {
        if (!isVisible) view.showGuide(liveItem.userId, true)
    }

    private fun followDj() {
        val author = liveItem.author ?: return
        if (!authManager.isLoggedIn()) return
        followUsecase.followProfile(author.id, TrackLocation.LIVE_CHATTING, liveItem.id, author.followStatus)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ view.onFollowResult(author) }, {
                Log.e("[SPOON_LIVE]", "[LiveSubscribePresenter] follow - failed: ${it.toLogMessage()}")
            })
            .addTo(subscriptionDisposables)
    }

    override fun showFanRecommendation(location: TrackLocation) {
        val djId = liveItem.author?.id ?: return
        getMiniProfile(djId.toString(), location)
    }

    override fun showDonationMessage(message: DonationMessage, duration: Long) {
        addChatItem(createItemMessage(message.message))
        // The donation message view shows the giver and the message for its duration (the muted mark when no
        // voice reads it out); the queue's next message follows it.
        message.author?.let { view.showCallStart(it, message.message, duration, message.type == 1) }
        scheduleDonationQueue(duration)
    }

    // --- Live call ---

    override fun requestCall() {
        val me = authManager.getUserItem() ?: return
        player.addUser(0, me)
        isCallRequested = true
        view.setCallRequested(true)
    }

    override fun cancelCallRequest(userId: Int) {
        player.removeUser(userId.toString())
        isCallRequested = false
        view.setCallRequested(false)
    }

    /** The DJ invited the listener: the call starts on the next free slot. */
    override fun acceptInvite(slotCount: Int) {
        val me = authManager.getUserItem() ?: return
        player.addUser(slotCount, me)
        startCall(screen ?: activity)
    }

    /** The listener said yes to the DJ's invite: the call joins with the screen's slot count. */
    override fun acceptCallInvite(userId: String) = acceptInvite(getSlotCount())

    override fun rejectInvite() {
        player.rejectInvite(authManager.getUserId().toString())
        player.removeUser(authManager.getUserId().toString())
    }

    override fun startCall(activity: FragmentActivity) {
        this.activity = activity
        screen = activity
        isCallRequested = false
        view.setCallRequested(false)
        player.setMuteListener { userId, isMute ->
            if (userId == authManager.getUserId().toString()) updateCallMute(isMute)
        }
        player.resetPlayer()
        view.setCallControlVisible(true)
        view.onCallStatusChanged(true)
        updateCallMute(false)
    }

    override fun setCallMute(userId: Int, isMute: Boolean) {
        if (userId != authManager.getUserId()) {
            chatMgr.setUserMuted(userId, isMute)
            return
        }
        player.setMuted(isMute)
        updateCallMute(isMute)
    }

    private fun updateCallMute(isMute: Boolean) {
        view.setCallButtonState(if (isMute) R.string.common_unmute else R.string.common_mute2, !isMute)
    }
}
