/*
 * Extends the chat base with the contract for a live being played. Messages of several kinds are
 * built and sent, chat state and freeze are tracked, and voice effects, votes, quick messages, the
 * mailbox and ranks are exposed. The live item and the play id can be read and replaced. The
 * closing region lists what the live screen asks for. Every member is abstract; only sendMessage
 * and setVoiceEffect carry default arguments.
 */
package app.live.subscribe

import androidx.fragment.app.FragmentActivity
import app.chat.effect.ChatEffectViewModel
import co.elvovik.adapter.LiveMoreMenuOption
import co.elvovik.adapter.VoiceEffect
import co.elvovik.core.model.live.play.mailbox.MailBox
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import co.elvovik.model.LiveChatMessage
import co.elvovik.user.TrackLocation

interface LivePlayView : LivePlayBaseView {
    fun requestReconnect(type: String)
    fun getRoomTitle(): String
    fun setTitle(title: String)
    fun getQuickMessageList(djOrManager: Boolean?)
    /**
     * effect defaults to null and index to -1, so sendMessage(text) sends plain text;
     * sendChatMessage below takes the same kinds of values with none defaulted.
     */
    fun sendMessage(message: String, effect: ChatEffectViewModel.ChatEffectList? = null, index: Int = -1)
    fun updateStoreItems(viewModel: ChatEffectViewModel)
    fun getMoreMenuOptions(): List<LiveMoreMenuOption>
    fun isChatBlocked(author: Author): Boolean
    fun onSendingState(state: Int)
    fun getSlotCount(): Int
    fun setSlotCount(count: Int)
    fun isFreeze(): Boolean

    /**
     * The current rank as shown: a number, or a percentage with a % sign.
     */
    fun getCurrentRankText(): String

    fun isMuted(): Boolean
    fun shareLive()
    /**
     * previous defaults to null, so a first selection can pass the new effect alone.
     */
    fun setVoiceEffect(effect: VoiceEffect, previous: VoiceEffect? = null)
    /**
     * Keeps the donation guide tooltip from showing again.
     */
    fun hideDonationGuideTooltip()
    fun loadPublishMailbox(mailbox: MailBox)
    fun checkChatConnection()
    fun loadSignatureSticker(liveItem: LiveItem)
    fun hasChatSession(): Boolean

    fun sendChatMessage(message: String, chatEffectList: ChatEffectViewModel.ChatEffectList?, ranking: Int)

    /**
     * Freezing or unfreezing the chat; the screen is told only when the state changes, and
     * the live item always keeps the new state.

     */
    fun setFreeze(freeze: Boolean)
    /**
     * May return null, unlike createMessage, createIndexedMessage and createFanJoinMessage, whose
     * return types are non-null.
     */
    fun createGreetingMessage(greeting: String, event: LiveEventData, live: LiveItem): LiveChatMessage?
    fun checkMessageLength(message: String)
    fun getLiveInfo(): LiveItem
    fun getLiveId(): Int

    fun sendBlock(user: Author)
    fun createIndexedMessage(index: Int, event: LiveEventData): LiveChatMessage
    fun updateLive(live: LiveItem)
    fun setPlayId(playId: Int)

    fun getAuthor(): Author?

    fun isMe(userId: Int): Boolean
    fun getChatCount(): Int
    fun createMessage(event: LiveEventData, type: Int): LiveChatMessage

    fun getBestRankText(): String
    fun retryChat()
    fun createNoticeMessage(message: String): LiveChatMessage
    fun getPlayId(): Int
    fun isDonationGuideTooltipVisible(): Boolean
    /**
     * Answers through the callback rather than a return value, passing a Boolean and an optional
     * String.
     */
    fun checkPlayProcessing(isProcessing: (Boolean, String?) -> Unit)
    fun createPlayMessage(message: String): LiveChatMessage
    fun getVoiceEffects(isInit: Boolean): List<VoiceEffect>
    fun setVotePosition(position: Int)
    fun isLiveCall(): Boolean

    /**
     * Same shape as getChatMessageAt in LivePlayBaseView: a position in, a nullable message out.
     */
    fun getChatMessage(position: Int): LiveChatMessage?


    // region What the live screen (LiveFragment) asks of LivePresenter
    fun getManagerIds(): List<Int>
    fun getMiniProfile(userId: String, location: TrackLocation)
    fun restartChat()
    fun onLottieFinished(lottieId: String)
    fun init(activity: FragmentActivity, liveItem: LiveItem)
    fun initStoreItems(viewModel: ChatEffectViewModel)
    fun showTopRank()
    fun getVotePosition(): Int
    fun setChatPosition(position: Int)
    fun setQuickMessageLimit(count: Int)
    fun addMessage(item: LiveChatMessage)
    fun getSpoonAim(live: LiveItem)
    fun isPreview(): Boolean
    fun acceptCallInvite(userId: String)
    fun createFanJoinMessage(fanRank: Int, event: LiveEventData): LiveChatMessage
    /**
     * Reads the same Int chat state that updateChatState writes and onSendingState receives.
     */
    fun getChatState(): Int
    fun updateChatState(state: Int)
    fun handleEffect(effect: Any)
    fun isBusy(): Boolean
    fun isVoiceEffectOn(): Boolean
    fun onUserSlotClick(slot: UserSlot?)
    // endregion
}
