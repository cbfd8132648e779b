/*
 * Gson model of one live socket event: the event name and the request or response type, the nested
 * LiveData payload, and the error, ban detail, ranking, poll, mailbox and item data. Computed
 * properties read through the nullable payload and fall back to -1, 0 or false, so callers can
 * test the event kind and its outcome without null checks. Poll.toResultResponse turns a poll into
 * a vote result.
 */
package co.elvovik.live.model

import co.elvovik.core.model.chat.MessageItem
import co.elvovik.core.model.chat.MessageUseItem
import co.elvovik.core.model.chat.UpdateComponent
import co.elvovik.core.model.live.play.mailbox.MailBoxChat
import co.elvovik.core.model.live.play.vote.CreateItem
import co.elvovik.core.model.live.play.vote.VoteResultResponse
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.LiveItem
import co.elvovik.domain.models.MessageUser
import co.elvovik.domain.models.ShortUserProfile
import co.elvovik.store.model.Sticker
import com.google.gson.annotations.SerializedName

data class LiveEventData(
  var event: String = "",
  var data: LiveData? = null,
  val type: String? = null,
  @SerializedName("live_id")
  var heimdallrLiveId: Int? = -1,
  val error: LiveErrorData? = null,
  var command: String? = "",
  val state: String? = null,
  @SerializedName("is_mute")
  val isMute: Boolean = false,
  @SerializedName("order")
  val rankingInfo: LiveRanking? = null,
  @SerializedName("rt_orders")
  val topRankingList: ArrayList<LiveItem>? = null,
  val detail: BanDetail? = null,
  @SerializedName("is_chat")
  val isChat: String? = "enable",
  @SerializedName("play_type")
  val playType: String? = "",
  @SerializedName("emit_type")
  val emitType: String? = "",
  val poll: Poll? = null,
  val mailbox: MailBoxChat? = null,
  val trigger: String? = null,
  var token: String? = null,
  var user: MessageUser? = null,
  var items: ArrayList<MessageItem> = ArrayList(),
  @SerializedName("use_items")
  var useItems: ArrayList<MessageUseItem> = ArrayList(),
  @SerializedName("update_component")
  var updateComponent: UpdateComponent? = null,
  var isStoreItem: Boolean = false,
  var isBoost: Boolean = false,
  @SerializedName("swing_event")
  var swingEvent: String = "",
  @SerializedName("swing_body")
  var swingBody: Map<String, Any>? = null,
  var users: List<String>? = null,
  var sum: Int? = null,
  val walaBody: LiveEventData? = null,
  val payload: WalaPayload? = null,
  val eventName: String = "",
  val eventPayload: WalaEventPayload? = null
) {
  /**
   * It is declared outside the constructor, so equals, hashCode and copy ignore it, while toString
   * still prints it.
   */
  var isAlready = false

  /**
   * Reads or writes the message on `data` when it has a non-empty one,
   * otherwise on `updateComponent.message.value`.
   */
  var message: String?
    get() = if (data?.message.isNullOrEmpty()) updateComponent?.message?.value
    else
      data?.message
    set(message) {
      // If updateComponent or its message is null, the new message is dropped.
      if (data?.message.isNullOrEmpty()) {
        updateComponent?.message?.value = message
      } else data?.message = message
    }

  /**
   * Combo count from `updateComponent.like`, falling back to `data`.
   */
  val comboCount: Int
    get() = updateComponent?.like?.combo ?: (data?.combo ?: 0)

  var sticker: Sticker? = null

  /**
   * Gives an empty list rather than null when there is no data or no listener list.
   */
  val liveCallRequestUsers: List<ShortUserProfile>
    get() = data?.listeners.orEmpty()

  /**
   * Returns -1 when neither data.author nor data.user is present.
   */
  val authorId: Int
    get() = author?.id ?: -1

  /**
   * Prefers data.author and uses data.user only when the author is null.
   */
  val author: Author?
    get() = if (data?.author == null) data?.user else data?.author

  val presentSpoonCount: Int
    get() = data?.amount ?: -1

  /**
   * True when data is missing, since the amount then reads as -1, or when the amount itself is
   * negative.
   */
  val isInvalidPresent: Boolean
    get() = presentSpoonCount < 0

  val live: LiveItem?
    get() = data?.live

  val errorCode: Int
    get() = error?.code ?: -1

  val isShadowJoinEvent: Boolean
    get() = "live_shadowjoin" == event

  /**
   * Needs both the response type and a join or shadow join event, so a live_req join gives false.
   */
  val isJoinRsp: Boolean
    get() = LIVE_RSP == type && ("live_join" == event || "live_shadowjoin" == event)

  /**
   * An error with code 200 still counts as a success.
   */
  val isSuccessed: Boolean
    get() = error == null || error.code == 200

  val isJoined: Boolean
    get() = state == "joined"

  val isLiveUpdate: Boolean
    get() = event == "live_update" || event == "lazy_update"

  /**
   * Valid when the first user is not blank and the sum is positive.
   */
  val isValidLazyEvent: Boolean
    get() =
      !(users?.firstOrNull().orEmpty().isBlank() || (sum ?: -1) <= 0)

  /**
   * Only live_update counts here; a lazy_update for a closed live gives false.
   */
  val isLiveDisconnected: Boolean
    get() = event == "live_update" && (live?.isClosed() ?: false)

  /**
   * Returns -1 when the payload has no generator.
   */
  val generatorId: Int
    get() = eventPayload?.generator?.id ?: -1

  companion object {
    const val LIVE_REQ = "live_req"
    const val LIVE_RSP = "live_rsp"
    const val LIVE_RPT = "live_rpt"
  }

  /**
   * Lists only some of the fields, and prints heimdallrLiveId under the label rooms.
   */
  override fun toString(): String {
    return "LiveEventData{" +
      "event='" + event + '\'' +
      ", type='" + type + '\'' +
      ", data=" + data +
      ", error=" + error +
      ", rooms=" + heimdallrLiveId +
      ", isAlready=" + isAlready +
      ", detail=" + detail +
      '}'
  }
}

/**
 * Copies resultItems into a new mutable list, so edits to the response do not change the poll's
 * list.
 */
fun Poll.toResultResponse(): VoteResultResponse {
    val resultItems: List<CreateItem> = this.resultItems
    return VoteResultResponse(this.id, resultItems.toMutableList(), this.title)
}
