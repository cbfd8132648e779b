/*
 * Runs the host side of a live sing call. It builds the owner `sing` instance, sends invite,
 * accept, kick, mute and list-request commands, and turns incoming sing messages, pub/sub events
 * and status changes into `CallEvent`s on the subject from `getSingEventSubject()`. Two local sets
 * track pending applicants and invited members. They are filled by ask messages, list pages and
 * `inviteMember`, and emptied by cancel, subscribe, leave and reject events. `initBroadcast` must
 * run first, because every command goes through the nullable `sing`. `restart`, the RESTART status
 * and the CONNECTED status share `restarted` and `applicantPage` so that after a reconnect the
 * applicant list is fetched again from page 1.
 */
package app.live.listener

import android.content.Context
import app.call.CallEvent
import app.experiments.ExperimentManager
import logging.LogParamsBuilder as LogParams
import logging.LogParamsBuilder
import app.util.AppLogTracker
import app.util.scheduleAction
import app.util.scheduleNow as ui
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.live.view.livecall.members.data.CUMember
import com.lorsatro.sdk.sing.data.AudioProfile
import com.lorsatro.sdk.sing.data.GuestAskListData
import com.lorsatro.sdk.sing.data.GuestIngListData
import com.lorsatro.sdk.sing.data.PubSubEvent
import com.lorsatro.sdk.sing.data.SingMessage.AskGuestMessage
import com.lorsatro.sdk.sing.data.SingMessage.CancelGuestMessage
import com.lorsatro.sdk.sing.data.SingMessage.ChatMessage
import com.lorsatro.sdk.sing.data.SingMessage.GuestAskListMessage
import com.lorsatro.sdk.sing.data.SingMessage.InviteMessage
import com.lorsatro.sdk.sing.data.SingMessage.InviteResponseMessage
import com.lorsatro.sdk.sing.data.SingMessage.KickGuestMessage
import com.lorsatro.sdk.sing.data.SingMessage.MuteGuestMessage
import com.lorsatro.sdk.sing.data.SingMessage.OkGuestCode
import com.lorsatro.sdk.sing.data.SingMessage.OkGuestMessage
import com.lorsatro.sdk.sing.data.SingMessage.OkGuestResponseMessage
import com.lorsatro.sdk.sing.data.SingMessage.RejectGuestMessage
import com.lorsatro.sdk.sing.data.SingMessage.RejectInviteMessage
import com.lorsatro.sdk.sing.data.SingMessage.UnmuteGuestMessage
import com.lorsatro.sdk.sing.data.SingMessage.UserInfo
import com.lorsatro.sdk.sing.data.SingMessageCmd
import com.lorsatro.sdk.sing.status.SingState
import com.lorsatro.sdk.sing.status.SingStatus
import com.lorsatro.sdk.sing.utils.SingTracer
import io.reactivex.subjects.PublishSubject
import sing.BaseSingController

/**
 * `maxPublisher` and `maxInvite` are handed to the sing builder. `maxInvite` also caps
 * `invitedMembers` locally, so with the default of 20 the twenty-first `inviteMember` call only
 * emits `FullInvitee`.
 */
class DjSingClient(
    sLogTracker: AppLogTracker, private val maxPublisher: Int = 9, private val maxInvite: Int = 20
) : BaseSingController(sLogTracker) {
    companion object


    /**
     * Membership depends on `UserInfo` equality rather than on id alone. The ask-message path
     * looks up the id before adding, but list pages are added wholesale, which is why the page
     * check counts distinct ids.
     */
    @get:JvmName("applicantSet")
    private val applicants = mutableSetOf<UserInfo>()
    /**
     * Filled by `inviteMember`. Emptied per member on `RejectInviteMessage`, on `Subscribed` and
     * on `ListenerLeft`. Its size is what `maxInvite` is compared against.
     */
    private val invitedMembers = mutableSetOf<CUMember>()
    /**
     * Next page for the guest ask list. It is reset to 1 by `restart` and incremented only while
     * fewer distinct applicants are held than the server's `totalCnt`.
     */
    private var applicantPage = 1
    /**
     * Set by `restart` and by the RESTART status, and cleared on RUNNING. When it is true at
     * CONNECTED, the applicant and guest lists are requested again.
     */
    private var restarted = false

    /**
     * Checks the cap before logging or sending, so a full list produces only the `FullInvitee`
     * event.
     */
    fun inviteMember(listener: CUMember) {
        if (invitedMembers.size >= maxInvite) {
            getSingEventSubject().onNext(CallEvent.FullInvitee)

            return
        }

        logTracker.logEvent(
            LogEvent.LIVE_CALL_INVITE, LogParams.of(
                "type" to "invite", "data" to "listenerId: ${listener.id}"
            )
        )
        // A null profile is sent as an empty string.
        val userInfo = UserInfo(
            listener.id, listener.nickname, listener.profile ?: ""
        )

        val payload = InviteMessage.Payload(SingMessageCmd.INVITE.cmd, userInfo)
        // Addressed to the listener's id and sent from the owner's id.
        val message =
            InviteMessage(listener.id.toString(), getOwnerId().toString(), payload)

        // Even when `sing` is still null, the member is added and `SentInvite` is emitted below.
        sing?.sendMessage(message)

        // 초대 상태 목록에 추가
        invitedMembers.add(listener)

        // 호출 중 상태로 변경
        getSingEventSubject().onNext(CallEvent.SentInvite(listener.id.toInt()))
    }

    /**
     * Stores the volume callback, records `liveId` as the guest slot (`onTrace` later logs it as
     * `live_id`), and builds an owner instance. The numeric `userId` and its string form both go
     * to the builder. A null `streamName` becomes an empty string.
     */
    fun initBroadcast(
        context: Context,
        liveId: Int,
        userId: Int,
        castEnable: Boolean,
        streamName: String?,
        getExperiments: ExperimentManager,
        callback: ((vol: Int) -> Unit),
    ) {
        setVolumeCallback(callback)
        setGuestSlot(liveId)
        setReady(true)
        sing = createSingBuilder(
            context, liveId, userId, userId.toString(), getExperiments
        ).setOwner(true).setMaxPublisher(maxPublisher).setCastEnable(castEnable)
            .setStreamName(streamName ?: "").setAudioProfile(AudioProfile.SPEECH_COMMUNICATION_MONO)
            .setMaxInvite(maxInvite).build()
    }

    fun play() {
        logTracker.logEvent(LogEvent.LIVE_CALL_PLAY, LogParams.of("type" to "play"))
        sing?.play()
    }

    /**
     * Mutes before pausing, so the mute is set whether or not `pause` itself changes it.
     */
    fun pause() {
        logTracker.logEvent(LogEvent.LIVE_CALL_PAUSE, LogParams.of("type" to "pause"))
        sing?.setMute(true)
        sing?.pause()
    }

    /**
     * Requests one page of 30 applicants in a message from the owner to the owner. The reply comes
     * back through `onMessage` as `GuestAskListData`.
     */
    private fun sendGuestAskList(page: Int) {
        val payload = GuestAskListMessage.Payload(
            SingMessageCmd.GUEST_ASK_LIST.cmd, page, 30
        )
        val message =
            GuestAskListMessage(getOwnerId().toString(), getOwnerId().toString(), payload)
        sing?.sendGuestAskListMessage(message)
    }

    /**
     * Returns a copy, so callers cannot change the internal set.
     */
    fun getApplicants(): Set<UserInfo> {
        return applicants.toSet()
    }

    fun getInvitedMembers(): List<CUMember> {
        return invitedMembers.toList()
    }

    /**
     * Does not touch `applicants`: the guest leaves that list when its `Subscribed` event arrives.
     * A full publisher count comes back as an `OkGuestResponseMessage` carrying `MAX_PUB`.
     */
    fun acceptGuest(djId: Int, guestId: String) {
        logTracker.logEvent(
            LogEvent.LIVE_CALL_ACCEPT,
            LogParams.of("type" to "accept", "data" to "dj: $djId, guest: $guestId")
        )

        val payload = OkGuestMessage.Payload(SingMessageCmd.OK_GUEST.cmd)
        val message = OkGuestMessage(guestId, djId.toString(), payload)
        sing?.sendMessage(message)
    }

    /**
     * Logged under the accept event with type "kick". The target travels in the payload, and local
     * slot cleanup waits for the `KickGuestMessage` echo or an `Unsubscribed` event.
     */
    fun kickGuest(djId: Int, guestId: String) {
        logTracker.logEvent(
            LogEvent.LIVE_CALL_ACCEPT,
            LogParams.of("type" to "kick", "data" to "dj: $djId, guest: $guestId")
        )
        val payload = KickGuestMessage.Payload(SingMessageCmd.KICK_GUEST.cmd, guestId)
        val message = KickGuestMessage(from = djId.toString(), payload = payload)
        sing?.sendMessage(message)
    }

    fun muteGuest(guestId: String) {
        logTracker.logEvent(
            LogEvent.LIVE_CALL_MUTE,
            LogParams.of("type" to "mute by dj", "data" to "guest: $guestId")
        )
        val payload = MuteGuestMessage.Payload(SingMessageCmd.MUTE_GUEST.cmd)
        val message = MuteGuestMessage(guestId, getOwnerId().toString(), payload)
        sing?.sendMessage(message)
    }

    /**
     * Marks the restart and rewinds paging, then calls `reStart` after a delay of 500 through
     * `scheduleAction`. The subject is returned so the caller can subscribe to the events that
     * follow.
     */
    fun restart(): PublishSubject<CallEvent> {
        logTracker.logEvent(
            LogEvent.LIVE_CALL_STATE,
            LogParams.of("type" to "restart")
        )
        restarted = true
        applicantPage = 1
        scheduleAction(500) {
            sing?.reStart()
        }
        return getSingEventSubject()
    }

    @Suppress("IfThenToElvis")
    override fun onMessage(message: Any) {
        when (message) {
            is AskGuestMessage -> {
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_MESSAGE,
                    LogParams.of("type" to "AskGuestMessage", "data" to "from: ${message.from}")
                )
                val userInfo = message.payload.userInfo

                val userId = userInfo.id
                // A null or blank id is dropped before any event is sent or any list is changed.
                if (userId.isNullOrBlank()) {
                    return
                }

                // 콜 신청을 받거나, 수락한 게스트가 다시 신청을 한 경우
                getSingEventSubject().onNext(CallEvent.Request2(userInfo))

                // 콜 신청 목록에 없으면 등록
                val user = applicants.firstOrNull { it.id == userInfo.id }
                if (user == null) {
                    applicants.add(userInfo)
                }

                return
            }

            is CancelGuestMessage -> {
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_MESSAGE,
                    LogParams.of("type" to "CancelGuestMessage", "data" to "from: ${message.from}")
                )
                // Emits `Cancel` only if the sender was a known applicant.
                removeApplicant(message.from)
            }

            is GuestAskListData -> {
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_MESSAGE,
                    LogParams.of("type" to "CancelGuestMessage", "data" to "totalCnt: ${message.totalCnt}")
                )

                // With a count of zero or a null list, nothing is added and no further page is
                // requested.
                if (message.totalCnt > 0) {
                    message.guestAskDataList?.map {
                        UserInfo(
                            id = it.id, nickname = it.nickname, profileUrl = it.profileUrl
                        )
                    }?.let { askData ->
                        // 콜 신청 목록에 추가
                        applicants.addAll(askData)
                        // For example, with `totalCnt` 45: page 1 gives 30 distinct ids, and 30 <
                        // 45 requests page 2. Page 2 adds 15, and 45 is not below 45, so paging
                        // stops.
                        val distinctApplicants = mutableSetOf<String?>()
                        val uniqueApplicants = applicants.filter {
                            distinctApplicants.add(it.id)
                        }

                        // 새로고침의 경우 콜 신청 누락된게 있는지 확인하여 계속 요청
                        if (uniqueApplicants.size < message.totalCnt) {
                            applicantPage++
                            sendGuestAskList(applicantPage)
                        }
                    }
                }
            }

            is GuestIngListData -> {
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_MESSAGE,
                    LogParams.of(
                        "type" to "SingGuestIngListData", "data" to "guest size: ${message.guestIngDataLists?.size}"
                    )
                )

                // A null guest list sends no event.
                message.guestIngDataLists?.let { guestList ->
                    getSingEventSubject().onNext(CallEvent.GuestList(guestList))
                }
            }

            is OkGuestResponseMessage -> {
                val payload = message.payload
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_MESSAGE,
                    LogParams.of("type" to "OkGuestResponseMessage", "data" to "payload.statusCode: ${payload.statusCode}")
                )
                // Any other status code produces no event.
                if (payload.statusCode == OkGuestCode.MAX_PUB.code) {
                    getSingEventSubject().onNext(CallEvent.GuestFull)

                    return
                }
            }

            is RejectGuestMessage -> {
            }

            is KickGuestMessage -> {
                val payload = message.payload
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_MESSAGE,
                    LogParams.of("type" to "KickGuestMessage", "data" to "target: ${payload.target}")
                )
                // Clears the kicked target's slot and removes it from the muted-id list.
                removeGuest(payload.target)
            }

            is RejectInviteMessage -> {
                // `toInt` throws on a non-numeric sender id. Matching uses each member's
                // `id.toInt()`.
                val fromId = message.from.toInt()
                val member =
                    getInvitedMembers().firstOrNull { it.id.toInt() == fromId }
                // `InvitationRejected` goes out only for a known invitee, but the removal below
                // runs regardless.
                if (member != null) {
                    getSingEventSubject().onNext(CallEvent.InvitationRejected(member))
                }

                // invitedMembers에서 reject member 제거
                invitedMembers.removeAll {
                    it.id.toInt() == fromId
                }

                return
            }

            is MuteGuestMessage, is UnmuteGuestMessage -> {
            }

            is ChatMessage -> {
                return
            }

            is InviteResponseMessage -> {
                // Server status 504 is reported the same way as the local invite cap.
                if (message.payload.statusCode == 504) {
                    getSingEventSubject().onNext(CallEvent.FullInvitee)

                    return
                }
            }
        }
    }

    /**
     * Keeps the applicant and invite sets, the muted-id list and guest volume in step with who is
     * publishing, subscribed or present in the room.
     */
    override fun onPubSubEvent(event: PubSubEvent) {
        when (event) {
            is PubSubEvent.Published -> {
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_PUBSUB,
                    LogParams.of("type" to "Published", "data" to "${event.userId}: ${event.isOwner}")
                )

                // 음소거 상태가 아니면 목록에 추가
                if (!isMuted()) {
                    getMutedUserIds().add(event.userId)
                }
            }

            is PubSubEvent.Unpublished -> {
            }

            is PubSubEvent.Subscribed -> {
                // Both sets below are cleared by comparing their ids directly with this possibly
                // null id.
                val guestId = event.userId

                logTracker.logEvent(
                    LogEvent.LIVE_CALL_PUBSUB,
                    LogParams.of("type" to "Subscribed", "data" to "${guestId}: ${event.isOwner}")
                )

                // 구독이 되면 콜 신청 목록에서 삭제
                applicants.removeAll {
                    it.id == guestId
                }

                // 구독이 되면 초대 목록에서 삭제
                invitedMembers.removeAll {
                    it.id == guestId
                }

                // A null or blank id skips the `Connected` event and the volume step.
                if (!guestId.isNullOrBlank()) {
                    val guest =
                        getGuestList().firstOrNull { it.id == guestId }

                    // `guest` is null when `getGuestList()` holds no entry with this id.
                    getSingEventSubject().onNext(CallEvent.Connected(guestId, guest))

                    // Only numeric ids get a volume. For example, "123" yields `GuestVolume(123,
                    // 60)`, while "abc" is skipped.
                    val guestSlotUid = guestId.toIntOrNull()
                    if (guestSlotUid != null) {
                        val guestVolume = GuestVolume(guestSlotUid, 60)
                        applyGuestVolume(guestVolume)
                    }
                }
            }

            is PubSubEvent.Unsubscribed -> {
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_PUBSUB,
                    LogParams.of("type" to "Unsubscribed", "data" to "${event.userId}: ${event.isOwner}")
                )

                // A null id sends no `RemoveFromSlot`, but it is still passed to the muted-list
                // removal.
                removeGuest(event.userId)
            }

            is PubSubEvent.ListenerJoined -> {
                getSingEventSubject().onNext(CallEvent.ListenerJoined(event.userId))
            }

            is PubSubEvent.ListenerLeft -> {
                logTracker.logEvent(
                    LogEvent.LIVE_CALL_PUBSUB,
                    LogParams.of("type" to "ListenerLeft", "data" to "${event.userId}: ${event.isOwner}")
                )

                // 콜 신청 목록에서 나갈 경우 삭제
                removeApplicant(event.userId)

                val matchedMember = invitedMembers.firstOrNull { event.userId == it.id }
                // An invitee who leaves gets `InviteeLeft` instead of `ListenerLeft`, never both.
                if (matchedMember != null) {
                    invitedMembers.removeAll {
                        it.id == event.userId
                    }
                    getSingEventSubject().onNext(CallEvent.InviteeLeft(event.userId))

                    return
                }

                getSingEventSubject().onNext(CallEvent.ListenerLeft(event.userId))
            }

            else -> {
            }
        }
    }

    /**
     * The state is logged right away. Handling is deferred into the `scheduleNow` block.
     */
    override fun onStatus(status: SingStatus) {
        logTracker.logEvent(
            LogEvent.LIVE_CALL_STATE,
            LogParams.of("type" to status.state.name, "data" to "restarted: $restarted")
        )
        ui {
            when (status.state) {
                SingState.RESTART -> {
                    restarted = true
                }

                SingState.CONNECTED -> {
                    // After `restart` this asks for page 1 again, plus the current guest list. On
                    // a first connect only `ConnectedState` is emitted.
                    if (restarted) {
                        sendGuestAskList(applicantPage)
                        requestGuestIngList()
                    }
                    getSingEventSubject().onNext(CallEvent.ConnectedState)
                }

                SingState.RUNNING -> {
                    // Resets the reported volume to 0, clears the restart flag and reapplies the
                    // current mute state to the new session.
                    getVolumeCallback()?.invoke(0)
                    restarted = false

                    setMute(isMuted())
                    getSingEventSubject().onNext(CallEvent.RunningState)
                }

                // Reconnecting only emits `Empty`. `restarted` is left unchanged, so it is not set
                // here.
                SingState.RECONNECTING -> {
                    getSingEventSubject().onNext(CallEvent.Empty)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Builds DJ-tagged trace parameters using the guest slot set by `initBroadcast`. An error code
     * is added only for error-level entries, which also pick the error event.
     */
    override fun onTrace(log: SingTracer.Log) {
        val params = LogParamsBuilder().putString("actor", "DJ").putString("type", log.type).putString("tx", log.userTx)
            .putInt("live_id", getGuestSlot()).putString("status_description", log.description)

        val logEvent: LogEvent
        // level 6: error
        if (log.level == 6) {
            params.putInt("status_code", log.errorCode)
            logEvent = LogEvent.SING_LIVE_ERROR
        } else {
            logEvent = LogEvent.SING_LIVE_INFO
        }

        logTracker.logEvent(
            logEvent, params
        )
    }

    /**
     * Logs the end and asks `sing` to close abnormally. State is not cleared here.
     */
    fun abnormalClose() {
        logTracker.logEvent(LogEvent.LIVE_CALL_END, LogParams.of("type" to "abnormalClose"))
        sing?.abnormalClose()
    }

    /**
     * Emits `Cancel` once with the first match's id, then removes every entry sharing that id,
     * which covers duplicates from list paging. A null id matches applicants whose id is null.
     */
    private fun removeApplicant(userId: String?) {
        val applicant = applicants.firstOrNull { it.id == userId }
        if (applicant != null) {
            getSingEventSubject().onNext(CallEvent.Cancel(applicant.id))

            // 목록에서 삭제
            applicants.removeAll {
                it.id == userId
            }
        }
    }

    /**
     * `RemoveFromSlot` needs a non-null id, while the muted-list removal runs even for null.
     */
    private fun removeGuest(userId: String?) {
        // 목록에서 삭제
        userId?.let { getSingEventSubject().onNext(CallEvent.RemoveFromSlot(it)) }

        // 음소거 목록에서 삭제
        getMutedUserIds().remove(userId)
    }
}
