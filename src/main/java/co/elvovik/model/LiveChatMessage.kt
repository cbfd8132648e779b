/*
 * A chat list entry, built from plain fields or from either of two live event payloads, with name,
 * avatar, id and role read through the nullable author. The subscriber and highlighting flags are
 * switched on afterwards by setMessageItem. Sent messages go through two steps: initRequestTime
 * returns a copy holding the start time and a scheduled timeout, and updateResponseTimeMessage on
 * that copy later cancels the timeout and rewrites the text. If the second step runs without the
 * first, nothing is disposed and the time is measured from zero.
 */
package co.elvovik.model

import androidx.annotation.Keep
import app.chat.effect.ChatEffectViewModel
import app.util.millisSince
import app.util.scheduleAction
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.live.model.BanDetail
import co.elvovik.live.model.BanUser
import co.elvovik.live.model.LiveEventData
import co.elvovik.live.model.WalaEventPayload
import co.elvovik.live.model.WalaUser
import co.elvovik.store.model.Sticker
import io.reactivex.disposables.Disposable

@Keep
data class LiveChatMessage(
    var message: String?,
    val listType: Int,
    val author: Author? = null,
    val live: LiveItem? = null,
    var presentSpoonCount: Int = -1,
    var sticker: Sticker? = null,
    val stickerId: String? = null,
    val isRewardSticker: Boolean = false,
    val rewardStickerTemplateId: Int = -1,
    val startChatTime: Long = 0,
    val requestTimeEvent: Disposable? = null,
    val comboCount: Int = 1,
    val banDetail: BanDetail? = null,
    val userNickName: String? = null,
    val numOfOtherUsers: Int? = null,
    val onTimeOut: (() -> Unit)? = null,
    var ranking: Int = -1,
    var isSubscriber: Boolean = false,
    var hasChatHighlighting: Boolean = false,
    var isStoreItem: Boolean = false,
    var isLikeBoost: Boolean = false,
    var requestChatTime: Long = 0
) {
    val name get() = author?.nickname.orEmpty()
    val profileUrl get() = author?.profileUrl
    /**
     * Falls back to -1 when there is no author.
     */
    val userId get() = author?.id ?: -1
    val isStaff get() = author?.isStaff ?: false
    val isVip get() = author?.isVip ?: false

    /**
     * The ban detail is always of kind "chat", and the target user id is fixed at 0. Ranking is
     * fanRank minus one, so fanRank 1 gives 0, and a missing generator or rank gives -1.
     */
    constructor(eventPayload: WalaEventPayload, type: Int) : this(
        message = eventPayload.message,
        listType = type,
        author = eventPayload.generator?.let { with(WalaUser) { it.toAuthor() } },
        live = null,
        sticker = null,
        stickerId = null,
        isRewardSticker = false,
        startChatTime = 0,
        requestTimeEvent = null,
        banDetail = BanDetail(
            "chat",
            if (eventPayload.isRestriction) "disable" else "enable",
            BanUser(0, eventPayload.targetUser?.nickname.orEmpty())
        ),
        userNickName = null,
        numOfOtherUsers = null,
        onTimeOut = null,
        ranking = (eventPayload.generator?.fanRank ?: 0) - 1
    )

    /**
     * Elvis binds tighter than the comparison, so the test is (itemTemplateId ?: 0) > 0. Template
     * 5 gives true and 5, while null gives false and -1. onTimeOut is null here, so a timeout
     * scheduled for these entries does nothing.
     */
    constructor(event: LiveEventData, type: Int) : this(
        message = event.message,
        listType = type,
        author = event.author,
        live = event.live,
        presentSpoonCount = event.presentSpoonCount,
        sticker = event.sticker,
        stickerId = event.data?.stickerId,
        isRewardSticker = event.data?.itemTemplateId ?: 0 > 0,
        rewardStickerTemplateId = event.data?.itemTemplateId ?: -1,
        startChatTime = 0,
        requestTimeEvent = null,
        comboCount = event.comboCount,
        banDetail = event.detail,
        userNickName = event.users?.firstOrNull(),
        numOfOtherUsers = event.sum ?: -1,
        onTimeOut = null
    )

    companion object {
        // One value in milliseconds serves as both the delay of the scheduled timeout and the
        // cutoff for the failure suffix.
        const val FAIL_CHAT_TIME = 3000L
    }

    // Returns a copy that records the send start and fires onTimeOut once FAIL_CHAT_TIME passes.
    fun initRequestTime(): LiveChatMessage {
        // copy leaves this instance unchanged and carries onTimeOut over to the new one.
        return copy(
            startChatTime = System.nanoTime(),
            requestTimeEvent = scheduleAction(FAIL_CHAT_TIME) {
                onTimeOut?.invoke()
            }
        )
    }

    fun setMessageItem(effectList: ChatEffectViewModel.ChatEffectList?) {
        // A null list leaves the flags as they are. Flags are only ever set true, so repeated
        // calls add up, and other effect names are ignored.
        effectList?.effectList?.forEach {
            when (it.effect) {
                "CHAT_HIGHLIGHTING" -> {
                    hasChatHighlighting = true
                }
                "SUBSCRIPTION_PROFILE_BADGE" -> {
                    isSubscriber = true
                }
            }
        }
    }

    // Cancels the timeout and appends the round-trip time, or a failure note when it took too long.
    fun updateResponseTimeMessage() {
        // Disposing first keeps onTimeOut from firing once a reply has arrived.
        requestTimeEvent?.dispose()
        requestChatTime = startChatTime.millisSince()
        // A reply after 250 turns "hi" into "hi  (250ms)". A reply after 3000 or more gets the
        // send-failed note instead.
        message = if (requestChatTime < FAIL_CHAT_TIME) {
            "$message  (${requestChatTime}ms)"
        } else {
            "$message  (send failed)"
        }
    }
}
