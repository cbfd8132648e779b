/*
 * Sits between the app and a signaling client. Outgoing requests are posted onto one dedicated
 * handler thread before they reach SignalClient, and incoming signaling events are parsed, traced
 * and passed on to a Callback. Startup runs createSignalFactory and then connectToSession; once
 * the session opens, ICE servers are requested, stored in SingConfig, and only then is
 * onSessionConnected reported. Peer messages are decoded by their cmd field into SingMessage
 * types, while op and event notices are matched on strings and filtered against the local userId
 * and ownerId held in SingConfig. A separate scheduled executor drives keepalives every second,
 * each routed through the handler thread.
 */
package com.lorsatro.sdk.sing.signal

import android.os.Handler
import android.os.HandlerThread

import com.google.gson.Gson
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.data.GuestAskListData
import com.lorsatro.sdk.sing.data.GuestIngListData
import com.lorsatro.sdk.sing.data.GuestPayload
import com.lorsatro.sdk.sing.data.InviteListData
import com.lorsatro.sdk.sing.data.Mute
import com.lorsatro.sdk.sing.data.PubSubEvent
import com.lorsatro.sdk.sing.data.SingMessage
import com.lorsatro.sdk.sing.data.SingMessageCmd
import com.lorsatro.sdk.sing.signal.data.ResponseData
import com.lorsatro.sdk.sing.signal.data.WebSocketCloseCode
import com.lorsatro.sdk.sing.utils.SingTracer
import com.lorsatro.sdk.sing.utils.SingUtils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.webrtc.IceCandidate
import org.webrtc.PeerConnection

/**
 * Implements SignalEvents and shares one handler between the request methods and the event
 * overrides. onSessionOpened, onMsgReceived and onEventReceived hop onto that handler. The other
 * overrides run on whatever thread invokes them, so their Callback calls happen on that thread.
 */
class SignalHandler(
    private val singContext: SingContext,
    private val singConfig: SingConfig,
    private val signalClient: SignalClient,
    private val callback: Callback
) : SignalEvents {
    companion object {
        private const val TAG = "SingSignalHandler"
        /**
         * Period between keepalives; the first one is scheduled with zero initial delay, so it
         * fires at once and then every 1000 ms.
         */
        private const val KEEPALIVE_INTERVAL_MS = 1000
    }

    /**
     * Receives everything this class decodes. Which thread a method is called on depends on the
     * override that triggers it, as noted on the class.
     */
    interface Callback {
        fun onMessage(message: Any)
        fun onSessionConnected()
        fun onSessionClosed(code: WebSocketCloseCode)
        fun isMuted(): Boolean
        fun onPubSubEvent(event: PubSubEvent)
        fun onUnsub(feedId: String)
        fun onOfferReceived(msid: String, userId: String, sdp: String)
        fun onEnterReceived(msid: String, feedId: String, userId: String)
        fun onAnswerReceived(msid: String, sdp: String)
        fun onIceCandidateReceived(msid: String, id: String, label: Int, candidate: String)
        fun onExit(exit: ResponseData.Exit)
        fun onSingCompleted()
        fun onGuest(isOwnerFeed: Boolean, feedId: String, result: GuestPayload.Result)
        fun onMaxPub()
        fun onMuteStateReceived(mute: Mute)
        fun onMoving()
    }

    /**
     * The thread is started as soon as the object is built. Because every outgoing signalClient
     * call is posted here, requests run one at a time in the order they were posted.
     */
    private val handler = Handler(HandlerThread("SingSignalHandler").apply {
        start()
    }.looper)

    private val gson = Gson()
    private var keepAliveScheduler: ScheduledExecutorService? = null
    private var isKeepAliveStarted = false

    /**
     * Gives the client the same handler plus this object as its SignalEvents listener; that
     * listener is how the override methods below get invoked.
     */
    fun createSignalFactory() {
        signalClient.createSignalFactory(singContext, singContext.config, handler, this)
    }

    fun connectToSession() {
        handler.post {
            signalClient.connectToSession()
        }
    }

    /**
     * The disconnect and the looper quit run in the same task, so the disconnect always completes
     * first. Once the looper has quit, anything posted later is not run, including keepalive posts
     * and other requests.
     */
    fun disconnectFromRoom(stopKeepAlive: Boolean) {
        handler.post {
            signalClient.disconnectFromRoom(stopKeepAlive)
            handler.looper.quit()
        }
    }

    /**
     * The trace entry is written on the handler thread right before enterPub, so it appears in the
     * same order as the request itself.
     */
    fun publish(enterType: String) {
        handler.post {
            singContext.tracer.info(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                    .add(SingTracer.LogParams.DESCRIPTION, "enterPub(type=${enterType})")
            )
            signalClient.enterPub(enterType)
        }
    }

    /**
     * Called by the app, and also once per eligible publisher from onPublisherListReceived; each
     * call is a separate posted task, so subscriptions are sent in list order.
     */
    fun subscribe(gfi: String) {
        handler.post {
            singContext.tracer.info(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                    .add(SingTracer.LogParams.DESCRIPTION, "enterSub(gfi=${gfi})")
            )
            signalClient.enterSub(gfi)
        }
    }

    /**
     * msid must be non-null. The !! check runs inside the posted task, so a null fails on the
     * handler thread instead of at the call site.
     */
    fun sendUnpub(msid: String?) {
        handler.post {
            signalClient.sendUnpub(msid!!)
        }
    }

    fun publishService() {
        handler.post {
            signalClient.publishService()
        }
    }

    fun unPublishService() {
        handler.post {
            signalClient.unPublishService()
        }
    }

    fun mute() {
        handler.post {
            signalClient.mute()
        }
    }

    fun unMute() {
        handler.post {
            signalClient.unMute()
        }
    }

    fun moved() {
        handler.post {
            signalClient.moved()
        }
    }

    fun getPublisherList() {
        handler.post {
            signalClient.getPublisherList()
        }
    }

    /**
     * Both ids must be non-null; as with sendUnpub, the !! checks are evaluated only when the task
     * runs on the handler thread.
     */
    fun sendIsMute(to: String?, from: String?) {
        handler.post {
            signalClient.sendIsMute(to!!, from!!)
        }
    }

    fun sendOfferSdp(sdpDescription: String, mediaSessionId: String) {
        handler.post {
            signalClient.sendOfferSdp(sdpDescription, mediaSessionId)
        }
    }

    fun sendAnswerSdp(sdpDescription: String, mediaSessionId: String) {
        handler.post {
            signalClient.sendAnswerSdp(sdpDescription, mediaSessionId)
        }
    }

    /**
     * mediaSessionId must be non-null; the check happens on the handler thread when the task runs.
     */
    fun iceGatheringComplete(mediaSessionId: String?) {
        handler.post {
            signalClient.sendIceGatheringComplete(mediaSessionId!!)
        }
    }

    /**
     * If either argument is null, the task does nothing and no candidate is sent.
     */
    fun sendLocalIceCandidate(iceCandidate: IceCandidate?, mediaSessionId: String?) {
        handler.post {
            if (iceCandidate != null && mediaSessionId != null) signalClient.sendLocalIceCandidate(iceCandidate, mediaSessionId)
        }
    }

    fun sendMessage(message: Any) {
        handler.post {
            signalClient.sendMessage(message)
        }
    }

    /**
     * Calling this again while already started does nothing, because of the isKeepAliveStarted
     * flag. Synchronization with stopKeepAlive keeps concurrent start and stop calls from leaving
     * two schedulers running.
     */
    @Synchronized
    fun startKeepAlive() {
        if (isKeepAliveStarted) return
        Log.d(TAG, "startKeepAlive")
        keepAliveScheduler = Executors.newSingleThreadScheduledExecutor()
        keepAliveScheduler?.scheduleAtFixedRate(
            { sendKeepAlive() },
            0,
            KEEPALIVE_INTERVAL_MS.toLong(),
            TimeUnit.MILLISECONDS
        )
        isKeepAliveStarted = true
    }

    /**
     * shutdown() stops further periodic runs. A keepalive that was already posted to the handler
     * can still be sent after this returns.
     */
    @Synchronized
    fun stopKeepAlive() {
        if (!isKeepAliveStarted) return
        isKeepAliveStarted = false
        Log.d(TAG, "stopKeepAlive")
        keepAliveScheduler?.shutdown()
        keepAliveScheduler = null
    }

    /**
     * The scheduler thread only posts the work. The real send happens on the handler thread, so
     * keepalives stay ordered with every other outgoing request.
     */
    private fun sendKeepAlive() {
        handler.post {
            signalClient.sendKeepAlive()
        }
    }

    /**
     * The first step after the socket opens: it asks for ICE servers, and the reply arrives in
     * onIceServerReceived.
     */
    override fun onSessionOpened() {
        handler.post {
            signalClient.getIceServer()
        }
    }

    override fun onSessionClosed(code: WebSocketCloseCode) {
        callback.onSessionClosed(code)
    }

    /**
     * The response field holds a JSON string, which is parsed again into IceServer.Response.
     * singConfig.iceServers is replaced by the one-entry list from iceServersFromList and each of
     * its urls is traced. Only after that is onSessionConnected called, so a connected callback
     * always finds iceServers set.
     */
    override fun onIceServerReceived(iceServerData: ResponseData.IceServer) {
        val response = gson.fromJson(
            iceServerData.response,
            ResponseData.IceServer.Response::class.java
        )
        singConfig.iceServers = iceServersFromList(response)
        singConfig.iceServers!!.forEach { server ->
            server.urls.forEach { url ->
                singContext.tracer.info(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.TURN.type)
                        .add(SingTracer.LogParams.DESCRIPTION, url!!)
                )
            }
        }
        callback.onSessionConnected()
    }

    /**
     * Only logs; it calls nothing on Callback.
     */
    override fun onUnpub(unpubData: ResponseData.Unpub) {
        Log.d(TAG, "onUnpub")
    }

    /**
     * The payload string is parsed twice: first as BasePayload just to read cmd, then into the
     * message type that matches that cmd. For example, a CHAT payload becomes a ChatMessage
     * carrying the sender's id. OPEN and ADD_LISTENER are dropped, and an unmatched cmd only logs
     * a warning.
     */
    override fun onMsgReceived(msgData: ResponseData.Msg) {
        handler.post {
            Log.d(TAG, "onMsgReceived")
            val to = msgData.to
            val from = msgData.from
            val payload = msgData.payload
            val basePayload = gson.fromJson(payload, SingMessage.BasePayload::class.java)
            val cmd = basePayload.cmd
            if (cmd == SingMessageCmd.OPEN.cmd) {
                // ignored
            } else if (cmd == SingMessageCmd.IS_MUTE.cmd) {
                // Answered only when the query is addressed to this user. The reply goes back to
                // the sender and carries the current mute state taken from the callback.
                if (singConfig.userId == to) {
                    signalClient.resIsMute(from, callback.isMuted())
                }
            } else if (cmd == SingMessageCmd.ADD_LISTENER.cmd) {
                // ignored
            } else if (cmd == SingMessageCmd.CHAT.cmd) {
                val chatPayload = gson.fromJson(payload, SingMessage.ChatMessage.Payload::class.java)
                callback.onMessage(SingMessage.ChatMessage(from = from, payload = chatPayload))
            } else if (cmd == SingMessageCmd.ASK_GUEST.cmd) {
                val askGuestPayload = gson.fromJson(payload, SingMessage.AskGuestMessage.Payload::class.java)
                callback.onMessage(SingMessage.AskGuestMessage(to, from, askGuestPayload))
            } else if (cmd == SingMessageCmd.CANCEL_GUEST.cmd) {
                // Cancel, reject, mute and unmute guest messages build their payload from cmd
                // alone and do not parse the rest of the JSON.
                val cancelGuestPayload = SingMessage.CancelGuestMessage.Payload(cmd)
                callback.onMessage(SingMessage.CancelGuestMessage(to, from, cancelGuestPayload))
            } else if (cmd == SingMessageCmd.OK_GUEST.cmd) {
                val okGuestPayload =
                    gson.fromJson(payload, SingMessage.OkGuestResponseMessage.Payload::class.java)
                callback.onMessage(SingMessage.OkGuestResponseMessage(to, from, okGuestPayload))
            } else if (cmd == SingMessageCmd.REJECT_GUEST.cmd) {
                val rejectGuestPayload = SingMessage.RejectGuestMessage.Payload(cmd)
                callback.onMessage(SingMessage.RejectGuestMessage(to, from, rejectGuestPayload))
            } else if (cmd == SingMessageCmd.KICK_GUEST.cmd) {
                val kickGuestPayload = gson.fromJson(payload, SingMessage.KickGuestMessage.Payload::class.java)
                callback.onMessage(SingMessage.KickGuestMessage(from = from, payload = kickGuestPayload))
            } else if (cmd == SingMessageCmd.INVITE.cmd) {
                val inviteResponsePayload =
                    gson.fromJson(payload, SingMessage.InviteResponseMessage.Payload::class.java)
                callback.onMessage(SingMessage.InviteResponseMessage(to, from, inviteResponsePayload))
            } else if (cmd == SingMessageCmd.CANCEL_INVITE.cmd) {
                val cancelInvitePayload =
                    gson.fromJson(payload, SingMessage.CancelInviteMessage.Payload::class.java)
                callback.onMessage(SingMessage.CancelInviteMessage(to, from, cancelInvitePayload))
            } else if (cmd == SingMessageCmd.REJECT_INVITE.cmd) {
                val rejectInvitePayload =
                    gson.fromJson(payload, SingMessage.RejectInviteMessage.Payload::class.java)
                callback.onMessage(SingMessage.RejectInviteMessage(to, from, rejectInvitePayload))
            } else if (cmd == SingMessageCmd.MUTE_GUEST.cmd) {
                val muteGuestPayload = SingMessage.MuteGuestMessage.Payload(cmd)
                callback.onMessage(SingMessage.MuteGuestMessage(to, from, muteGuestPayload))
            } else if (cmd == SingMessageCmd.UNMUTE_GUEST.cmd) {
                val unmuteGuestPayload = SingMessage.UnmuteGuestMessage.Payload(cmd)
                callback.onMessage(SingMessage.UnmuteGuestMessage(to, from, unmuteGuestPayload))
            } else if (cmd == SingMessageCmd.GUEST_ASK_LIST.cmd) {
                val guestAskListPayload =
                    gson.fromJson(payload, SingMessage.GuestAskListResponsePayload::class.java)
                // guestAskLists is turned back into text with toString() and parsed as an array.
                // If the field is missing, no callback is made.
                guestAskListPayload.guestAskLists?.let {
                    val list = gson.fromJson(it.toString(), Array<GuestAskListData.GuestAskData>::class.java)
                        .toCollection(ArrayList())
                    val guestAskListData =
                        GuestAskListData(
                            list,
                            guestAskListPayload.totalCnt
                        )
                    callback.onMessage(guestAskListData)
                }
            } else if (cmd == SingMessageCmd.GUEST_ING_LIST.cmd) {
                val guestIngListPayload =
                    gson.fromJson(payload, SingMessage.GuestIngListResponsePayload::class.java)
                // Here the list is passed on as parsed, together with totalCnt; a missing list
                // again means no callback.
                guestIngListPayload.guestIngLists?.let {
                    val guestIngListData =
                        GuestIngListData(it, guestIngListPayload.totalCnt)
                    callback.onMessage(guestIngListData)
                }
            } else if (cmd == SingMessageCmd.INVITE_LIST.cmd) {
                val inviteListPayload =
                    gson.fromJson(payload, SingMessage.InviteListResponsePayload::class.java)
                // Delivered only when the list is present and statusCode is 200. A payload with
                // statusCode 404, or with no list, is silently dropped.
                if (inviteListPayload.list != null && inviteListPayload.statusCode == 200) {
                    val inviteListData = InviteListData(inviteListPayload.list!!)
                    callback.onMessage(inviteListData)
                }
            } else {
                Log.w(TAG, "unknown payload message")
            }
        }
    }

    /**
     * Runs on the caller's thread. The remote user id is derived from the feed id gfi rather than
     * taken from a separate field.
     */
    override fun onOfferReceived(offerData: ResponseData.Offer) {
        val msid = offerData.msid
        val gfi = offerData.gfi
        val userId = SingUtils.getUserIdFromFeedId(gfi)
        val sdp = offerData.sdp
        Log.d(TAG, "onOfferReceived: $msid userId : $userId")

        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SDP.type)
                .add(
                    SingTracer.LogParams.DESCRIPTION,
                    "onOfferReceived MSID(${offerData.msid}) userId($userId)"
                )
        )

        callback.onOfferReceived(msid, userId, sdp)
    }

    override fun onEnterReceived(enterData: ResponseData.Enter) {
        val msid = enterData.msid
        // Falls back to ogfi when gfi is null; whichever one is chosen is passed on as the feedId
        // and used to derive the userId.
        val gfi = enterData.gfi ?: enterData.ogfi
        val userId = SingUtils.getUserIdFromFeedId(gfi)

        Log.d(TAG, "onEnterReceived")
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SDP.type)
                .add(
                    SingTracer.LogParams.DESCRIPTION,
                    "onEnterReceived MSID($msid) userId($userId)"
                )
        )

        callback.onEnterReceived(msid, gfi, userId)
    }

    override fun onAnswerReceived(answerData: ResponseData.Answer) {
        val msid = answerData.msid
        val sdp = answerData.sdp

        Log.d(TAG, "onAnswerReceived")
        singContext.tracer.info(
            SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SDP.type)
                .add(SingTracer.LogParams.DESCRIPTION, "onAnswerReceived MSID(${answerData.msid})")
        )
        callback.onAnswerReceived(msid, sdp)
    }

    override fun onIceCandidateReceived(candidateData: ResponseData.Candidate) {
        val msid = candidateData.msid
        val id = candidateData.id
        val label = candidateData.label
        val candidate = candidateData.candidate
    }

    /**
     * For each publisher whose gfi and userId are both non-empty, and whose feed does not belong
     * to this user, subscribe is called. If that feed is the owner's, globalOwnerFeedId and
     * ownerId are recorded first. An empty list is traced as an error and a null list as a
     * warning; neither subscribes to anything.
     */
    override fun onPublisherListReceived(publishers: List<ResponseData.Room.Publisher>?) {
        if (publishers != null) {
            if (!publishers.isEmpty()) {
                for (publisher in publishers) {
                    singContext.tracer.info(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                            .add(
                                SingTracer.LogParams.DESCRIPTION,
                                "onPublisherListReceived (${publisher})"
                            )
                    )
                    if (publisher.gfi != "" && publisher.userId != "") {
                        // The self check compares against the user id derived from gfi, not
                        // against publisher.userId.
                        if (singConfig.userId != SingUtils.getUserIdFromFeedId(publisher.gfi)) {
                            if (SingUtils.isOwnerFeedId(TAG, publisher.gfi)) {
                                singConfig.globalOwnerFeedId = publisher.gfi
                                singConfig.ownerId = SingUtils.getUserIdFromFeedId(publisher.gfi)
                            }
                            subscribe(publisher.gfi)
                        }
                    }
                }
            } else {
                singContext.tracer.error(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                        .add(SingTracer.LogParams.ERROR_CODE, 240203)
                        .add(SingTracer.LogParams.DESCRIPTION, "publisher list not exist")
                )
            }
        } else {
            singContext.tracer.warn(
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                    .add(
                        SingTracer.LogParams.DESCRIPTION,
                        "publisher list is null"
                    )
            )
        }
    }

    /**
     * Dispatches on the msg string. tag identifies the acting user and is compared with
     * singConfig.userId and ownerId to filter events. Runs on the caller's thread.
     */
    override fun onOpReceived(opData: ResponseData.Op) {
        val tag = opData.tag
        val msid = opData.msid
        val gfi = opData.gfi
        val to = opData.to

        Log.d(TAG, "onOpReceived ${opData.msg}")
        when (opData.msg) {
            "moving" -> {
                callback.onMoving()
            }
            "connected" -> {
                // A connection by the owner is not reported as a listener joining.
                if (tag != singConfig.ownerId) {
                    val event = PubSubEvent.ListenerJoined(tag)
                    callback.onPubSubEvent(event)
                }
            }
            "disconnected" -> {
                // Departures by this user or by the owner are not reported.
                if (tag != singConfig.userId && tag != singConfig.ownerId) {
                    val event = PubSubEvent.ListenerLeft(tag)
                    callback.onPubSubEvent(event)
                }
            }
            "unmute" -> {
                // With a target set, the event counts only when it is aimed at this user and not
                // sent by this user. With no target, it counts for everyone except the sender. For
                // example, to=null, tag="b" and userId="a" gives Mute("b", isMuted=false).
                if (to != null) {
                    if (to == singConfig.userId && tag != singConfig.userId) {
                        Log.d(TAG, "unmute from $tag")
                        val mute = Mute(tag, isMuted = false)
                        callback.onMuteStateReceived(mute)
                    }
                } else {
                    if (tag != singConfig.userId) {
                        Log.d(TAG, "unmute from $tag")
                        val mute = Mute(tag, isMuted = false)
                        callback.onMuteStateReceived(mute)
                    }
                }
            }
            "pub" -> {
                // ignored
            }
            "mute" -> {
                // Same targeting rule as unmute, with isMuted=true.
                if (to != null) {
                    if (to == singConfig.userId && tag != singConfig.userId) {
                        Log.d(TAG, "mute from $tag")
                        val mute = Mute(tag, isMuted = true)
                        callback.onMuteStateReceived(mute)
                    }
                } else {
                    if (tag != singConfig.userId) {
                        Log.d(TAG, "mute from $tag")
                        val mute = Mute(tag, isMuted = true)
                        callback.onMuteStateReceived(mute)
                    }
                }
            }
            "guest" -> {
                // For another user, onUnsub(tag) is always called before the payload is parsed and
                // onGuest fires. If gfi is an owner feed, globalOwnerFeedId is updated before
                // onGuest.
                if (tag != singConfig.userId) {
                    callback.onUnsub(tag)

                    val payload = gson.fromJson(opData.payload, GuestPayload::class.java)
                    val isOwnerFeed = SingUtils.isOwnerFeedId(TAG, gfi)
                    if (isOwnerFeed) {
                        singConfig.globalOwnerFeedId = gfi
                    }
                    callback.onGuest(isOwnerFeed, gfi, payload.result)
                    singContext.tracer.info(
                        SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.OP.type)
                            .add(
                                SingTracer.LogParams.DESCRIPTION,
                                "guest tag: ${opData.tag} msid: ${opData.msid} gfi: ${opData.gfi} msg: ${opData.msg}"
                            )
                    )
                }
            }
            "listener" -> {
                // Unlike "connected", this does not exclude the owner; only this user's own tag is
                // skipped.
                if (tag != singConfig.userId) {
                    val event = PubSubEvent.ListenerJoined(tag)
                    callback.onPubSubEvent(event)
                }
            }
            "unpub" -> {
                // When this user unpublished, Unpublished is reported along with isOwner. For
                // anyone else, a leave is sent for that msid and gfi first, then Unsubscribed is
                // reported, flagged true when tag equals ownerId.
                if (tag == singConfig.userId) {
                    val event = PubSubEvent.Unpublished(tag, singConfig.isOwner)
                    callback.onPubSubEvent(event)
                } else {
                    signalClient.sendLeave(msid, gfi)
                    val event = PubSubEvent.Unsubscribed(tag, tag == singConfig.ownerId)
                    callback.onPubSubEvent(event)
                }
            }
            "destroy" -> {
                // Only traced; no callback.
                singContext.tracer.info(
                    SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.type)
                        .add(SingTracer.LogParams.DESCRIPTION, "${opData.msg} received")
                )
            }
            else -> {
                Log.w(TAG, "unknown op message type(${opData.msg})")
            }
        }
    }

    /**
     * Runs on the handler thread. The trace entry is built once but only written in some branches:
     * "03", "04" and unknown cases only log. publisher_exceeded leads to onMaxPub, and case "01"
     * leads to onSingCompleted.
     */
    override fun onEventReceived(eventData: ResponseData.Event) {
        handler.post {
            Log.d(TAG, "onEventReceived")
            Log.d(TAG, "parseEvent $eventData")
            val eventDescription =
                SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.EVENT.type)
                    .add(
                        SingTracer.LogParams.DESCRIPTION,
                        "onEventReceived case: ${eventData.eventCase} msid: ${eventData.msid} response: ${eventData.response}"
                    )
            when (eventData.eventCase) {
                "publisher_exceeded" -> {
                    singContext.tracer.info(eventDescription)
                    callback.onMaxPub()
                }
                "published" -> {
                    Log.d(TAG, "published")
                    singContext.tracer.info(eventDescription)
                }
                "unpublished" -> {
                    Log.d(TAG, "unpublished")
                    singContext.tracer.info(eventDescription)
                }
                "01" -> {
                    Log.d(TAG, "ICE Connection complete")
                    singContext.tracer.info(eventDescription)
                    callback.onSingCompleted()
                }
                "02" -> {
                    Log.d(TAG, "SFU is started receiving media")
                    singContext.tracer.info(eventDescription)
                }
                "03" -> {
                    Log.d(TAG, "publish send is delayed")
                }
                "04" -> {
                    Log.d(TAG, "hangup msid: ${eventData.msid}")
                }
                else -> {
                    Log.d(TAG, "unknown event case")
                }
            }
        }
    }

    /**
     * Passed straight to the callback on the caller's thread.
     */
    override fun onExit(exitData: ResponseData.Exit) {
        callback.onExit(exitData)
    }

    /**
     * Always returns a list holding exactly one server built from the response's urls. A null
     * username or credential becomes an empty string, and the cert policy is set to
     * TLS_CERT_POLICY_SECURE.
     */
    private fun iceServersFromList(iceServer: ResponseData.IceServer.Response): MutableList<PeerConnection.IceServer> {
        val iceServerList = mutableListOf<PeerConnection.IceServer>()
        Log.d(TAG, iceServer.urls)
        val iceServerBuilder =
            PeerConnection.IceServer.builder(iceServer.urls)
                .setUsername(iceServer.username ?: "")
                .setPassword(iceServer.credential ?: "")
                .setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
                .createIceServer()
        iceServerList.add(iceServerBuilder)

        return iceServerList
    }
}
