/*
 * Runs a listener's side of a live voice call. It builds the call session as a non-owner guest,
 * sends ask, cancel and reject requests to the DJ, and reacts to the session's messages, pub/sub
 * events and state changes. Incoming messages and events become CallEvent values pushed on
 * singEventSubject, and state changes report integer status codes to the callback given to
 * initGuest. isCallAsked and pendingUser hold an outstanding request, and isSpeaker and
 * firstPublish track this user's own publication. initGuest must run first, because every session
 * call goes through sing?. and is skipped while sing is null.
 */
package app.live.listener

import android.app.Activity
import android.content.Context
import logging.LogParamsBuilder as LogParams
import logging.LogParamsBuilder
import app.call.CallEvent
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.live.GuestVolume
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.AppSettings
import com.lorsatro.sdk.sing.data.AudioProfile
import com.lorsatro.sdk.sing.data.GuestIngListData
import com.lorsatro.sdk.sing.data.PubSubEvent
import com.lorsatro.sdk.sing.data.SingMessage
import com.lorsatro.sdk.sing.data.SingMessageCmd
import com.lorsatro.sdk.sing.status.SingState
import com.lorsatro.sdk.sing.status.SingStatus
import com.lorsatro.sdk.sing.utils.SingTracer
import app.experiments.ExperimentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import sing.BaseSingController
import app.util.AppLogTracker
import app.util.ToastUtil

class ListenerCallClient(sLogTracker: AppLogTracker) : BaseSingController(sLogTracker) {

    /**
     * The user last passed to askGuest. It is sent again when a listener joins while a request is
     * outstanding, and onClose clears it.
     */
    private var pendingUser: UserItem? = null
    /**
     * True from askGuest until an OK reply, a reject, cancelGuest or onClose. Only an OK reply
     * that arrives while this is true publishes the guest.
     */
    private var isCallAsked = false
    /**
     * Holds at most the close timer, because startCloseTimer clears it before adding one. The
     * RUNNING state and onClose also clear it.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val settings: AppSettings by lazy { AppSettings.getInstanceLazy() }
    /**
     * Makes the mute and the Connected event for this user's own Published event happen once per
     * publication. This user's Unpublished event and onClose set it back to true.
     */
    private var firstPublish = true

    /** True while this user publishes as a guest speaker: set on its Published event, cleared on Unpublished. */
    private var isSpeaker = false

    /** A listener joins a call as a guest, never as its owner (initGuest builds with setOwner(false)). */
    private val isOwner = false


    /**
     * Logs the cancel and sends a cancel message addressed to djId from userId. isCallAsked is
     * cleared even when sing is null, so a later OK reply will not publish.
     */
    fun cancelGuest(djId: Int, userId: Int) {
        getLogTracker().logEvent(
            LogEvent.LIVE_CALL_CANCEL, LogParams.of(
                "type" to "cancel",
                "data" to "dj: $djId, userId: $userId"
            )
        )
        val payload = SingMessage.CancelGuestMessage.Payload(SingMessageCmd.CANCEL_GUEST.cmd)
        val fromJson = SingMessage.CancelGuestMessage(djId.toString(), userId.toString(), payload)

        sing?.sendMessage(fromJson)
        isCallAsked = false
    }

    /**
     * Stores the callback that receives the status codes and keeps liveId as guestSlot, which
     * isLiveActive and onTrace read. It then builds the session as a non-owner with the given room
     * token, activity and a speech stereo audio profile.
     */
    fun initGuest(
        context: Context,
        activity: Activity,
        liveId: Int,
        djId: Int,
        guestId: String,
        roomToken: String,
        getExperiments: ExperimentManager,
        callback: (status: Int) -> Unit
    ) {
        "[livecast] initGuest - GuestId: $guestId, LiveId: $liveId, RoomToken: $roomToken, DjId: $djId"

        volumeCallback = callback
        guestSlot = liveId
        roomToken2 = roomToken

        sing = createSingBuilder(
            context, liveId, djId, guestId, getExperiments
        )
            .setOwner(false)
            .setRoomToken(roomToken)
            .setActivity(activity)
            .setAudioProfile(AudioProfile.SPEECH_MEDIA_STEREO)
            .build()
    }

    /**
     * RECONNECTING counts as active along with RUNNING. A null session or any other state gives
     * false.
     */
    fun isCallActive(): Boolean {
        return sing?.status?.state == SingState.RUNNING || sing?.status?.state == SingState.RECONNECTING
    }

    /**
     * Applies the same state test as isCallActive, but only for the live id given to initGuest.
     * For example, with guestSlot 42, liveId 7 gives false whatever the state is.
     */
    fun isLiveActive(liveId: Int): Boolean {
        return if (liveId == guestSlot) {
            sing?.status?.state == SingState.RUNNING || sing?.status?.state == SingState.RECONNECTING
        } else
            false
    }

    fun pauseCall() {
        getLogTracker().logEvent(
            LogEvent.LIVE_CALL_PAUSE, LogParams.of(
                "type" to "pause", "data" to "isSpeaker: $isSpeaker"
            )
        )
        // Only a publishing speaker is muted before the pause. A listener who is not publishing is
        // paused without a setMute call.
        if (isSpeaker)
            sing?.setMute(true)
        sing?.pause()
    }

    fun playCall() {
        getLogTracker().logEvent(
            LogEvent.LIVE_CALL_PLAY, LogParams.of(
                "type" to "play"
            )
        )
        sing?.play()
    }

    fun publishCall() {
        // Publishes straight away, without the ask and OK exchange that askGuest and onMessage go
        // through.
        sing?.publishGuest()
    }

    fun quitCall() {
        getLogTracker().logEvent(
            LogEvent.LIVE_CALL_QUIT, LogParams.of(
                "type" to "quit"
            )
        )
        // isSpeaker and firstPublish are not reset here. They change only when this user's
        // Unpublished event arrives in onPubSubEvent.
        sing?.unpublishGuest()
    }

    fun rejectInvitation(djId: Int, userId: Int) {
        "[livecast][ListenerSingClient] rejectInvitation - djId: $djId, myId: $userId"
        getLogTracker().logEvent(
            LogEvent.LIVE_CALL_REJECT_INVITATION, LogParams.of(
                "type" to "reject invitatiomn",
                "data" to "djId: $djId, myId: $userId"
            )
        )
        val payload = SingMessage.RejectInviteMessage.Payload(SingMessageCmd.REJECT_INVITE.cmd)
        val fromJson = SingMessage.RejectInviteMessage(djId.toString(), userId.toString(), payload)

        // Only logs and sends the message, with no change to local state.
        sing?.sendMessage(fromJson)
    }

    fun askGuest(djId: Int, me: UserItem) {
        getLogTracker().logEvent(
            LogEvent.LIVE_CALL_ASK, LogParams.of(
                "type" to "ask",
                "data" to "dj: $djId, me: ${me.id}"
            )
        )
        // A null nickname or profile URL is sent as an empty string.
        val userInfo = SingMessage.UserInfo(
            me.id.toString(),
            me.nickname ?: "",
            me.profileUrl ?: ""
        )

        val payload =
            SingMessage.AskGuestMessage.Payload(SingMessageCmd.ASK_GUEST.cmd, userInfo)
        val fromJson = SingMessage.AskGuestMessage(djId.toString(), me.id.toString(), payload)

        sing?.sendMessage(fromJson)
        // Marks a request as outstanding and keeps the user, so that an OK reply publishes and a
        // ListenerJoined event can send the same request again.
        isCallAsked = true
        pendingUser = me
    }

    override fun onClose() {
        // The unpublish is handed to runOnMainThread before super.onClose() is called, and only if
        // isSpeaker is set.
        ToastUtil.runOnMainThread {
            if (isSpeaker)
                sing?.unpublishGuest()
        }

        // Reports status 5 to the callback before the base close and the resets that follow.
        volumeCallback?.invoke(5)
        super.onClose()
        pendingUser = null
        isCallAsked = false
        firstPublish = true
        // Cancels a pending close timer, so it cannot fire later and call onClose a second time.
        disposables.clear()
    }

    override fun onMessage(message: Any) {
        "[livecast] onMessage - $message"

        // Every message is handled on the main thread. Types not listed below are ignored.
        ToastUtil.runOnMainThread {
            when (message) {

                is SingMessage.OkGuestResponseMessage -> {
                    getLogTracker().logEvent(
                        LogEvent.LIVE_CALL_MESSAGE, LogParams.of(
                            "type" to "OkGuestResponseMessage"
                        )
                    )
                    // Publishes only when the status code is SUCCESS and a request is outstanding.
                    // Clearing the flag means a repeated OK reply cannot publish twice.
                    if (message.payload.statusCode == SingMessage.OkGuestCode.SUCCESS.code) {
                        if (isCallAsked) {
                            sing?.publishGuest()
                            isCallAsked = false
                        }
                    }
                }
                is SingMessage.RejectGuestMessage -> {
                    getLogTracker().logEvent(
                        LogEvent.LIVE_CALL_MESSAGE, LogParams.of(
                            "type" to "RejectGuestMessage"
                        )
                    )
                    isCallAsked = false
                }
                is SingMessage.KickGuestMessage -> {
                    message.payload.let {
                        getLogTracker().logEvent(
                            LogEvent.LIVE_CALL_MESSAGE, LogParams.of(
                                "type" to "KickGuestMessage",
                                "data" to "target: ${it.target}"
                            )
                        )
                        // Every kick is forwarded so that the target's slot is removed. Only a
                        // kick aimed at this user unpublishes the session.
                        singEventSubject.onNext(CallEvent.RemoveFromSlot(it.target))
                        if (it.target == myUserId) {
                            sing?.unpublishGuest()
                        }
                    }
                }

                is SingMessage.MuteGuestMessage -> {
                    // Only a mute addressed to this user is reported. The session is not muted
                    // here; this branch only emits CallEvent.MuteByDj.
                    if (message.to == myUserId) {
                        getLogTracker().logEvent(
                            LogEvent.LIVE_CALL_MESSAGE, LogParams.of(
                                "type" to "MuteGuestMessage",
                                "data" to "muted by dj"
                            )
                        )

                        singEventSubject.onNext(CallEvent.MuteByDj)
                    }
                }

                is SingMessage.UnmuteGuestMessage -> {
                    // ignored here
                }

                is SingMessage.ChatMessage -> {
                    // ignored here
                }

                is GuestIngListData -> {
                    getLogTracker().logEvent(
                        LogEvent.LIVE_CALL_MESSAGE, LogParams.of(
                            "type" to "SingGuestIngListData",
                            "data" to "guest size: ${message.guestIngDataLists?.size}"
                        )
                    )
                    // A null guest list is logged with size null and emits no event.
                    message.guestIngDataLists?.let {
                        singEventSubject.onNext(
                            CallEvent.GuestList(it)
                        )
                    }
                }

                is SingMessage.InviteResponseMessage -> {
                    // Changes no local state. Answering the invitation is left to other calls such
                    // as rejectInvitation.
                    singEventSubject.onNext(CallEvent.InvitedByDj)
                }
            }
        }
    }

    override fun onPubSubEvent(event: PubSubEvent) {
        // Unlike onMessage and onStatus, these branches run on the calling thread, not through
        // runOnMainThread.
        when {
            event is PubSubEvent.Published -> {
                getLogTracker().logEvent(
                    LogEvent.LIVE_CALL_PUBSUB, LogParams.of(
                        "type" to "Published",
                        "data" to "${event.userId}: ${event.isOwner}"
                    )
                )

                "[livecast] onPubSubEvent - Published: ${event.isOwner}, ${event.userId}"

                if (event.userId != myUserId) {
                    // The guest info is looked up in guestList by user id and is null when that
                    // user is not in the list.
                    singEventSubject.onNext(CallEvent.Connected(event.userId,
                        guestList.firstOrNull { it.id == event.userId }))
                } else {
                    // isSpeaker is set on every own Published event, but the mute and the
                    // Connected event happen only on the first one. For example, a second
                    // Published event for this user changes nothing else.
                    isSpeaker = true
                    if (firstPublish) {
                        firstPublish = false
                        // The speaker always starts muted when they first publish.
                        setMute(true)
                        singEventSubject.onNext(
                            CallEvent.Connected(
                                event.userId,
                                guestList.firstOrNull { it.id == event.userId })
                        )
                    }
                }
            }

            event is PubSubEvent.Unpublished -> {
                getLogTracker().logEvent(
                    LogEvent.LIVE_CALL_PUBSUB, LogParams.of(
                        "type" to "Unpublished",
                        "data" to "${event.userId}: ${event.isOwner}"
                    )
                )

                "[livecast] onPubSubEvent - Unpublished: ${event.isOwner}, ${event.userId}"

                // Any user's Unpublished event frees that slot. Only this user's event clears
                // isSpeaker and re-arms firstPublish.
                singEventSubject.onNext(CallEvent.RemoveFromSlot(event.userId))
                if (event.userId == myUserId) {
                    isSpeaker = false
                    firstPublish = true
                }
            }

            event is PubSubEvent.Subscribed -> {
                getLogTracker().logEvent(
                    LogEvent.LIVE_CALL_PUBSUB, LogParams.of(
                        "type" to "Subscribed",
                        "data" to "${event.userId}: ${event.isOwner}"
                    )
                )

                "[livecast] onPubSubEvent - Subscribed: ${event.isOwner}, ${event.userId}"

                // Subscriptions to the owner's stream are skipped. A guest stream gets a Connected
                // event, and it also gets volume 60 when its user id parses as an Int. For
                // example, "17" gets GuestVolume(17, 60), while "abc" gets only the event.
                if (!event.isOwner) {
                    singEventSubject.onNext(CallEvent.Connected(event.userId,
                        guestList.firstOrNull { it.id == event.userId }))
                    if (event.userId.toIntOrNull() != null) {
                        applyGuestVolume(
                            GuestVolume(
                                event.userId.toInt(), 60
                            )
                        )
                    }
                }
            }

            event is PubSubEvent.Unsubscribed -> {
                getLogTracker().logEvent(
                    LogEvent.LIVE_CALL_PUBSUB, LogParams.of(
                        "type" to "Unsubscribed",
                        "data" to "${event.userId}: ${event.isOwner}"
                    )
                )

                "[livecast] onPubSubEvent - Unsubscribed: ${event.isOwner}, ${event.userId}"

                singEventSubject.onNext(CallEvent.RemoveFromSlot(event.userId))
            }

            event is PubSubEvent.ListenerJoined -> {
                "[livecast] onPubSubEvent - ListenerJoined: ${event.isOwner}, ${event.userId}, isLiveCallAsked: $isCallAsked"
                // While a request is outstanding, any listener joining sends the pending ask to
                // djId again and emits OnRequested. askGuest then sets isCallAsked and pendingUser
                // once more.
                if (isCallAsked) {
                    pendingUser?.let {
                        askGuest(djId, it)
                        singEventSubject.onNext(CallEvent.OnRequested)
                    }
                }
            }

            event is PubSubEvent.ListenerLeft -> {
                "[livecast] onPubSubEvent - ListenerLeft: ${event.isOwner}, ${event.userId}"
                // Forwards the leaving user's id and changes no local state.
                singEventSubject.onNext(CallEvent.ListenerLeft(event.userId))
            }

            else -> {
                "[livecast] onPubSubEvent - unknown event: $event"
            }
        }
    }

    override fun onStatus(status: SingStatus) {
        "[livecast] onStatus - status: ${status.state}"
        // The state name is logged on the calling thread, and the handling below then runs on the
        // main thread.
        getLogTracker().logEvent(
            LogEvent.LIVE_CALL_STATE, LogParams.of(
                "type" to status.state.name
            )
        )

        ToastUtil.runOnMainThread {

            when (status.state) {

                SingState.READY -> {
                    // READY starts the close timer, which startCloseTimer only arms when
                    // isLiveStreamStatus is off.
                    startCloseTimer()
                }

                SingState.RUNNING -> {
                    // Reaching RUNNING cancels the pending close timer and reports status 0. It
                    // then calls setMute with isOwner, which is always false here, and sets the
                    // DJ's volume to 60.
                    disposables.clear()
                    volumeCallback?.invoke(0)
                    setMute(isOwner)
                    applyGuestVolume(GuestVolume(djId, 60))
                }

                SingState.CONNECTED -> {
                    requestGuestIngList()
                }

                SingState.RECONNECTING -> {
                    // RECONNECTING is reported as this user leaving, using myUserId.
                    singEventSubject.onNext(CallEvent.ListenerLeft(myUserId))
                }

                else -> {
                }
            }
        }
    }

    // Closes the call if it is still not running after 10 seconds
    private fun startCloseTimer() {
        // Arms the timer only when isLiveStreamStatus is off, and clears any older timer first so
        // that only one is pending. After 10000 ms on the computation scheduler it reports status
        // 2 and calls onClose on the main thread. Reaching RUNNING or calling onClose cancels it.
        if (!settings.isLiveStreamStatus) {
            disposables.clear()
            disposables.add(
                Observable.timer(10000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        volumeCallback?.invoke(2)
                        onClose()
                    }
            )
        }
        // Status 1 is reported whether or not the timer was armed.
        volumeCallback?.invoke(1)
    }

    override fun onTrace(log: SingTracer.Log) {
        "[livecast] onTrace - log.level: ${log.level}, type: ${log.type}, userId: ${log.userId}, userTx: ${log.userTx}, description: ${log.description}"
        // Each trace is logged with actor "Listener", its type, transaction, guestSlot and
        // description.
        val params = LogParamsBuilder()
            .put("actor", "Listener")
            .put("type", log.type)
            .put("tx", log.userTx)
            .put("live_id", guestSlot)
            .put("status_description", log.description)

        // Level 6 adds the trace's error code as status_code and is logged as SING_LIVE_ERROR.
        // Every other level is logged as SING_LIVE_INFO without a code.
        val eventType = if (log.level == 6) {
            params.put("status_code", log.errorCode)
            LogEvent.SING_LIVE_ERROR
        } else {
            LogEvent.SING_LIVE_INFO
        }
        getLogTracker().logEvent(eventType, params)
    }
}
