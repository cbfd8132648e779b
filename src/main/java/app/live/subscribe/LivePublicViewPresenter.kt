package app.live.subscribe

import account.manager.AuthManager
import account.manager.LiveInteractor
import account.manager.QuickMessageUsecase
import account.manager.ServerUrls
import account.manager.ShareManager
import android.util.Log
import app.api.ServerConfig2 as SpoonServerRepo
import app.call.CallEvent
import app.dao.BroadcastSettingDao
import app.donation.DonationMessage
import app.error.mapping.toLogMessage
import app.events.EventBus
import app.events.cu.LiveCallEventBus
import app.experiments.ExperimentManager
import app.listeners.domain.LiveManagerIdLoader
import app.live.rank.LiveRankUseCase
import app.local.Local
import app.sticker.GetRewardStickerInventory
import app.sticker2.StickerCountChecker
import app.sticker2.StickerItemLoader
import app.sticker2.StickerUpdater
import app.userlist.sponsor.BlockedUsersLoader
import app.util.AppLogTracker
import app.util.parseIsoDateTimeMillis
import app.util.unwrapResponse
import co.elvovik.adapter.VoiceEffect
import co.elvovik.chat.ChatManager
import co.elvovik.core.model.http.ReqUpdateManager
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.play.vote.VoteCreateRequest
import co.elvovik.live.LiveEndReason
import co.elvovik.live.LiveOptionItem
import co.elvovik.live.LiveStarter
import co.elvovik.live.addedit.AddLiveActivity
import co.elvovik.live.service.BroadcastCallback
import co.elvovik.live.service.BroadcastService
import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser
import co.elvovik.live.view.livecall.members.data.CUMember
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import com.lorsatro.sdk.common.device.SpoonAudioEffector.SpoonEffectMode
import com.lorsatro.sdk.sori.status.SoriStatus
import io.reactivex.rxkotlin.addTo
import app.util.ToastUtil
import co.elvovik.core.model.youtube.YoutubePlayerState
import live.ListenLiveUseCase
import live.LiveAimsLoader
import live.data.LiveFreezeUseCase
import live.usecase.BanUserUseCase
import live.usecase.JoinChatUseCase
import live.usecase.SendMessageUseCase
import livecall.member.toCUMembersFromUsers
import youtube.video.YoutubePlayerUseCase
import live.usecase.BlockAndLeaveUseCase

/**
 * The DJ's live presenter (LiveCallFragment): on top of LivePresenter's chat and event handling it
 * drives the broadcast service (Sori or Sing) bound by the screen, the mic, chat freeze, polls,
 * the mailbox, the broadcast optimisation settings, the managers, and ending the live.
 */
class LivePublicViewPresenter(
    private val view: LiveCallFullView,
    private val rxEventBus: EventBus,
    private val cuRxEventBus: LiveCallEventBus,
    private val blockedUsers: BlockedUsersLoader,
    private val broadcastSettingDao: BroadcastSettingDao,
    private val manager: LiveManagerIdLoader,
    private val experiments: ExperimentManager,
    spoonServerRepo: SpoonServerRepo,
    sticker: StickerCountChecker,
    stickerArg: StickerItemLoader,
    prefsArg: GetRewardStickerInventory,
    updateLatestStickers: StickerUpdater,
    liveUsecase: LiveInteractor,
    quickMessageUseCase: QuickMessageUsecase,
    chatMgr: ChatManager,
    commonSettings: AppSettings,
    prefs: SettingsPrefs,
    authMgr: AuthManager,
    urlMgr: ServerUrls,
    schedulers: rx.RxSchedulers,
    sLogTracker: AppLogTracker,
    local: Local,
    spoon: LiveAimsLoader,
    live: ListenLiveUseCase,
    shareLink: ShareManager,
    freezeLive: LiveFreezeUseCase,
    banChat: BanUserUseCase,
    leaveRoom: BlockAndLeaveUseCase,
    sendChat: SendMessageUseCase,
    ranks: LiveRankUseCase,
    sendYoutube: YoutubePlayerUseCase,
    refreshChatToken: JoinChatUseCase,
) : LivePresenter(
    view, spoonServerRepo, sticker, stickerArg, prefsArg, updateLatestStickers, liveUsecase, quickMessageUseCase,
    chatMgr, commonSettings, prefs, authMgr, urlMgr, schedulers, sLogTracker, local, spoon, live, shareLink,
    freezeLive, banChat, leaveRoom, sendChat, ranks, sendYoutube, refreshChatToken,
), LiveCallControlView, BroadcastCallback {

    private var broadcastService: BroadcastService? = null
    private var isStarted = false
    private var isPrepared = false
    private var isMicMuted = false
    private var votePlayId: Int? = null
    /** The live call's guests, as the call's server lists them. */
    private val callGuests = mutableListOf<CUMember>()

    private val api get() = spoonServerRepo.getSpoonApi()

    // --- Broadcast ---

    override fun setPresenter(service: BroadcastService, liveKey: String?, isRestart: Boolean) {
        broadcastService = service
        view.showLoading() // the live's cover, or the plain background while it has none
        // start hands the service its callback (prepare reads it); restartLive then goes on air
        service.start(liveItem, if (isRestart) liveKey?.toLongOrNull() else null, this)
        service.restartLive(isRestart)?.observeOn(rxSchedulers.ui())?.subscribe { onCallEvent(it) }?.addTo(subscriptionDisposables)
        service.updateBroadcastTime(liveItem.created.parseIsoDateTimeMillis()) { millis ->
            view.updateElapsedTime(millis)
        }
        // The live now runs: it is kept so the DJ can reconnect to it after a restart.
        LiveStarter.saveLatestLive(liveItem)
    }

    override fun onBroadcastStarted() {
        isStarted = true
        view.initLive(liveItem)
        if (commonSettings.isYoutubeMode) view.setupYoutube() // the operator's YouTube mode, as the listener's room reads it
    }

    override fun onRunning() {
        isStarted = true
        view.refreshMicButton()
    }

    override fun setToggleState(isPrepared: Boolean) {
        this.isPrepared = isPrepared
        view.refreshMicButton()
    }

    override fun onStartErrorShown() {
        view.showPrepareFailed()
    }

    override fun onRestartRequested() {
        broadcastService?.restartLive(true)
    }

    override fun onStatusUpdated() {
        view.refreshMicButton()
    }

    override fun onStopRequested() {
        endLive(true)
    }

    override fun onStatusChanged(isRunning: Boolean, soriStatus: SoriStatus) {
        view.onSoriStarted(!isStarted, soriStatus)
    }

    override fun onPauseStateChanged(isPaused: Boolean) {
        view.showNetworkUnstable(isPaused)
    }

    override fun isLiveStarted(): Boolean = isStarted

    override fun getLiveDuration(): Long = broadcastService?.getPlayTime() ?: 0L

    /** The mic can be switched once the broadcast is prepared. */
    override fun isLocked(): Boolean = isPrepared

    override fun isMicMuted(): Boolean = isMicMuted

    override fun toggleMic() {
        val service = broadcastService ?: return
        service.setMute(!isMicMuted) { isMute ->
            isMicMuted = isMute
            view.refreshMicButton()
        }
    }

    override fun setVoiceEffect(effect: VoiceEffect, previous: VoiceEffect?) {
        val (mode, semitones) = when (effect) {
            VoiceEffect.VOICE_NONE -> SpoonEffectMode.SpoonEffectModeNo to 0.0
            VoiceEffect.VOICE_REVERB -> SpoonEffectMode.SpoonEffectModeReverb to 0.0
            VoiceEffect.VOICE_CHORUS -> SpoonEffectMode.SpoonEffectModeChorus to 0.0
            VoiceEffect.VOICE_ECHO -> SpoonEffectMode.SpoonEffectModeEcho to 0.0
            // Helium and villain shift the voice half an octave up or down.
            VoiceEffect.VOICE_HELIUM -> SpoonEffectMode.SpoonEffectModePitchShift to 6.0
            VoiceEffect.VOICE_VILLAIN -> SpoonEffectMode.SpoonEffectModePitchShift to -6.0
            VoiceEffect.VOICE_ROBOT -> SpoonEffectMode.SpoonEffectModeRobot to 0.0
            VoiceEffect.VOICE_EQUALIZER -> SpoonEffectMode.SpoonEffectModeEqualizer to 0.0
            VoiceEffect.VOICE_NOISEFREE -> SpoonEffectMode.SpoonEffectModeDenoise to 0.0
        }
        broadcastService?.setVoiceEffect(mode, semitones)
        onVoiceEffectChanged(effect, previous)
    }

    /** Freezes or unfreezes the chat of the room. */
    override fun toggleFreeze() {
        val freeze = !isFreeze()
        freezeLive.freezeRoom(getRoomId(), freeze)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ setFreeze(freeze) }, {
                Log.e("[SPOON_LIVE_BROADCAST]", "[LivePublicViewPresenter] freezeRoom - failed: ${it.toLogMessage()}")
            })
            .addTo(subscriptionDisposables)
    }

    override fun create() {
        super.create()
        // The chat-ban sheet (ChatBanBottomSheet) asks for a ban (14) or its lifting (15); its row follows the result (16).
        cuRxEventBus.subscribeEvents { (type, data) ->
            val user = data as? ChatBannedUser
            if (user != null && (type == 14 || type == 15)) restrictChat(user, type == 14)
            if (type == 0 && data is String) acceptCallInvite(data) // the members sheet's Accept
            if (type == 4 && data is String) broadcastService?.notifyGuestEvent(authManager.getUserId(), data) // its Kick
            if (type == 6 && data is String) broadcastService?.showMessage(data) // its Mute
            if (type == 9 && data is CUMember) broadcastService?.onMemberChanged(data) // its Invite
        }.addTo(subscriptionDisposables)
        // A listener's mini profile (UserProfileDialog) asks to walk the user out (option 0) or to make them a manager (1).
        rxEventBus.toObservable()
            .filter { it.eventType == 29 && it.eventObj is LiveOptionItem }
            .map { it.eventObj as LiveOptionItem }
            .observeOn(rxSchedulers.ui())
            .subscribe { if (it.option == 0) view.showWalkOutDialog(it.user) else view.onManagerClick(it.user) }
            .addTo(subscriptionDisposables)
        // The DJ's YouTube player reports its state (93): it is shared with the live's room.
        rxEventBus.toObservable()
            .filter { it.eventType == 93 && it.eventObj is YoutubePlayerState }
            .flatMapCompletable { event ->
                sendYoutube.openPlayer(getLiveId(), chatMgr.getChannelKey()?.let { ToastUtil.convertChannelKey(it) } ?: "",
                    event.eventObj as YoutubePlayerState).subscribeOn(rxSchedulers.io()).doOnError {
                    Log.e("[SPOON_LIVE_BROADCAST]", "[LivePublicViewPresenter] openPlayer - failed: ${it.toLogMessage()}")
                }.onErrorComplete()
            }
            .subscribe()
            .addTo(subscriptionDisposables)
    }

    /** Bans a listener from the room's chat, or lifts the ban. */
    private fun restrictChat(user: ChatBannedUser, isBan: Boolean) {
        banChat.banUser(getRoomId(), user.id, isBan)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                cuRxEventBus.emit(16, user.copy(bannedCount = user.bannedCount + if (isBan) 1 else 0, isBanned = isBan))
            }, {
                Log.e("[SPOON_LIVE_BROADCAST]", "[LivePublicViewPresenter] restrictChat - failed: ${it.toLogMessage()}")
            })
            .addTo(subscriptionDisposables)
    }

    /** Shows how long the live may still run, as its close time stands (items extend it). */
    override fun extendTime() {
        val closeAt = liveItem.closeAirTime.parseIsoDateTimeMillis() ?: return
        view.showTimeToast((closeAt - System.currentTimeMillis()).coerceAtLeast(0L))
    }

    /**
     * Closes the live on the server (POST lives/{id}/close/) and shows the end popup; a forced end
     * (timer, stop request) shows the closed-by-force one.
     */
    override fun endLive(isForced: Boolean) {
        broadcastService?.stop()
        closeLive(getLiveId()) {
            LiveStarter.clearLiveState()
            view.onLiveFinished()
            view.showPopup(if (isForced) LiveEndReason.PUBLIC_CLOSED_BY_FORCE else LiveEndReason.PUBLIC_FINISH)
        }
    }

    override fun releaseLive() {
        // a normal close of the audio session (the service's own error path closes it the same way)
        broadcastService?.setMicEnabled(true)
        broadcastService?.stop()
        broadcastService = null
        isStarted = false
        destroy()
    }

    override fun showDonationMessage(message: DonationMessage, duration: Long) {
        addChatItem(createItemMessage(message.message))
        // The donation message view shows the giver and the message for its duration (the muted mark when no
        // voice reads it out); the queue's next message follows it.
        message.author?.let { view.showCallStart(it, message.message, duration, message.type == 1) }
        scheduleDonationQueue(duration)
    }

    // --- Live call, polls, mailbox, optimisation ---

    override fun openUserSlot() {
        val invited = broadcastService?.singManager?.getInvitedMembers().orEmpty()
        // the listeners who asked to join, as the call's client keeps them
        val applicants = broadcastService?.singManager?.getApplicants().toCUMembersFromUsers(liveItem.managerIds.orEmpty())
        view.showLiveCallMembers(liveItem, callGuests.toList(), applicants, invited, 0)
    }

    /** The DJ takes the guest who asked to join onto the call, then asks the call's server for its guests. */
    override fun acceptCallInvite(userId: String) {
        broadcastService?.singManager?.acceptGuest(authManager.getUserId(), userId)
        broadcastService?.singManager?.requestGuestIngList()
    }

    /** The call's events that the members sheet follows: the listed guests, an invitation sent or refused, a guest gone. */
    private fun onCallEvent(event: CallEvent) {
        when (event) {
            is CallEvent.GuestList -> event.guests.forEach { guest ->
                if (callGuests.none { it.id == guest.id }) {
                    val member = setOf(guest).toCUMembersFromUsers(liveItem.managerIds.orEmpty(), 0)[0].copy(isMute = guest.mute == "true")
                    callGuests.add(member)
                    cuRxEventBus.emit(1, member)
                }
            }
            is CallEvent.SentInvite -> cuRxEventBus.emit(12, event.userId.toString())
            is CallEvent.InvitationRejected -> cuRxEventBus.emit(10, event.user.id) // the invitee said no: no longer invited
            is CallEvent.RemoveFromSlot -> if (callGuests.removeAll { it.id == event.userId }) cuRxEventBus.emit(5, event.userId)
            else -> {}
        }
    }

    /** Starts the poll the DJ wrote (POST play/poll/) in this live: the form leaves its live id unset. */
    override fun createVote(request: VoteCreateRequest) {

        api.createPoll(request.copy(liveId = getLiveId()))
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ vote ->
                votePlayId = vote.id
                setPlayId(vote.id)
                view.showVoteCreated(vote)
            }, { Log.e("[SPOON_LIVE_BROADCAST]", "[LivePublicViewPresenter] createPoll - failed: ${it.toLogMessage()}") })
            .addTo(subscriptionDisposables)
    }

    /** Ends the running poll (PUT play/poll/{id}/) and shows its result. */
    override fun finishVote(selected: Int, isForced: Boolean) {
        val playId = votePlayId ?: getPlayId().takeIf { it > 0 } ?: return
        api.getVoteResult(playId)
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ result ->
                votePlayId = null
                setVotePosition(-1)
                view.showVoteResult(result)
            }, { Log.e("[SPOON_LIVE_BROADCAST]", "[LivePublicViewPresenter] finishVote - failed: ${it.toLogMessage()}") })
            .addTo(subscriptionDisposables)
    }

    override fun closeMailbox(mailboxId: Int) {
        api.deleteMailBox(mailboxId)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ view.hideMailboxTools() }, {
                Log.e("[SPOON_LIVE_BROADCAST]", "[LivePublicViewPresenter] closeMailbox - failed: ${it.toLogMessage()}")
            })
            .addTo(subscriptionDisposables)
    }

    override fun showOptimizeSettings() {
        view.openOptimizeSettings(liveOptimizeSettings.copy(), false)
    }

    override fun applyOptimizeSettings(scale: LiveOptimizeSettings?) {
        liveOptimizeSettings.update(scale)
    }

    // --- Managers ---

    override fun updateManagers(managerIds: List<Int>) {
        liveItem.managerIds = managerIds
    }

    override fun isManagerFull(): Boolean = getManagerIds().size >= AddLiveActivity.MAX_ITEMS

    override fun addManager(userId: Int) {
        saveManagers(getManagerIds() + userId)
    }

    override fun removeManager(userId: Int) {
        saveManagers(getManagerIds() - userId)
    }

    /** POST lives/{id}/manager/ with the whole list. */
    private fun saveManagers(managerIds: List<Int>) {
        api.updateLiveManager(getLiveId(), ReqUpdateManager(managerIds.distinct()))
            .unwrapResponse()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ live ->
                updateManagers(live.managerIds ?: managerIds)
                view.onLiveEdited(true, live)
            }, {
                Log.e("[SPOON_LIVE_BROADCAST]", "[LivePublicViewPresenter] updateLiveManager - failed: ${it.toLogMessage()}")
                view.onLiveEdited(false, null)
            })
            .addTo(subscriptionDisposables)
    }
}
