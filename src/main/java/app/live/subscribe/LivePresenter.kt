/*
 * Drives the shared logic of a live-broadcast screen for both the DJ and the listeners. init must
 * run first: it stores the activity and the LiveItem, connects chat to either the Wala or the
 * Heimdallr backend, starts a network monitor, and subscribes to the present queue. Each incoming
 * event enters through onReceiveChat, which sends it to handleWalaEvent or handleHeimdallrEvent by
 * the active backend. Those handlers update the mutable liveItem and the rank, vote and freeze
 * fields, load stickers through Rx chains, and push results to the view. Gift events pass through
 * presentMsgQueue before their stickers load, and destroy disposes every tracked subscription and
 * leaves chat.
 */
package app.live.subscribe

import account.manager.AuthManager
import account.manager.LiveInteractor
import account.manager.QuickMessageUsecase
import account.manager.ServerUrls
import account.manager.ShareManager
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.toast.ToastManager
import co.elvovik.data.sources.remote.api.SpoonApiService
import app.chat.effect.ChatEffectViewModel
import app.donation.DonationMessage
import app.donation.DonationMessageQueue
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.format.formatCount
import app.live.rank.LiveRankUseCase
import app.local.Local
import logging.LogParamsBuilder
import logging.logParamsOf
import util.toIntOrDefault
import app.present.PlayingLottieSet
import app.present.PresentMessageQueue
import app.sticker.GetRewardStickerInventory
import rx.RxSchedulers
import app.api.ServerConfig2 as SpoonServerRepo
import app.sticker2.StickerCountChecker
import app.sticker2.StickerItemLoader
import app.sticker2.StickerUpdater
import app.util.AppLogTracker
import app.util.NetworkStateMonitor
import app.util.SupportUtils
import app.util.downloadAsFile as downloadFile
import app.util.formatDuration
import app.util.formatServerUtc
import app.util.scheduleAction as runDelayed
import app.util.scheduleNow as runOnMainThread
import app.util.getTimeMillisFormat as timeFormat
import app.util.onErrorThrowCompletable as toCompletableResult
import app.util.unwrapResponse as toFirstResult
import app.util.ToastUtil.convertChannelKey as toTokenValue
import live.usecase.BlockAndLeaveUseCase
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.adapter.LiveMoreMenuOption
import co.elvovik.adapter.VoiceEffect
import co.elvovik.chat.ChatManager
import co.elvovik.chat.ChatStateCallback
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.http.ReqLiveBlock
import co.elvovik.core.model.http.RespLiveRank
import co.elvovik.core.model.live.ItemQuickMessage
import co.elvovik.core.model.live.LiveOptimizeSettings
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.core.model.live.play.mailbox.MailBoxChat
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.LiveActivity
import co.elvovik.live.LiveEndReason
import co.elvovik.live.LiveTime
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.model.LiveRanking
import co.elvovik.live.model.Poll
import co.elvovik.live.model.WalaEventPayload
import co.elvovik.live.model.toResultResponse
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import co.elvovik.model.LiveChatMessage
import co.elvovik.player.PlayServiceBinder
import co.elvovik.player.SpoonPlayService
import co.elvovik.server.model.isPossibleReconnect
import co.elvovik.settings.AppSettings
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.model.Sticker as StoreSticker
import co.elvovik.store.ui.item.ItemContainerViewModel
import co.elvovik.user.TrackLocation
import com.lorsatro.sdk.sing.data.GuestIngListData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import java.io.FileInputStream
import java.util.Date
import live.ListenLiveUseCase
import live.LiveAimsLoader
import live.data.LiveFreezeUseCase
import live.usecase.BanUserUseCase
import live.usecase.JoinChatUseCase
import live.usecase.SendMessageUseCase
import vote.ui.topItemNames
import youtube.video.YoutubePlayerUseCase

/**
 * Abstract presenter holding one live's state; subclasses supply showDonationMessage and may
 * override onInit, initChat, onReceiveChat and the message factories. It is also the
 * ChatStateCallback that connectChat hands to chatMgr, so chatMgr reports connection states back
 * through onChatState.
 */
abstract class LivePresenter(
    private val view: LiveCallEventView,
    val spoonServerRepo: SpoonServerRepo,
    // Sticker
    val hasLatestStickers: StickerCountChecker,
    val getSticker: StickerItemLoader,
    private val getRewardSticker: GetRewardStickerInventory,
    private val updateLatestStickers: StickerUpdater,

    val liveUsecase: LiveInteractor,
    private val quickMessageUseCase: QuickMessageUsecase,
    val chatMgr: ChatManager,

    // Settings
    val commonSettings: AppSettings,
    val spoonSettings: SettingsPrefs,
    val authManager: AuthManager,
    private val urlManager: ServerUrls,
    val rxSchedulers: RxSchedulers,
    val sLogTracker: AppLogTracker,
    private val local: Local,
    private val getSpoon: LiveAimsLoader,
    val getLive: ListenLiveUseCase,
    private val getShareLink: ShareManager,
    val freezeLive: LiveFreezeUseCase,
    val banChat: BanUserUseCase,

    val leaveRoom: BlockAndLeaveUseCase,
    private val sendChat: SendMessageUseCase,
    private val getLiveRanks: LiveRankUseCase,
    val sendYoutube: YoutubePlayerUseCase,
    private val refreshChatToken: JoinChatUseCase,
) : LivePlayView, ChatStateCallback {

    /**
     * Assigned only in init. Reading it earlier throws UninitializedPropertyAccessException.
     * updateComponents reads it to mirror the like count onto a LiveActivity host.
     */
    protected lateinit var activity: FragmentActivity

    /**
     * Written by setFreeze, which also notifies the view, and by updateFreeze, which does not.
     * getChatState reads it.
     */
    private var isFreeze = false// false 초기값
    /**
     * Set by destroy and cleared by create. While it is true, onReceiveChat drops every event.
     */
    var isDestroyed = false
        private set
    /**
     * Created and registered in startNetworkMonitor; destroy unregisters it.
     */
    private var networkMonitor: NetworkStateMonitor? = null
    /**
     * One-shot guard for the rank-change effect. Nothing in this class resets it, so the effect
     * plays at most once per presenter instance.
     */
    private var isRankChanged = false
    /**
     * One-shot guard for the top-ranks Lottie, which updateRanking plays at most once.
     */
    private var isTopRankShown = false
    private var isFirstRankShown = false // 1위일때 보여줬다면
    /**
     * Play-content id, written by setPlayId, loadVote and the play_start branch of
     * setEntertainPlayMessage; getPlayId returns it.
     */
    private var playId = 0
    private var playIdLong: Int? = null
    /**
     * Start time, in milliseconds, of the voice effect now in use. trackVoiceEffect measures usage
     * from it.
     */
    private var lastVoiceChangeTime: Long = 0
    /**
     * The live's state. init replaces it and initChatOnHeimdallr swaps it for a copy, while the
     * event handlers mutate its fields in place. Anything that captured the old instance keeps the
     * old object.
     */
    protected var liveItem: LiveItem = LiveItem()

    /**
     * Holds almost every Rx subscription this class starts. destroy disposes it, and a disposed
     * CompositeDisposable disposes anything added afterwards immediately.
     */
    private val coroutineDisposables by lazy { CompositeDisposable() }
    /**
     * Subscription bag for subclasses; destroy disposes it together with the main one.
     */
    protected val subscriptionDisposables by lazy { CompositeDisposable() }

    /**
     * Last status written to the log. logLiveStatus logs only when liveItem.status differs from
     * it, so a first status equal to this starting value is never logged.
     */
    private var lastLiveStatus = 17
    /**
     * Current rank as (value, isAbsolute). Before any live_rank event, getCurrentRankText renders
     * this starting pair as "0%".
     */
    private var topRankValue = Pair(0, false)
    /**
     * Best rank seen, starting at (Int.MAX_VALUE, percentile). getBestRankText shows "0" until
     * updateBestRank replaces the pair.
     */
    private var bestRankValue = Pair(Int.MAX_VALUE, false)
    /**
     * Index of the current user's vote choice; a negative value means no choice. loadVote and
     * setVotePosition write it, and play_end resets it to -1.
     */
    private var votePosition = -1
    /**
     * Number of quick messages requested and the size the list is padded to. setQuickMessageLimit
     * stores its count plus 3.
     */
    private var quickMessageLimit = 3

    /**
     * Effect flags read by the handlers. Shown code plays animations only when enableAniEffect is
     * false, and adds like-info lines only when enableLikeInfo is false.
     */
    val liveOptimizeSettings by lazy { LiveOptimizeSettings() }
    /**
     * Ids of sticker Lottie animations now playing. A sticker is added before showItemLottie and
     * removed in onLottieFinished, and canPlay gates repeats of the same id.
     */
    private val playingLotties by lazy { PlayingLottieSet() }
    /**
     * Buffer of present and store-item events. init subscribes to its observable and handles each
     * event on the UI scheduler.
     */
    private val presentMsgQueue by lazy { PresentMessageQueue() }
    val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(SpoonApplication.appContext)
    }
    /**
     * Created lazily on first use from liveItem at that moment. The current time stands in when
     * created is null, and extendsLiveTime later moves its close time.
     */
    protected val closeAirTimeModel by lazy {
        LiveTime(liveItem.created ?: formatServerUtc(System.currentTimeMillis()), liveItem.closeAirTime)
    }
    /**
     * Resolved on first access; requireNotNull throws IllegalArgumentException if the play service
     * is not bound then.
     */
    protected val spoonPlayService: SpoonPlayService by lazy { requireNotNull(PlayServiceBinder.getService()) }
    /**
     * Queue of donation popups. It calls the subclass's showDonationMessage for each entry and is
     * driven by addDonationSticker and scheduleDonationQueue.
     */
    private val popupViewModel by lazy {
        DonationMessageQueue(spoonPlayService) { message, duration -> showDonationMessage(message, duration) }
    }

    /**
     * Network reachability as seen by the monitor. The lost callback clears it, the available
     * callback sets it, and isBusy reports its negation.
     */
    private var isChatConnected = true

    /**
     * Resolved from spoonServerRepo on every access rather than cached.
     */
    val spoonApiService: SpoonApiService
        get() = spoonServerRepo.getApiService()

    /**
     * A line whose author is the current user was already added locally by sendChatMessage, so it
     * only goes through showMyMessage to update that existing line. Lines from anyone else are
     * appended to the view.
     */
    private fun sendMessageOrShow(message: LiveChatMessage) {
        if (isMe(message.userId)) {
            showMyMessage(message.userId, message.message)
        } else {
            view.addChatMessage(message)
            // kept for the live, as its other lines: a new screen of the same live shows them again
            chatMgr.insertMessage(message)
        }
    }

    /**
     * Dispatches a Heimdallr event by its event name; names not listed are ignored.
     */
    private fun handleHeimdallrEvent(event: LiveEventData) {
        when (event.event) {
            "live_shadowjoin" -> {
                // A shadow join marks the user joined without a visible join line, then checks for
                // running play content.
                chatMgr.markJoined()
                view.showLiveEvent(event)
                loadPlayContent(event.authorId)
            }
            "live_present_like" -> updateComponents(event, true)
            "admission_broadcast" -> {
                // An admission broadcast with no user is dropped.
                val user = event.data?.user ?: return
                // distinctBy keeps one item per effect, so a repeated effect shows the toast once.
                // The toast is skipped while enableAniEffect is true.
                event.items.distinctBy { it.effect }.forEach { item ->
                    if (item.effect == "ADMISSION_BROADCAST" && !liveOptimizeSettings.enableAniEffect) {
                        showAdmissionBroadcast(user.nickname, item.images.firstOrNull()?.url)
                    }
                }
            }
            "live_ranklist" -> {
                // Under Wala the rank list comes from REST through showTopRank, so a socket rank
                // list is ignored here.
                if (chatMgr.isWala) return
                val topRankingList = event.topRankingList ?: return
                view.showTopRank(liveItem.type, topRankingList)
            }
            "live_present" -> presentMsgQueue.add(event)
            "use_item" -> {
                // Items are deduplicated by effect. updateComponents runs inside the loop, once
                // for each distinct effect, including effects that match neither branch.
                event.useItems.distinctBy { it.effect }.forEach { item ->
                    when (item.effect) {
                        "LIKE", "DICE_LIKE" -> {
                            // Marking the event as a store item makes the queue subscriber in init
                            // take the loadStoreItemSticker path and skip loadPresentSticker.
                            event.isStoreItem = true
                            presentMsgQueue.add(event)
                        }
                        "EXTEND_AIRTIME" -> extendsLiveTime(item, event.updateComponent?.endLiveTime?.value)
                    }
                    updateComponents(event, false)
                }
            }
            "lazy_join" -> {
                // A lazy event that fails its validity check is logged and dropped.
                if (!event.isValidLazyEvent) {
                    Log.e("[SPOON_LIVE_CHAT]", "[spoon] onReceiveChat - invalid: ${event.event}")
                    return
                }
                addMessage(createMessage(event, 17))
            }
            "lazy_like" -> onLazyLike(event)
            "live_force_close" -> {
                // Order matters: the service-block result is set before the finish popup and the
                // finish screen are shown.
                showServiceBlock(event)
                view.showLiveFinishPopup(LiveEndReason.PUBLIC_CLOSED_BY_FORCE, -1L, event.data?.serviceBlock)
                view.showLiveFinish()
            }
            "live_command" -> {
                val detail = event.detail ?: return
                // A state of "disable" counts as a ban. The message line appears only to the DJ,
                // managers and the target, and the chat flag changes only for the target.
                updateChatRestriction(detail.user?.id, detail.state == "disable") {
                    addMessage(createMessage(event, 15))
                }
            }
            "live_message" -> {
                // The sender id falls back from author to data.user, and to -1 when both are
                // missing. getMessageType then looks that id up in chatMgr.
                val userId = event.author?.id ?: (event.data?.user?.id ?: -1)
                // Only successful messages reach the chat; failures are logged with their error
                // code.
                if (event.isSuccessed) {
                    sendMessageOrShow(buildChatMessage(event, getMessageType(userId)))
                    return
                }
                Log.e("[SPOON_LIVE_CHAT]", "onReceiveChatMessage : ${event.error?.code}")
            }
            "live_join" -> {
                view.showLiveEvent(event)
                // Copies the counts from event.live before the join line is shown; a null live
                // leaves the counts unchanged.
                updateMemberCount(event.live)
                showJoinMessage(event)
                // If the joiner is the current user and already joined, the running vote or
                // mailbox is reloaded.
                loadPlayContent(event.authorId)
            }
            "live_like" -> {
                updateLikeCount(event)
                view.showEventState(event, liveOptimizeSettings.enableAniEffect, liveOptimizeSettings.enableLikeInfo)
            }
            "live_play" -> handlePlayEvent(event)
            "live_rank" -> {
                val type = liveItem.type
                // Rank events apply only to live types 0 and 2; other types and a missing
                // rankingInfo are ignored.
                if (type != 0 && type != 2) return
                val rankingInfo = event.rankingInfo ?: return
                updateRanking(rankingInfo)
            }
            "live_block" -> {
                view.showEventDialog(event)
                // The dialog shows for every block. Playback stops only when the blocked author is
                // the current user and the play service is bound.
                if (isCurrentUser(event.author?.id)) {
                    val service = PlayServiceBinder.getService() ?: return
                    service.stopPlayback()
                }
            }
            "live_leave" -> view.showEventBanner(event)
            "lazy_update", "live_update" -> {
                // Manager mode, counts, slow-mode interval, likes, notice and the live event are
                // refreshed in this order. Status logging runs last.
                event.live?.let { updateManagerMode(it) }
                updateMemberCount(event.live)
                updateChatIntervalTime(event.live?.id, event.live?.msgInterval)
                updateLikeCount(event)
                view.showUpdateNotice(event.live?.welcomeMessage)
                view.showLiveEvent(event)
                logLiveStatus()
            }
        }
    }

    /**
     * Handles a Wala event with two independent switches: first on the Wala eventName, then on the
     * shared event name. Both run for every event, so one payload can act in each.
     */
    private fun handleWalaEvent(data: LiveEventData) {
        val payload = data.eventPayload
        when (data.eventName) {
            "RoomItem" -> if (payload != null) {
                val item = payload.items?.firstOrNull()
                if (item != null && item.effect == "ADMISSION_BROADCAST" && !liveOptimizeSettings.enableAniEffect) {
                    showAdmissionBroadcast(payload.generator?.nickname, item.images.firstOrNull()?.url)
                }
            }
            "RoomJoin" -> if (payload != null && shouldShowJoin(data.generatorId)) {
                addChatItem(createWalaMessage(payload, 0))
            }
            "ChatMessage" -> if (payload != null) {
                val message = createWalaMessage(payload, getMessageType(data.generatorId))
                // A missing generator or flag counts as non-subscriber. One flag drives both the
                // badge and the highlighting.
                val isSubscriber = payload.generator?.subscribeToDj ?: false
                message.isSubscriber = isSubscriber
                message.hasChatHighlighting = isSubscriber
                sendMessageOrShow(message)
            }
            "ChatUserRestriction" -> if (payload != null) {
                // The message line is built from the Wala payload; who sees it follows
                // updateChatRestriction.
                updateChatRestriction(payload.targetUser?.id, payload.isRestriction) {
                    addChatItem(createWalaMessage(payload, 15))
                }
            }
        }
        when (data.event) {
            "live_present_like" -> updateComponents(data, true)
            "live_present" -> presentMsgQueue.add(data)
            "use_item" -> {
                data.useItems.distinctBy { it.effect }.forEach { item ->
                    when (item.effect) {
                        "LIKE", "DICE_LIKE" -> {
                            data.isStoreItem = true
                            presentMsgQueue.add(data)
                        }
                        "EXTEND_AIRTIME" -> extendsLiveTime(item, data.updateComponent?.endLiveTime?.value)
                    }
                    updateComponents(data, false)
                }
            }
            "lazy_like" -> onLazyLike(data)
            "live_force_close" -> {
                showServiceBlock(data)
                view.showLiveFinishPopup(LiveEndReason.PUBLIC_CLOSED_BY_FORCE, -1L, data.data?.serviceBlock)
                view.showLiveFinish()
            }
            "live_like" -> {
                updateLikeCount(data)
                view.showEventState(data, liveOptimizeSettings.enableAniEffect, liveOptimizeSettings.enableLikeInfo)
            }
            "live_play" -> handlePlayEvent(data)
            "live_rank" -> {
                val type = liveItem.type
                if (type != 0 && type != 2) return
                val rankingInfo = data.rankingInfo ?: return
                updateRanking(rankingInfo)
            }
            "live_block" -> {
                view.showEventDialog(data)
                if (isCurrentUser(data.author?.id)) {
                    val service = PlayServiceBinder.getService() ?: return
                    service.stopPlayback()
                }
            }
            "lazy_update", "live_update" -> {
                data.live?.let { updateManagerMode(it) }
                updateMemberCount(data.live)
                updateChatIntervalTime(data.live?.id, data.live?.msgInterval)
                updateLikeCount(data)
                view.showUpdateNotice(data.live?.welcomeMessage)
                view.showLiveEvent(data)
                logLiveStatus()
            }
        }
    }

    /**
     * Adds the DJ's welcome once, before the user is marked joined, and only when both the welcome
     * text and the user's nickname are non-blank. The line is typed 8, authored by the DJ, and
     * stored in chatMgr.
     */
    private fun showWelcomeChat() {
        val (welcomeMessage, nickname) = liveItem.welcomeMessage to authManager.getUserItem()?.nickname
        if (!chatMgr.isJoined && !welcomeMessage.isNullOrBlank() && !nickname.isNullOrBlank()) {
            val text = String.format(
                SpoonApplication.appContext.getString(R.string.live_welcome_user),
                nickname
            ) + "\n" + welcomeMessage
            val message = LiveChatMessage(text, 8).copy(author = liveItem.author)
            addChatItem(message)
            chatMgr.insertMessage(message)
        }
    }

    // "12%" is a percentile rank, "12" is an absolute rank
    private fun String.toRankPair(): Pair<Int, Boolean> =
        if (contains("%")) replace("%", "").toIntOrDefault() to false else toIntOrDefault() to true

    /**
     * Maps a REST rank entry to a minimal LiveItem for showTopRank. The author carries only
     * nickname and country, and unmapped fields keep LiveItem defaults.
     */
    private fun RespLiveRank.toLiveItem(): LiveItem {
        val rankAuthor = Author().also {
            it.nickname = author.nickname
            it.country = author.country
        }
        return LiveItem().copy(
            id = id,
            author = rankAuthor,
            title = title,
            imageUrl = imgUrl,
            likeCount = likeCount,
            memberCount = memberCount,
            totalMemberCount = totalMemberCount,
        )
    }

    /**
     * Posted to the main thread so it can be called from any thread.
     */
    private fun showDebugMessage(message: String) {
        runOnMainThread { addMessage(createDebugMessage(message)) }
    }

    /**
     * Logs a status change together with the backend name and close status, then records the
     * status so repeated updates with the same value stay silent.
     */
    private fun logLiveStatus() {
        if (lastLiveStatus == liveItem.status) return
        sLogTracker.logEvent(
            LogEvent.LIVE_STATUS,
            LogParamsBuilder().putInt("status_code", liveItem.status)
                .putString("sv", if (chatMgr.isWala) "wala" else "heimdallr")
                .putInt("close_status", liveItem.closeStatus)
        )
        lastLiveStatus = liveItem.status
    }

    /**
     * Applies slow mode only when both the live id and the interval are present, and mirrors the
     * interval into liveOptimizeSettings.
     */
    private fun updateChatIntervalTime(liveId: Int?, intervalTime: Int?) {
        if (liveId != null && intervalTime != null) {
            chatMgr.setSlowModeValue(liveId, intervalTime)
            liveOptimizeSettings.chatInterval = intervalTime
        }
    }

    /**
     * Copies only the three counts from the event's live into liveItem. A null live leaves the
     * counts unchanged.
     */
    private fun updateMemberCount(item: LiveItem?) {
        if (item == null) return
        liveItem.totalMemberCount = item.totalMemberCount
        liveItem.likeCount = item.likeCount
        liveItem.memberCount = item.memberCount
    }

    /**
     * Applies whichever counters the event carries; each missing component is skipped.
     */
    private fun updateComponents(data: LiveEventData, isPresentLike: Boolean) {
        val updateComponent = data.updateComponent
        if (updateComponent != null) {
            val like = updateComponent.like
            if (like != null) {
                // The sticker id has to be copied into data before loadLikeSticker, which reads it
                // from there.
                data.data?.stickerId = like.stickerId
                loadLikeSticker(data)
                // The stored like count only rises. For a stored 50 and an event value of 40,
                // liveItem keeps 50 while the view is still given 40.
                if (like.value > liveItem.likeCount) {
                    liveItem.likeCount = like.value
                    (activity as? LiveActivity)?.liveItem?.likeCount = like.value
                }
                view.showLikeCount(formatCount(like.value), like.value)
            }
            val currentListener = updateComponent.currentListener
            if (currentListener != null) {
                // Any exception the view throws while showing the listener count is swallowed, so
                // the remaining components still apply.
                try {
                    view.showViewerCount(currentListener.value)
                    view.setMemberCountText(formatCount(currentListener.value))
                } catch (e: Exception) {
                }
            }
            val totalListener = updateComponent.totalListener
            if (totalListener != null) {
                view.showMemberCount(totalListener.value)
            }
            val presentedSpoon = updateComponent.presentedSpoon
            if (presentedSpoon != null) {
                view.showSlotChange(presentedSpoon.value)
            }
        }
    }

    /**
     * Replaces the like count from event.live, falling back to 0 when live is missing.
     */
    private fun updateLikeCount(data: LiveEventData) {
        liveItem.likeCount = data.live?.likeCount ?: 0
    }

    private fun updateManagerMode(item: LiveItem) {
        view.setQuickMessageEnabled(isDjOrManager(item))
    }

    /**
     * Parses the rank, records it as current and as a candidate best, and styles it. For example,
     * "5" shows an orange badge reading "5", and "12%" a purple badge reading "12%".
     */
    private fun updateRanking(ranking: LiveRanking) {
        val (rank, isNumber) = ranking.currentRank.toRankPair()
        topRankValue = rank to isNumber
        updateBestRank(rank to isNumber)
        if (isNumber) {
            view.showBadge(R.drawable.live_top_bg_corner14_orange)
            view.showRank(rank.toString())
        } else {
            view.showBadge(R.drawable.live_top_bg_corner14_purple)
            view.showRank("$rank%")
        }
        // The increase indicator shows only for positive counts.
        if (ranking.increaseCount > 0) {
            view.showRankingIncrease(ranking.increaseCount)
        }
        // Each effect type plays at most once per presenter, guarded by its flag.
        when (ranking.effectType) {
            "live_rank_change" -> if (!isRankChanged) {
                view.playItemEffect()
                isRankChanged = true
            }
            "live_rank_top_1" -> if (!isFirstRankShown) {
                view.showFullScreenLottie("live_1st_effect.json")
                isFirstRankShown = true
            }
            "live_rank_top" -> if (!isTopRankShown) {
                view.showFullScreenLottie("live_2nd-10th_effect.json")
                isTopRankShown = true
            }
        }
    }

    /**
     * Only stickers of type 2 enter the popup queue, and playback starts right away when the queue
     * is idle. scheduleDonationQueue moves it on after that.
     */
    private fun addDonationSticker(data: LiveEventData) {
        val liveData = data.data
        if (liveData != null && liveData.stickerType == 2) {
            popupViewModel.enqueue(liveData)
            if (popupViewModel.isIdle()) {
                popupViewModel.playNext()
            }
        }
    }

    /**
     * Adds an empty-text line of type 0 authored by the current user and stores it in chatMgr, so
     * it survives a chat list rebuild.
     */
    private fun sendJoinMessage() {
        val author = Author(authManager.getUserId())
        author.nickname = authManager.getUserItem()?.nickname
        val message = LiveChatMessage("", 0).copy(author = author)
        addChatItem(message)
        chatMgr.insertMessage(message)
    }

    /**
     * Invalid lazy likes are logged and dropped. The like line and the like sticker are each gated
     * by their own optimisation flag.
     */
    private fun onLazyLike(data: LiveEventData) {
        if (!data.isValidLazyEvent) {
            Log.e("[SPOON_LIVE_CHAT]", "[spoon] onReceiveChat - invalid: ${data.event}")
            return
        }
        if (!liveOptimizeSettings.enableLikeInfo) {
            addMessage(createMessage(data, 18))
        }
        if (!liveOptimizeSettings.enableAniEffect) {
            view.showLikeSticker()
        }
    }

    /**
     * Routes to the vote or mailbox handler by play type; any play_end clears playIdLong.
     */
    private fun handlePlayEvent(data: LiveEventData) {
        when (data.playType) {
            "poll" -> data.poll?.let { setEntertainPlayMessage(data.emitType, it) }
            "mailbox" -> data.mailbox?.let { handleMailBoxEvent(data.emitType, it) }
        }
        if (data.emitType == "play_end") {
            playIdLong = null
        }
    }

    // Keeps the best rank: a lower absolute rank, or any absolute rank over a percentile
    private fun updateBestRank(value: Pair<Int, Boolean>) {
        val (rank, isNumber) = value
        val (bestRank, bestIsNumber) = bestRankValue
        // Example: from (MAX, %), "30%" gives (30, %); "7" then replaces it because an absolute
        // rank beats a percentile; a later "10%" is ignored; "5" gives (5, absolute).
        if (bestIsNumber == isNumber && rank < bestRank || !bestIsNumber && isNumber) {
            bestRankValue = value
        }
    }

    /**
     * A null result from connectChat means entering the room failed; only the log records it, and
     * no listener is bound.
     */
    private fun initChatOnHeimdallr() {
        if (chatMgr.connectChat(liveItem, urlManager.heimdallrUrl, isDj(liveItem)) == null) {
            Log.e("[SPOON_LIVE_CHAT]", "[spoon][LiveViewPresenter] initChatOnHeimdallr() - enterRoom is null")
        } else {
            // After a successful entry, isHeimdallrEntered makes useWala false, so a later
            // initChat stays on Heimdallr.
            liveItem = liveItem.copy(isHeimdallrEntered = true)
            connectChat()
            chatMgr.setChatListener { onReceiveChat(it) }
        }
    }

    /**
     * Connects the Wala client and room. The DJ then activates the channel, while a listener who
     * is not yet joined adds the join and welcome lines, and connectChat runs again after them.
     */
    private fun initChatOnWala() {
        chatMgr.initializeIfNeeded()
        chatMgr.connectWala(getLiveId())
        chatMgr.connectWalaRoom(getRoomId(), getLiveId())
        if (isDjId(authManager.getUserId())) {
            connectChat()
            chatMgr.sendRoomEvent("ACTIVATE_CHANNEL", getRoomId())
        } else {
            connectChat()
            if (!chatMgr.isJoined) {
                sendJoinMessage()
                showWelcomeChat()
                connectChat()
            }
        }
    }

    /**
     * Maps a mailbox play phase to the view: start, opened on end, and publish changes on update.
     */
    private fun handleMailBoxEvent(emitType: String?, chat: MailBoxChat) {
        when (emitType) {
            "play_start" -> view.showMailBoxStarted(chat.toMailBox(), false, null, false)
            "play_end" -> view.showMailBoxOpened(chat.toMailBox())
            "play_update" -> view.showMailBoxPublishChanged(chat.toMailBox(), chat.toMailBoxStory())
        }
    }

    /**
     * Binds the error and state callbacks, with this presenter as ChatStateCallback, before
     * connecting, so states raised during the connect reach onSendingState.
     */
    private fun connectChat() {
        chatMgr.bindChatCallbacks(null, { onChatServerError(it) }, this)
        chatMgr.connect { onReceiveChat(it) }
    }

    /**
     * Reacts to a poll phase. At play_start a logged-in listener loads the poll and posts the
     * start line, a logged-out user loads only the processing status, and a logged-in DJ does
     * nothing.
     */
    private fun setEntertainPlayMessage(emitType: String?, poll: Poll) {
        when (emitType) {
            "play_start" -> if (authManager.isLoggedIn()) {
                if (!isDjId(authManager.getUserId())) {
                    spoonApiService.getCreatePoll(poll.id).toFirstResult()
                        .subscribeOn(rxSchedulers.io())
                        .observeOn(rxSchedulers.ui())
                        .subscribe({ response ->
                            val message = createPlayMessage(
                                SpoonApplication.appContext.getString(R.string.live_vote_start_chat)
                            )
                            addMessage(message)
                            chatMgr.insertMessage(message)
                            // A my_choice above 0 means the user has already voted; null counts as
                            // 0.
                            view.onVoteUpdated(response.id, (response.my_choice ?: 0) > 0)
                        }, {
                            Log.e(
                                "[SPOON_VOTE]",
                                "[spoon] setEntertainPlayMessage - getCreatePoll failed: ${it.toLogMessage()}",
                                it
                            )
                        })
                        .addTo(coroutineDisposables)
                }
            } else {
                spoonApiService.getPlayContentProcessing(liveItem.id).toFirstResult()
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe({ status ->
                        val playContent = status.playContent
                        if (playContent != null) {
                            playId = playContent.playId
                            view.updatePlayContents(playContent.contentsType, status.inProgress, false)
                        }
                    }, {
                        Log.e(
                            "[SPOON_VOTE]",
                            "[spoon] setEntertainPlayMessage - getPlayContentProcessing failed: ${it.toLogMessage()}",
                            it
                        )
                    })
                    .addTo(coroutineDisposables)
            }
            "play_end" -> if (!isDjId(authManager.getUserId())) {
                // At play_end a listener gets a result line, with or without top item names, and
                // the result view. The vote position is then reset.
                val topVoteFieldTitle = poll.resultItems.topItemNames()
                val text = if (topVoteFieldTitle.isNullOrEmpty()) {
                    SpoonApplication.appContext.getString(R.string.live_vote_end_chat_empty)
                } else {
                    String.format(
                        SpoonApplication.appContext.getString(R.string.live_vote_end_chat),
                        topVoteFieldTitle
                    )
                }
                val message = createPlayMessage(text)
                addMessage(message)
                chatMgr.insertMessage(message)
                view.showVoteResult(poll.toResultResponse())
                votePosition = -1
            }
            "play_update" -> view.updateVoteCount(poll.totalCount)
        }
    }

    /**
     * The first lambda runs when the network becomes available and the second when it is lost. The
     * availability log fires only on a transition back from lost, while the DJ's
     * unstable-broadcast message shows or hides on every callback.
     */
    private fun startNetworkMonitor() {
        val monitor = NetworkStateMonitor(view.getConnectivityManager(), {
            if (!isChatConnected) {
                isChatConnected = true
                sLogTracker.logEvent(
                    LogEvent.NETWORK_STATUS,
                    LogParamsBuilder().putString("status_code", SupportUtils.getNetworkType(SpoonApplication.appContext))
                )
            }
            if (isDj(liveItem)) {
                view.showStatusMessage(false, R.string.live_broadcast_is_unstable)
            }
        }, {
            isChatConnected = false
            if (isDj(liveItem)) {
                view.showStatusMessage(true, R.string.live_broadcast_is_unstable)
            }
            sLogTracker.logEvent(LogEvent.NETWORK_STATUS, LogParamsBuilder().putString("status_code", "disconnected"))
        })
        monitor.register()
        networkMonitor = monitor
    }

    /**
     * Runs the mailbox, published-story and message requests together; zip fails if any of them
     * fails. On failure playIdLong is cleared, and a 401 asks for login.
     */
    private fun loadMailBox(mailBoxId: Int, inProgress: Boolean): Disposable {
        val infoMailBox = spoonServerRepo.getSpoonApi().getMailbox(mailBoxId).toFirstResult()
        val publishStory = spoonServerRepo.getSpoonApi().getCurrentMailBoxStory(mailBoxId)
        val latestStory = spoonServerRepo.getSpoonApi().getMailBoxMessages(mailBoxId)
        return Singles.zip(infoMailBox, publishStory, latestStory)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ (mailBox, publish, latest) ->
                val story = publish.results.firstOrNull()
                val lastStory = latest.results.firstOrNull()
                // A missing published story counts as unpublished, and a missing latest message
                // passes null.
                view.showMailBoxStarted(mailBox, story?.isPublish() ?: false, lastStory, inProgress)
            }, {
                playIdLong = null
                if (it.code == 401) {
                    view.showLoginRequired()
                }
            })
            .addTo(coroutineDisposables)
    }

    /**
     * The DJ and a listener get different result codes for the same block; nothing is set without
     * serviceBlock.
     */
    private fun showServiceBlock(data: LiveEventData) {
        val serviceBlock = data.data?.serviceBlock
        if (serviceBlock != null) {
            view.setServiceBlockResult(if (isDj(liveItem)) 4260 else 4256, serviceBlock)
        }
    }

    /**
     * The author comes from event.author or, failing that, the mapped user. The highlight and
     * subscriber badge are switched on by the matching item effects.
     */
    private fun buildChatMessage(event: LiveEventData, type: Int): LiveChatMessage {
        val author = event.author ?: event.user?.toAuthorMapper()
        val message = LiveChatMessage(event, type).copy(author = author)
        event.items.distinctBy { it.effect }.forEach {
            when (it.effect) {
                "CHAT_HIGHLIGHTING" -> message.hasChatHighlighting = true
                "SUBSCRIPTION_PROFILE_BADGE" -> message.isSubscriber = true
            }
        }
        return message
    }

    private fun showAdmissionBroadcast(nickname: String?, url: String?) {
        ToastManager.show(nickname, url)
    }

    /**
     * Chooses the sticker source: a positive itemTemplateId uses the reward inventory, otherwise a
     * stickerId uses the catalog for the current locale and server, and with neither nothing
     * loads.
     */
    private fun loadPresentSticker(data: LiveEventData) {
        val stickerId = data.data?.stickerId
        val liveData = data.data
        if (liveData != null) {
            val itemTemplateId = liveData.itemTemplateId
            @Suppress("UNCHECKED_CAST")
            val single: Single<StoreSticker>? = if (itemTemplateId != null && itemTemplateId > 0) {
                getRewardSticker.getInventory(itemTemplateId, liveData.amount) as Single<StoreSticker>
            } else if (stickerId != null) {
                getSticker.getStickerItem(Local.instance.current().codeForSticker, stickerId, spoonSettings.getServerType().name) as Single<StoreSticker>
            } else {
                null
            }
            single?.map { sticker ->
                val message = LiveChatMessage(data, 5)
                // The message gets the loaded sticker only on the catalog path, where stickerId is
                // set.
                if (stickerId != null) {
                    message.sticker = sticker
                }
                message to sticker
            }
                ?.toObservable()
                ?.subscribeOn(rxSchedulers.io())
                ?.observeOn(rxSchedulers.ui())
                ?.subscribe({ (message, sticker) ->
                    addChatItem(message)
                    // Type-2 stickers get only the chat line; the others may play a Lottie and
                    // always show the donation banner when there is an author.
                    if (sticker.type != 2) {
                        if (sticker.isLottieAni && playingLotties.canPlay(sticker.id) && !liveOptimizeSettings.enableAniEffect) {
                            playingLotties.add(sticker.id)
                            view.showItemLottie(sticker.id, sticker.getLottieJson(data.comboCount))
                        }
                        val author = data.author
                        if (author != null) {
                            view.showStickerDonation(author, sticker, data.comboCount, liveOptimizeSettings)
                        }
                    }
                }, { it.printStackTrace() })
                ?.addTo(coroutineDisposables)
        }
    }

    /**
     * Extends airtime by combo × amount minutes. Example: combo 2, amount 3 gives 6 units, so
     * extendTime is 360 seconds.
     */
    private fun extendsLiveTime(item: co.elvovik.core.model.chat.MessageUseItem, endTime: String?) {
        val extendCount = item.combo * item.amount
        if (extendCount > 0) {
            val extendTime = extendCount * 60
            // Only the DJ tracks the close time and the stored total; listeners skip straight to
            // the extension banner.
            if (isDjId(authManager.getUserId())) {
                if (endTime != null) {
                    sLogTracker.logEvent(
                        LogEvent.LIVE_EXTENDS,
                        logParamsOf(
                            "type" to "[LiveViewPresenter > extendsLiveTime]",
                            "data" to "Change closeAirTime (item amount : ${item.amount}, item combo : ${item.combo}, before : ${closeAirTimeModel.getClosedTimeWithDelayInUTC()}, after : $endTime)"
                        )
                    )
                    closeAirTimeModel.setClosedTimeWithDelayInUTC(endTime)
                }
                // Units already stored plus this combo. Example: a stored 600 s with amount 5
                // gives 600 / 300 = 2, plus combo 1 makes 3, which is then compared with the
                // default quantity.
                val comboCount = sharedPrefs.getLong(playerLiveIdKey, 0L) / (item.amount * 60) + item.combo
                if (comboCount > ItemContainerViewModel.getDefaultQuantity()) {
                    view.showPlayMessage(
                        String.format(
                            SpoonApplication.appContext.getString(R.string.store_sticker_combo_limit_guide),
                            ItemContainerViewModel.getDefaultQuantity()
                        )
                    )
                    // Over the limit the method returns early, so neither the timer, the banner
                    // nor the item line updates.
                    return
                }
                // Ceiling in seconds: default quantity × amount × 60.
                val maxTime = ItemContainerViewModel.getDefaultQuantity() * item.amount * 60L
                sharedPrefs.edit().putLong(playerDefaultKey, maxTime).apply()
                // The new total is the stored seconds plus this extension and is written back
                // under the live key before the timer is shown.
                val totalTime = sharedPrefs.getLong(playerLiveIdKey, 0L) + extendTime
                sharedPrefs.edit().putLong(playerLiveIdKey, totalTime).apply()
                view.showTimer(totalTime)
            }
            view.showExtendTime(formatDuration(extendTime))
            addMessage(createItemMessage(SpoonApplication.appContext.getString(R.string.common_live_use_airtime_item)))
        }
    }

    /**
     * Records the play id, then loads the poll. The position is my_choice − 1, so choice 2 gives
     * 1, while 0 or null gives a negative value, meaning not voted. A failed load shows the poll
     * as unvoted.
     */
    private fun loadVote(playId: Int, inProgress: Boolean): Disposable {
        this.playId = playId
        return spoonApiService.getCreatePoll(playId).toFirstResult()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ response ->
                votePosition = (response.my_choice ?: -1) - 1
                view.updatePlayContents("poll", inProgress, votePosition >= 0)
            }, {
                view.updatePlayContents("poll", inProgress, false)
            })
            .addTo(coroutineDisposables)
    }

    /**
     * False whenever logged out; otherwise asks the live whether the current user is its DJ.
     */
    private fun isDj(live: LiveItem): Boolean =
        if (!authManager.isLoggedIn()) false else live.isDj(authManager.getUserId())

    private fun isDjOrManager(live: LiveItem): Boolean = isDj(live) || isManager(live)

    /**
     * Loads the like sticker and builds a type-5 line. With a BOOST_LIKE effect the spoon count
     * grows by its percentage: amount 10 with boost 50 gives 10 × 1.5 = 15.
     */
    private fun loadLikeSticker(data: LiveEventData) {
        val stickerId = data.data?.stickerId
        if (data.data != null && stickerId != null) {
            getSticker.getStickerItem(Local.instance.current().codeForSticker, stickerId, spoonSettings.getServerType().name)
                .map { sticker ->
                    val message = LiveChatMessage(data, 5)
                    message.sticker = sticker
                    val amount = data.updateComponent?.like?.amount ?: 0
                    if (amount != 0) {
                        message.sticker?.boostDrawable = null
                        var boost = 0.0f
                        data.items.distinctBy { it.effect }.forEach { item ->
                            if (item.effect == "BOOST_LIKE") {
                                boost = item.amount / 100.0f
                                message.isLikeBoost = true
                                // The boost image downloads on its own chain and sets
                                // boostDrawable whenever it finishes, which can be after the line
                                // is already added. This chain is not added to the disposables,
                                // and its errors are ignored.
                                downloadFile(SpoonApplication.appContext, item.images.first().url, false)
                                    .subscribeOn(rxSchedulers.io())
                                    .observeOn(rxSchedulers.ui())
                                    .subscribe({ file ->
                                        FileInputStream(file).use { fis ->
                                            val boostSticker = message.sticker
                                            if (boostSticker != null) {
                                                val bitmap = BitmapFactory.decodeStream(fis)
                                                boostSticker.boostDrawable =
                                                    BitmapDrawable(SpoonApplication.appContext.resources, bitmap)
                                            }
                                        }
                                    }, {})
                            }
                        }
                        try {
                            message.presentSpoonCount = (amount * ((if (boost > 0.0f) boost else 0.0f) + 1.0)).toInt()
                        } catch (e: Exception) {
                        }
                    }
                    message to message.sticker
                }
                .toObservable()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ (message, sticker) ->
                    if (sticker != null) {
                        addChatItem(message)
                        // The Lottie plays only if that sticker id is not already playing and
                        // animations are not suppressed.
                        if (sticker.isLottieAni && playingLotties.canPlay(sticker.id) && !liveOptimizeSettings.enableAniEffect) {
                            playingLotties.add(sticker.id)
                            view.showItemLottie(sticker.id, sticker.getLottieJson(data.comboCount))
                        }
                        val user = data.data?.user
                        if (user != null) {
                            view.showStickerDonation(user, sticker, data.comboCount, liveOptimizeSettings)
                        }
                    }
                }, { it.printStackTrace() })
                .addTo(coroutineDisposables)
        }
    }

    /**
     * Unlike isDj, this does not check login; it tests the given id against the live directly.
     */
    private fun isDjId(id: Int?): Boolean = liveItem.isDj(id)

    private fun isManager(live: LiveItem): Boolean =
        if (!authManager.isLoggedIn()) false else live.isManager(authManager.getUserId())

    private fun isManagerId(id: Int?): Boolean = liveItem.isManager(id)

    /**
     * A null id never matches the current user.
     */
    private fun isCurrentUser(userId: Int?): Boolean {
        val myId = authManager.getUserId()
        return userId != null && myId == userId
    }

    /**
     * chatMgr decides whether the echoed line updates the user's existing line in the view.
     */
    private fun showMyMessage(userId: Int, message: String?) {
        if (chatMgr.canSendChat(userId, message)) {

            view.updateChatMessage(userId, message)
        }
    }

    /**
     * Never shows the user's own join. A DJ sees joins when enableJoinInfo is false; anyone else
     * sees them only as a manager or staff.
     */
    private fun shouldShowJoin(joinedId: Int): Boolean {
        val myId = authManager.getUserId()
        return !isCurrentUser(joinedId) && !(if (isDjId(myId)) {
            liveOptimizeSettings.enableJoinInfo
        } else {
            !isManagerId(myId) && !authManager.isStaff()
        })
    }

    /**
     * Wala is used only for Wala lives, when logged in, when the setting allows it, and before a
     * Heimdallr room has been entered.
     */
    private fun useWala(): Boolean =
        liveItem.isWalaLive() && authManager.isLoggedIn() && !liveItem.isHeimdallrEntered && commonSettings.isConnectWala

    /**
     * Handles store-item uses without deduplication, one chain per item. LIKE applies the boost
     * percentage to the amount, while DICE_LIKE uses the amount as is.
     */
    private fun loadStoreItemSticker(data: LiveEventData) {
        if (data.isStoreItem) {
            data.useItems.forEach { item ->
                when (item.effect) {
                    "LIKE" -> {
                        getRewardSticker.getInventory(item.itemId, item.amount)
                            .map { inventory ->
                                val message = LiveChatMessage(data, 5)
                                message.sticker = inventory
                                message.isStoreItem = data.isStoreItem
                                val amount = item.amount
                                if (amount != 0) {
                                    message.sticker?.boostDrawable = null
                                    var boost = 0.0f
                                    data.items.distinctBy { it.effect }.forEach { messageItem ->
                                        if (messageItem.effect == "BOOST_LIKE") {
                                            boost = messageItem.amount / 100.0f
                                            message.isLikeBoost = true
                                            downloadFile(SpoonApplication.appContext, messageItem.images.first().url, false)
                                                .subscribeOn(rxSchedulers.io())
                                                .observeOn(rxSchedulers.ui())
                                                .subscribe({ file ->
                                                    FileInputStream(file).use { fis ->
                                                        val boostSticker = message.sticker
                                                        if (boostSticker != null) {
                                                            val bitmap = BitmapFactory.decodeStream(fis)
                                                            boostSticker.boostDrawable =
                                                                BitmapDrawable(SpoonApplication.appContext.resources, bitmap)
                                                        }
                                                    }
                                                }, {})
                                        }
                                    }
                                    try {
                                        message.presentSpoonCount =
                                            (amount * ((if (boost > 0.0f) boost else 0.0f) + 1.0)).toInt()
                                        message.isStoreItem = true
                                    } catch (e: Exception) {
                                    }
                                }
                                message to message.sticker
                            }
                            .toObservable()
                            .subscribeOn(rxSchedulers.io())
                            .observeOn(rxSchedulers.ui())
                            .subscribe({ (message, sticker) ->
                                if (sticker != null) {
                                    addChatItem(message)
                                    if (sticker.isLottieAni && playingLotties.canPlay(sticker.id) && !liveOptimizeSettings.enableAniEffect) {
                                        playingLotties.add(sticker.id)
                                        view.showItemLottie(sticker.id, sticker.getLottieJson(data.comboCount))
                                    }
                                    val user = data.data?.user
                                    if (user != null) {
                                        view.showStickerDonation(user, sticker, data.comboCount, liveOptimizeSettings)
                                    }
                                }
                            }, { it.printStackTrace() })
                            .addTo(coroutineDisposables)
                    }
                    "DICE_LIKE" -> {
                        getRewardSticker.getInventory(item.itemId, item.amount)
                            .map { inventory ->
                                val message = LiveChatMessage(data, 5)
                                message.sticker = inventory
                                message.isStoreItem = data.isStoreItem
                                val amount = item.amount
                                if (amount != 0) {
                                    try {
                                        message.presentSpoonCount = amount
                                        message.isStoreItem = true
                                    } catch (e: Exception) {
                                    }
                                }
                                message to message.sticker
                            }
                            .toObservable()
                            .subscribeOn(rxSchedulers.io())
                            .observeOn(rxSchedulers.ui())
                            .subscribe({ (message, sticker) ->
                                if (sticker != null) {
                                    addChatItem(message)
                                    if (sticker.isLottieAni && playingLotties.canPlay(sticker.id) && !liveOptimizeSettings.enableAniEffect) {
                                        playingLotties.add(sticker.id)
                                        view.showItemLottie(sticker.id, sticker.getLottieJson(data.comboCount))
                                    }
                                    val user = data.data?.user
                                    if (user != null) {
                                        view.showStickerDonation(user, sticker, data.comboCount, liveOptimizeSettings)
                                    }
                                }
                            }, { it.printStackTrace() })
                            .addTo(coroutineDisposables)
                    }
                }
            }
        }
    }

    /**
     * Type 2 when chatMgr already has a line from this user and 1 otherwise; both chat handlers
     * and createMyMessage use it.
     */
    private fun getMessageType(userId: Int): Int = if (chatMgr.hasMessageFromUser(userId)) 2 else 1

    /**
     * Updates the user's own chat flag when the user is the target, and shows the notice to the
     * DJ, managers and the target.
     */
    private fun updateChatRestriction(targetUserId: Int?, isBan: Boolean, sendChat: () -> Unit) {
        val isTarget = isCurrentUser(targetUserId)
        val myId = authManager.getUserId()
        if (isTarget) {
            liveItem.isChat = if (isBan) "disable" else "enable"
        }
        if (isDjId(myId) || isManagerId(myId) || isTarget) {
            sendChat()
        }
    }

    override fun requestReconnect(type: String) {
        chatMgr.handleReconnect(type, authManager.getUserId())
    }

    /**
     * Logs the socket failure and lets the view show it; subclasses may extend this.
     */
    open fun onChatServerError(type: String) {
        Log.e("[SPOON_LIVE_CHAT]", "[spoon][LiveViewPresenter] onChatServerError - $type")
        sLogTracker.logEvent(LogEvent.SOCKET_FAIL, LogParamsBuilder().putString("error_description", type))
        view.showChatServerError(type)
    }

    override fun getQuickMessageList(djOrManager: Boolean?) {
        // A null argument falls back to the current user's role; anyone who is neither DJ nor
        // manager gets the list hidden.
        if (if (djOrManager == null) !isDjOrManager(liveItem) else !djOrManager) {
            view.hideQuickMessages()
            return
        }
        if (authManager.isLoggedIn()) {
            quickMessageUseCase.getQuickMessages(
                liveItem.id,
                authManager.getUserId(),
                liveItem.author?.id ?: -1,
                quickMessageLimit
            )
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ messageList ->
                    if (messageList.isNullOrEmpty()) {
                        view.hideQuickMessages()
                        view.updateQuickMessages(emptyList())
                    } else {
                        val messages = messageList.toMutableList()
                        // Pads with one blank entry when fewer than the limit come back. Example:
                        // limit 3 with 2 messages gives 3 entries.
                        if (messages.size < quickMessageLimit) {
                            messages.add(ItemQuickMessage(title = "", content = ""))
                        }
                        view.showAllQuickMessages()
                        view.updateQuickMessages(messages)
                    }
                }, { t ->
                    Log.e(
                        "[SPOON_LIVE_BROADCAST]",
                        "[spoon][LivePresenter] getQuickMessageList - failed: ${t.toLogMessage()}",
                        t
                    )
                })
                .addTo(coroutineDisposables)
        }
    }

    /**
     * Drops events once destroyed or while the view is detached. Wala events without walaBody are
     * also dropped.
     */
    open fun onReceiveChat(event: LiveEventData) {
        if (!isDestroyed && !view.isViewDetached()) {
            if (chatMgr.isWala) {
                val walaBody = event.walaBody
                if (walaBody != null) {
                    handleWalaEvent(walaBody)
                }
            } else {
                handleHeimdallrEvent(event)
            }
        }
    }

    override fun updateStoreItems(viewModel: ChatEffectViewModel) {
        viewModel.applyQuickMessages(liveItem.liveStoreItems)
    }

    /**
     * Builds the menu by setting flags on the enum constants themselves. Those are shared
     * singletons, so the flags persist into the next call.
     */
    override fun getMoreMenuOptions(): List<LiveMoreMenuOption> {
        val myId = authManager.getUserId()
        val isDjUser = isDjId(myId)
        val isManagerUser = isManagerId(myId)
        val options = mutableListOf(
            LiveMoreMenuOption.INVITE_MEMBER.apply { isVisible = isDjUser && liveItem.isFanLive() },
            LiveMoreMenuOption.QUICK_MESSAGE.apply { isVisible = isDjUser || isManagerUser },
            LiveMoreMenuOption.EDIT.apply { isVisible = isDjUser },
            LiveMoreMenuOption.SHARE.apply {
                isVisible = !liveItem.isFanLive() && !liveItem.isAdult && !liveItem.isSubscriptionLive()
            },
            LiveMoreMenuOption.FREEZE.apply { isVisible = isDjUser },
            LiveMoreMenuOption.CHAT_MODE.apply { isVisible = isDjUser },
            LiveMoreMenuOption.SLEEP_MODE.apply { isVisible = !isDjUser },
            LiveMoreMenuOption.REPORT.apply { isVisible = !isDjUser },
            LiveMoreMenuOption.CLOSE_LIVE.apply {
                isVisible = !isDjUser && authManager.getUserItem()?.isStaff == true
            },
            LiveMoreMenuOption.CREATE_PLAY_CONTENTS.apply { isVisible = isDjUser },
            LiveMoreMenuOption.OPTIMIZATION.apply {
                isVisible = isDjUser
                isSelected = (liveItem.msgInterval ?: 0) > 0
            },
            LiveMoreMenuOption.VOICE_EFFECT.apply { isVisible = isDjUser },
            LiveMoreMenuOption.STORE_ITEM_STORAGE.apply { isVisible = isDjUser },
        )
        // Subscription lives show the chat mode option before freeze
        if (liveItem.isSubscriptionLive()) {
            // Index 5 is CHAT_MODE and index 4 is FREEZE in the list above, so any change to that
            // order breaks this swap.
            val chatMode = options[5]
            options.removeAt(5)
            options.add(4, chatMode)
        }
        return options.toList()
    }

    override fun isChatBlocked(author: Author): Boolean {
        return view.isChatBlocked(author.id)
    }

    /**
     * State 0 re-activates the Wala channel for a listener, or requests a reconnect if chat is
     * down. Status messages appear only when isLiveStreamStatus is on.
     */
    override fun onSendingState(state: Int) {
        when (state) {
            0 -> {
                if (chatMgr.isWala && !isDjId(authManager.getUserId())) {
                    if (chatMgr.isChatConnected()) {
                        chatMgr.sendRoomEvent("ACTIVATE_CHANNEL", getRoomId())
                    } else {
                        chatMgr.handleReconnect("reconnect_wala", authManager.getUserId())
                    }
                }
                if (commonSettings.isLiveStreamStatus) {
                    view.showStatusMessage(false, R.string.chat_connecing)
                }
            }
            1 -> if (commonSettings.isLiveStreamStatus) {
                view.showStatusMessage(true, R.string.chat_connecing)
            }
            2 -> {
                sLogTracker.logEvent(LogEvent.SOCKET_FAIL, LogParamsBuilder().putString("error_description", "STATE_TIMEOUT"))
                // The popup reason is chosen before the check, by the user's role.
                val closePopupMode = if (isDjId(authManager.getUserId())) {
                    LiveEndReason.PUBLIC_LIVE_CLOSED
                } else {
                    LiveEndReason.LIVE_NOT_FOUND
                }
                liveUsecase.checkLive(getLiveId())
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.ui())
                    .subscribe({ liveStatus ->
                        liveItem.status = liveStatus.status
                        // A reconnectable status offers retry. Otherwise the failure is logged,
                        // and the close popup shows only if the live is closed.
                        if (liveStatus.isPossibleReconnect()) {
                            view.showRetry()
                        } else {
                            sLogTracker.logEvent(
                                LogEvent.CHAT_RECONNECT,
                                logParamsOf("type" to "failed", "data" to "live status: ${liveStatus.status}")
                            )
                            if (liveItem.isClosed()) {
                                view.showLiveInfoPopup(closePopupMode)
                            }
                        }
                    }, {
                        // A failed status check always shows the close popup.
                        sLogTracker.logFailure(LogEvent.CHAT_RECONNECT, "failed", it)
                        view.showLiveInfoPopup(closePopupMode)
                    })
                    .addTo(coroutineDisposables)
            }
        }
    }

    override fun isFreeze(): Boolean {
        return isFreeze
    }

    /**
     * An absolute rank renders as the bare number and a percentile with "%".
     */
    override fun getCurrentRankText(): String {
        val (rank, isNumber) = topRankValue
        return if (isNumber) rank.toString() else "$rank%"
    }

    override fun getChatMessages(): List<LiveChatMessage> {
        return chatMgr.messages
    }

    /**
     * The link request and the analytics run independently, so the share is tracked even if the
     * link fails or comes back blank.
     */
    override fun shareLive() {
        getShareLink.shareSingle("live", liveItem.id, "live/${liveItem.id}")
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ link ->
                val text = link.toString()
                if (!text.isBlank()) {
                    view.shareLive(text)
                }
            }, {
                view.showToast(R.string.result_failed)
            })
            .addTo(coroutineDisposables)
        AnalyticsManager.logEvent("Share", "Live Share Basic", getLiveInfo().title)
        AnalyticsManager.track(
            "share",
            mapOf(
                "recording_id" to getLiveId(),
                "author_id" to getLiveInfo().userId,
                "contents" to "Live"
            ),
            AnalyticsProvider.BRAZE
        )
    }

    override fun hideDonationGuideTooltip() {
        spoonSettings.setBoolean("key_donation_guide_tooltip", false)
    }

    override fun loadPublishMailbox(mailbox: MailBox) {
        spoonServerRepo.getSpoonApi().getCurrentMailBoxStory(mailbox.id).toFirstResult()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ story ->
                view.showMailBoxStory(mailbox, story)
            }, { t ->
                Log.e("[SPOON_SERVER]", "[spoon] loadPublishMailbox - failed: ${t.toLogMessage()}", t)
            })
            .addTo(coroutineDisposables)
    }

    /**
     * The room id is the stream name, used for room events, sends and token refresh.
     */
    protected fun getRoomId(): String {
        return liveItem.streamName ?: ""
    }

    override fun checkChatConnection() {
        if (!chatMgr.isCurrentLive(liveItem)) {
            chatMgr.reconnect()
        }
    }

    /**
     * Adds a one-second margin to the given delay before the next popup; for example, 3000 ms
     * becomes 4000 ms.
     */
    protected fun scheduleDonationQueue(delay: Long) {
        runDelayed(delay + 1000L) { popupViewModel.playNext() }.addTo(coroutineDisposables)
    }

    /**
     * Refreshes the DJ's signature stickers in the background; the result is ignored and failures
     * are logged. A live without an author is skipped.
     */
    override fun loadSignatureSticker(liveItem: LiveItem) {
        val authorId = liveItem.author?.id ?: return
        val country = Local.instance.current()
        updateLatestStickers.updateSignatures(country.code, country.codeForSticker, spoonSettings.getServerType().name, authorId)
            .subscribeOn(rxSchedulers.io())
            .subscribe({}, {
                Log.e(
                    "[SPOON_STICKER]",
                    "[sticker][LiveViewPresenter] loadSignatureSticker - failed: ${it.toLogMessage()}",
                    it
                )
            })
            .addTo(coroutineDisposables)
    }

    override fun hasChatSession(): Boolean {
        return chatMgr.isChatConnected()
    }

    /**
     * Tracks analytics only when nothing was sent recently, then counts the chat and shows and
     * stores the local line before sending. The lambda given to chatMgr sends through sendMessage.
     */
    override fun sendChatMessage(message: String, chatEffectList: ChatEffectViewModel.ChatEffectList?, ranking: Int) {
        if (!chatMgr.isSentRecently) {
            AnalyticsManager.track(
                "chat",
                mapOf("recording_id" to liveItem.id, "author_id" to liveItem.userId),
                AnalyticsProvider.BRAZE
            )
        }
        liveItem.addChatCount()
        val chatMessage = createMyMessage(message, chatEffectList)
        view.addChatMessage(chatMessage)
        // The ranking is set on the same object already handed to the view; -1 leaves the default.
        if (ranking != -1) {
            chatMessage.ranking = ranking
        }
        chatMgr.insertMessage(chatMessage)
        chatMgr.sendMessage(liveItem.id, message, getUserRole()) { sendMessage(message) }
    }

    /**
     * Resubscribes to chat events before asking chatMgr to reconnect.
     */
    open fun reconnectAll() {
        chatMgr.subscribeChatEvents { event -> onReceiveChat(event) }
        chatMgr.handleReconnect("normal_reconnect_all", authManager.getUserId())
    }

    /**
     * The view hears only about real changes, but both fields are written every time.
     */
    override fun setFreeze(freeze: Boolean) {
        if (isFreeze != freeze) {
            view.updateFreeze(freeze)
        }
        isFreeze = freeze
        liveItem.isFreeze = freeze
    }

    /**
     * Posts the text to the room through sendChat; the effect and index are ignored here.
     */
    override fun sendMessage(message: String, effect: ChatEffectViewModel.ChatEffectList?, index: Int) {
        sendChat.sendMessage(getRoomId(), message)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({}, {
                Log.e("[SPOON_LIVE_BROADCAST]", "[spoon][LiveViewPresenter] sendMessage - failed: ${it.toLogMessage()}")
            })
            .addTo(coroutineDisposables)
    }

    /**
     * Over 100 normalised characters, drops the raw message's last character, one per call; 101
     * becomes 100.
     */
    override fun checkMessageLength(message: String) {
        if (SupportUtils.normalizeText(message).length > 100) {
            view.setInputMessage(message.substring(0, message.length - 1))
        }
    }

    /**
     * Switching to none only restarts the clock. Any other mode logs the time since the last
     * change, capped at two hours and sent in seconds: 90 000 ms is sent as 90.
     */
    protected open fun trackVoiceEffect(targetVoiceMode: VoiceEffect) {
        if (targetVoiceMode == VoiceEffect.VOICE_NONE) {
            lastVoiceChangeTime = System.currentTimeMillis()
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            var usage = currentTimeMillis - lastVoiceChangeTime
            if (usage >= 7200000L) {
                usage = 7200000L
            }
            if (usage > 0L) {
                val type = when (targetVoiceMode) {
                    VoiceEffect.VOICE_NONE -> "none"
                    VoiceEffect.VOICE_REVERB -> "reverb"
                    VoiceEffect.VOICE_CHORUS -> "chorus"
                    VoiceEffect.VOICE_ECHO -> "echo"
                    VoiceEffect.VOICE_HELIUM -> "helium"
                    VoiceEffect.VOICE_VILLAIN -> "villain"
                    VoiceEffect.VOICE_ROBOT -> "robotization"
                    VoiceEffect.VOICE_EQUALIZER -> "whisperization"
                    VoiceEffect.VOICE_NOISEFREE -> "noise_cancel"
                }
                val usageTime = usage / 1000L
                AnalyticsManager.track(
                    "voice_filter",
                    mapOf(
                        "contents" to (if (isLiveCall()) "live_call" else "live"),
                        "type" to type,
                        "is_author" to isDj(liveItem),
                        "Recording ID" to liveItem.id,
                        "usage_time" to usageTime
                    ),
                    AnalyticsProvider.AMPLITUDE
                )
                // The DJ gets an extra DJ-only event with the same data.
                if (isDj(liveItem)) {
                    AnalyticsManager.track(
                        "voice_filter_dj",
                        mapOf(
                            "contents" to (if (isLiveCall()) "live_call" else "live"),
                            "type" to type,
                            "Recording ID" to liveItem.id,
                            "usage_time" to usageTime
                        ),
                        AnalyticsProvider.AMPLITUDE
                    )
                }
            }
            // The clock restarts after each tracked mode, even when the usage was zero.
            lastVoiceChangeTime = currentTimeMillis
        }
    }

    override fun getLiveInfo(): LiveItem {
        return liveItem
    }

    /**
     * chatMgr decides whether the line is accepted, and the view adds it only then.
     */
    protected fun addChatItem(item: LiveChatMessage) {
        chatMgr.addMessageWithCallback(item) { added ->
            if (added) {
                view.addChatMessage(item)
            }
        }
    }

    /**
     * Wala rejoins with a token derived from the channel key, or an empty token without a key.
     * Heimdallr just resumes its connection.
     */
    protected fun sendRefreshToken() {
        if (chatMgr.isWala) {
            refreshChatToken.joinChat(
                getRoomId(),
                authManager.getUserId(),
                chatMgr.getChannelKey()?.let { toTokenValue(it) } ?: ""
            )
                .subscribeOn(rxSchedulers.io())
                .subscribe({}, {
                    Log.e("[SPOON_LIVE]", "[spoon][LiveViewPresenter] sendRefreshToken : ${it.message}")
                })
                .addTo(coroutineDisposables)
        } else {
            chatMgr.resumeConnection()
        }
    }

    /**
     * Stores the new mode. The first call only starts the clock; a change to a mode other than
     * none logs the previous mode's usage through trackVoiceEffect.
     */
    protected open fun onVoiceEffectChanged(voiceMode: VoiceEffect, previousMode: VoiceEffect?) {
        currentVoiceEffect = voiceMode
        if (previousMode == null) {
            lastVoiceChangeTime = System.currentTimeMillis()
        } else if (voiceMode != previousMode && voiceMode != VoiceEffect.VOICE_NONE) {
            trackVoiceEffect(previousMode)
        }
    }

    override fun getLiveId(): Int {
        return liveItem.id
    }

    /**
     * Blocks the user for this live; failures are only logged.
     */
    override fun sendBlock(user: Author) {
        spoonServerRepo.getSpoonApi().liveBlock(getLiveId(), ReqLiveBlock(user.id)).toCompletableResult()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({}, {
                Log.e("[SPOON_LIVE_BROADCAST]", "[spoon] sendBlock - failed: ${it.toLogMessage()}")
            })
            .addTo(coroutineDisposables)
    }

    override fun createIndexedMessage(index: Int, event: LiveEventData): LiveChatMessage {
        return LiveChatMessage(event, 12).copy(ranking = index)
    }

    override fun setPlayId(playId: Int) {
        this.playId = playId
    }

    override fun getAuthor(): Author? {
        return liveItem.author
    }

    protected fun addAuthorMessage(author: Author?) {
        addChatItem(LiveChatMessage("", 4).copy(author = author))
    }

    /**
     * A guest's profile URL defaults to empty, and mute counts only when its value is exactly
     * "true".
     */
    protected fun List<GuestIngListData.GuestIngData>.toUserSlot(): List<UserSlot> {
        return map { data ->
            UserSlot(data.id, data.nickname, data.profileUrl ?: "", data.mute == "true")
        }
    }

    /**
     * An id of -1 never matches the current user.
     */
    override fun isMe(userId: Int): Boolean {
        return userId != -1 && authManager.getUserId() == userId
    }

    override fun getChatCount(): Int {
        return chatMgr.messages.size
    }

    /**
     * Logs a join under the Wala server name with the given status code.
     */
    protected fun logJoin(statusCode: Int) {
        sLogTracker.logEvent(
            LogEvent.JOIN,
            LogParamsBuilder().putInt("live_id", getLiveId()).putString("sv", "wala").putInt("status_code", statusCode)
        )
    }

    /**
     * Changes the flag without notifying the view or liveItem, unlike setFreeze.
     */
    fun updateFreeze(freeze: Boolean) {
        isFreeze = freeze
    }

    override fun createMessage(event: LiveEventData, type: Int): LiveChatMessage {
        return LiveChatMessage(event, type)
    }

    open fun disconnectChat() {
        chatMgr.disconnect()
    }

    /**
     * Shows "0" while no rank has been recorded, otherwise the number or the percentage.
     */
    override fun getBestRankText(): String {
        val (rank, isNumber) = bestRankValue
        return if (rank == Int.MAX_VALUE) "0" else if (isNumber) rank.toString() else "$rank%"
    }

    /**
     * On success the caller's action runs; on failure the failure is logged and the activity
     * finishes.
     */
    protected fun closeLive(liveId: Int, action: () -> Unit = {}) {
        liveUsecase.closeLive(liveId, "live")
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ action() }, {
                Log.e("[SPOON_LIVE_BROADCAST]", "[spoon][LiveViewPresenter] closeLive - failed: ${it.toLogMessage()}")
                view.finishActivity()
            })
            .addTo(coroutineDisposables)
    }

    override fun retryChat() {
        chatMgr.restartConnection()
    }

    override fun createNoticeMessage(message: String): LiveChatMessage {
        return LiveChatMessage(message, 3)
    }

    override fun getPlayId(): Int {
        return playId
    }

    /**
     * Binds the listener and slow mode first, then picks the backend through useWala, refreshes
     * the chat list and runs the post-init hook.
     */
    open fun initChat() {
        chatMgr.setChatListener { onReceiveChat(it) }
        chatMgr.applySlowMode(liveItem)
        if (useWala()) {
            initChatOnWala()
        } else {
            initChatOnHeimdallr()
        }
        view.refreshChatList()
        afterChatInit()
    }

    override fun isDonationGuideTooltipVisible(): Boolean {
        return spoonSettings.getBoolean2("key_donation_guide_tooltip", true)
    }

    /**
     * A failed request reports (false, null) to the callback.
     */
    override fun checkPlayProcessing(isProcessing: (Boolean, String?) -> Unit) {
        spoonApiService.getPlayContentProcessing(liveItem.id).toFirstResult()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ status ->
                isProcessing(status.inProgress, status.playContent?.playType)
            }, {
                isProcessing(false, null)
            })
            .addTo(coroutineDisposables)
    }

    /**
     * A type-11 line whose text is prefixed with the current time in brackets.
     */
    protected fun createDebugMessage(message: String): LiveChatMessage {
        return LiveChatMessage(LiveEventData(), 11).copy(message = "[${timeFormat().format(Date())}] $message")
    }

    open fun createItemMessage(message: String): LiveChatMessage {
        return LiveChatMessage(message, 19)
    }

    override fun createPlayMessage(message: String): LiveChatMessage {
        return LiveChatMessage(message, 16)
    }

    /**
     * Mutates the shared enum constants. With isInit false nothing is reset, so the flags keep the
     * values set by the last caller; the noise filter is visible only on live calls.
     */
    override fun getVoiceEffects(isInit: Boolean): List<VoiceEffect> {
        return listOf(
            VoiceEffect.VOICE_NONE.apply { if (isInit) isSelected = true },
            VoiceEffect.VOICE_REVERB.apply { if (isInit) isSelected = false },
            VoiceEffect.VOICE_CHORUS.apply { if (isInit) isSelected = false },
            VoiceEffect.VOICE_ECHO.apply { if (isInit) isSelected = false },
            VoiceEffect.VOICE_HELIUM.apply { if (isInit) isSelected = false },
            VoiceEffect.VOICE_VILLAIN.apply { if (isInit) isSelected = false },
            VoiceEffect.VOICE_ROBOT.apply { if (isInit) isSelected = false },
            VoiceEffect.VOICE_EQUALIZER.apply { if (isInit) isSelected = false },
            VoiceEffect.VOICE_NOISEFREE.apply {
                if (isInit) {
                    isVisible = isLiveCall()
                    isSelected = false
                }
            },
        )
    }

    /**
     * Stamps the start time with nanoTime and, under moderation, the request time, before the line
     * is shown.
     */
    fun createMyMessage(message: String, chatEffectList: ChatEffectViewModel.ChatEffectList?): LiveChatMessage {
        val chatMessage = LiveChatMessage(
            message,
            getMessageType(authManager.getUserId()),
            authManager.getUserItem(),
            startChatTime = System.nanoTime()
        )
        chatMessage.setMessageItem(chatEffectList)
        if (chatMgr.isModerationEnabled) {
            chatMessage.initRequestTime()
        }
        return chatMessage
    }

    /**
     * Leaves chat first, then disposes both bags, marks the presenter destroyed so events are
     * dropped, and unregisters the network monitor.
     */
    override fun destroy() {
        chatMgr.leaveChat()
        coroutineDisposables.dispose()
        subscriptionDisposables.dispose()
        isDestroyed = true
        networkMonitor?.unregister()
    }

    /**
     * Runs only when the joining user is the current user and already joined. A vote loads at
     * once, a mailbox after one second, and a missing playId becomes 0.
     */
    protected fun loadPlayContent(userId: Int?) {
        val myId = authManager.getUserId()
        if (userId != null && userId == myId && chatMgr.isJoined) {
            spoonApiService.getPlayContentProcessing(liveItem.id).toFirstResult()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ status ->
                    playIdLong = status.playContent?.playId
                    when (status.playContent?.contentsType) {
                        "poll" -> loadVote(status.playContent?.playId ?: 0, status.inProgress)
                        "mailbox" -> runDelayed(1000L) {
                            loadMailBox(status.playContent?.playId ?: 0, status.inProgress)
                        }
                    }
                }, {})
                .addTo(coroutineDisposables)
        }
    }

    override fun setVotePosition(position: Int) {
        votePosition = position
    }

    open fun createWalaMessage(eventPayload: WalaEventPayload, type: Int): LiveChatMessage {
        return LiveChatMessage(eventPayload, type)
    }

    fun buildGreetingMessage(greeting: String, event: LiveEventData, live: LiveItem): LiveChatMessage {
        return LiveChatMessage(event, 8).copy(message = greeting, author = live.author)
    }

    override fun isLiveCall(): Boolean {
        return liveItem.isLiveCall
    }

    override fun getChatMessage(position: Int): LiveChatMessage? {
        return chatMgr.getMessage(position)
    }

    override fun getManagerIds(): List<Int> {
        return liveItem.managerIds ?: emptyList()
    }

    /**
     * Role string sent with each chat line, DJ taking precedence over manager.
     */
    fun getUserRole(): String {
        val myId = authManager.getUserId()
        return if (isDjId(myId)) "DJ" else if (isManagerId(myId)) "Manager" else "Guest"
    }

    /**
     * Logged-out users are asked to log in. The user's own profile and the DJ's come from local
     * data, and any other user is fetched.
     */
    override fun getMiniProfile(userId: String, location: TrackLocation) {
        if (!authManager.isLoggedIn()) {
            view.showLoginRequired()
            return
        }
        if (userId == authManager.getUserId().toString()) {
            val user = authManager.getUserItem()
            if (user != null) {
                view.showCallRequest(user, isChatBlocked(user), location)
            }
        } else if (userId == liveItem.author?.id?.toString()) {
            val author = liveItem.author
            if (author != null) {
                view.showCallRequest(author, isChatBlocked(author), location)
            }
        } else {
            spoonApiService.getUserMiniProfile(userId.toInt()).toFirstResult()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ user ->
                    view.showCallRequest(user, isChatBlocked(user), location)
                }, { t ->
                    Log.e("[SPOON_SERVER]", "[spoon] getMiniProfile - failed: ${t.toLogMessage()}", t)
                })
                .addTo(coroutineDisposables)
        }
    }

    /**
     * Skips the line for the user's own join, or the DJ's, once joined. The DJ sees joins only
     * when enableJoinInfo is false, and every path that shows a line then marks the user joined.
     */
    open fun showJoinMessage(event: LiveEventData) {
        val author = event.author
        if (chatMgr.isJoined && (isCurrentUser(author?.id) || isDjId(author?.id))) {
            return
        }
        if (isDjId(authManager.getUserId())) {
            if (!liveOptimizeSettings.enableJoinInfo) {
                view.showJoinEvent(chatMgr.isJoined, event)
            }
        } else {
            view.showJoinEvent(chatMgr.isJoined, event)
        }
        chatMgr.markJoined()
    }

    /**
     * A live connection just resubscribes; otherwise chat is released and reconnected. Wala also
     * reconnects its client if still down.
     */
    override fun restartChat() {
        if (chatMgr.isChatConnected()) {
            chatMgr.subscribeChatEvents { onReceiveChat(it) }
        } else {
            chatMgr.release()
            chatMgr.connect { onReceiveChat(it) }
        }
        if (chatMgr.isWala && !chatMgr.isChatConnected()) {
            chatMgr.connectWala(getLiveId())
        }
    }

    override fun createGreetingMessage(greeting: String, event: LiveEventData, live: LiveItem): LiveChatMessage {
        return buildGreetingMessage(greeting, event, live)
    }

    override fun onLottieFinished(lottieId: String) {
        playingLotties.remove(lottieId)
    }

    /**
     * The order matters: fields come first, then the subclass hook and slow mode, then the view
     * setup for a call (8 slots) or a normal live, then chat, the network monitor and the
     * present-queue subscription.
     */
    override fun init(activity: FragmentActivity, liveItem: LiveItem) {
        this.activity = activity
        this.liveItem = liveItem
        onInit()
        updateChatIntervalTime(liveItem.id, liveItem.msgInterval)
        view.initLiveView(liveItem)
        if (liveItem.isLiveCall) {
            view.setupUserSlots(8, 8, this.liveItem.isDj(authManager.getUserId()))
            view.initLiveCall()
        } else {
            view.initLive()
        }
        initChat()
        startNetworkMonitor()
        presentMsgQueue.observable()
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribe { event ->
                addDonationSticker(event)
                loadStoreItemSticker(event)
                // Only successful, non-store presents with a positive spoon and combo count update
                // the stats and load a present sticker.
                if (event.isSuccessed && event.presentSpoonCount > 0 && event.comboCount > 0 && !event.isStoreItem) {
                    view.updateLiveStats(event.live)
                    loadPresentSticker(event)
                }
            }
            .addTo(coroutineDisposables)
    }

    override fun initStoreItems(viewModel: ChatEffectViewModel) {
        viewModel.applyEffects(liveItem.liveStoreItems)
    }

    /**
     * Under Wala the ranks come from REST, and a failure finishes the activity. Under Heimdallr a
     * room event is sent, and the reply arrives as live_ranklist.
     */
    override fun showTopRank() {
        if (chatMgr.isWala) {
            getLiveRanks.getLiveRanks()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ rankItems ->
                    view.showTopRank(liveItem.type, rankItems.map { it.toLiveItem() })
                }, {
                    Log.e(
                        "[SPOON_LIVE_BROADCAST]",
                        "[spoon][LiveViewPresenter] showTopRank - failed: ${it.toLogMessage()}"
                    )
                    view.finishActivity()
                })
                .addTo(coroutineDisposables)
        } else {
            chatMgr.sendRoomEvent("live_ranklist", getRoomId())
        }
    }

    override fun getVotePosition(): Int {
        return votePosition
    }

    override fun setChatPosition(position: Int) {
        chatMgr.lastPosition = position

    }

    /**
     * Stores the count plus three; for example, 2 becomes 5.
     */
    override fun setQuickMessageLimit(count: Int) {
        quickMessageLimit = count + 3
    }

    /**
     * A line with a sticker id is shown only after its sticker loads; if the load fails, the line
     * is logged and not added.
     */
    override fun addMessage(item: LiveChatMessage) {
        val stickerId = item.stickerId
        if (stickerId != null) {
            getSticker.getStickerItem(Local.instance.current().codeForSticker, stickerId, spoonSettings.getServerType().name)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe({ sticker ->
                    addChatItem(item.copy(sticker = sticker))
                }, {
                    Log.e("[SPOON_STICKER]", "[sticker] addMessage - failed: ${it.message}", it)
                })
                .addTo(coroutineDisposables)
        } else {
            addChatItem(item)
        }
    }

    /**
     * Shows the aim only when one exists, with the total converted to Int.
     */
    override fun getSpoonAim(live: LiveItem) {
        getSpoon.getAimsAndTotal(live)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ (aim, value) ->
                if (aim != null) {
                    view.showSpoonAim(aim, value.toInt())
                }
            }, { t ->
                Log.e("[SPOON_SERVER]", "[LiveViewPresenter] [getSpoonAim] Error occurred : ${t.toLogMessage()}", t)
            })
            .addTo(coroutineDisposables)
    }

    /**
     * Merges the given live into the current liveItem instead of replacing it.
     */
    override fun updateLive(live: LiveItem) {
        liveItem.update(live)
    }

    private fun afterChatInit() {}

    protected open fun onInit() {}

    open fun clear() {}

    override fun isPreview(): Boolean {
        return false
    }

    /** The voice effect last set on the DJ's broadcast. */
    private var currentVoiceEffect = VoiceEffect.VOICE_NONE

    /** The number of guest slots the screen set up for a live call. */
    private var slotCount = 0

    /**
     * Clears the destroyed flag so events are handled again.
     */
    override fun create() {
        isDestroyed = false
    }

    /** The chat connection's state: 0 connecting, 1 unstable, 2 timed out. */
    override fun onChatState(state: Int) = onSendingState(state)

    override fun getRoomTitle(): String = liveItem.title

    override fun setTitle(title: String) {
        liveItem.title = title
    }

    override fun getSlotCount(): Int = slotCount

    override fun setSlotCount(count: Int) {
        slotCount = count
    }

    override fun isMuted(): Boolean = liveItem.isMute

    /** Listeners have no broadcast, so only the usage of the effect is tracked. */
    override fun setVoiceEffect(effect: VoiceEffect, previous: VoiceEffect?) = onVoiceEffectChanged(effect, previous)

    /** Drops the fan guide line kept for the chat list before the list is rebuilt. */
    override fun clearChat() = chatMgr.removeNoticeMessage()

    override fun getChatMessageAt(position: Int): LiveChatMessage? = getChatMessage(position)

    override fun addChatMessage(message: LiveChatMessage) = addMessage(message)

    override fun scrollToLatest() = chatMgr.handleReconnect("normal_reconnect_all", authManager.getUserId())

    override fun isChatEnabled(): Boolean = !liveItem.isBannedLive()

    /** The DJ's managers, whose lines the chat list marks. */
    override fun getSlotUserIds(): List<Int> = getManagerIds()

    override fun isUserBlocked(userId: Int): Boolean = chatMgr.isUserBanned(userId)

    override fun getHostAuthor(): Author? = liveItem.author

    override fun isAuthorMuted(author: Author): Boolean = isChatBlocked(author)


    /** The chat input state last set by the screen: 0 off, 1 on, 3 frozen; -1 until then. */
    private var chatState = -1

    override fun isVoiceEffectOn(): Boolean = currentVoiceEffect != VoiceEffect.VOICE_NONE

    /**
     * The screen's explicit state wins, then freeze (3), then a disabled chat (0), else 1.
     */
    override fun getChatState(): Int = when {
        chatState != -1 -> chatState
        isFreeze -> 3
        liveItem.isChat == "disable" -> 0
        else -> 1
    }

    override fun updateChatState(state: Int) {
        chatState = state
    }

    /** Busy while the chat connection is down. */
    override fun isBusy(): Boolean = !isChatConnected

    /** A fan-guide chat line (type 10) carrying the fan's rank. */
    override fun createFanJoinMessage(fanRank: Int, event: LiveEventData): LiveChatMessage {
        return createMessage(event, 10).also { it.ranking = fanRank }
    }

    /** Effects posted on LiveEffectBus are live events, handled like those from the chat. */
    override fun handleEffect(effect: Any) {
        if (effect is LiveEventData) onReceiveChat(effect)
    }

    /** A guest's slot opens the guest's mini profile; the DJ's tap on an empty slot opens the call members. */
    override fun onUserSlotClick(slot: UserSlot?) {
        if (slot != null) {
            getMiniProfile(slot.id, TrackLocation.MINI_PROFILE)
        } else if (this is LiveCallControlView) {
            openUserSlot()
        }
    }


    /**
     * Called by popupViewModel for each queued donation, with the message and its display
     * duration.
     */
    abstract fun showDonationMessage(message: DonationMessage, duration: Long)

    /** The preference that counts the live background changes. */
    object BG_CHANGE_COUNT {
        const val key = "live_bg_change_count"
    }

    /**
     * Shared by every presenter in the process. extendsLiveTime reads and writes its preference
     * keys.
     */
    companion object {
        val sharedPrefs: SharedPreferences by lazy {
            PreferenceManager.getDefaultSharedPreferences(SpoonApplication.appContext)
        }
        var playerLiveIdKey: String = ""
        var playerDefaultKey: String = ""
        var playerLastKey: String = ""

    }
}
