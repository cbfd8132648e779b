/*
 * Turns incoming signalling events (answers, offers, enters, ops, messages, ICE servers and
 * publisher lists) into Callback calls, after unpacking them, checking them against the local user
 * and owner ids in SingConfig, and tracing them. Most public request methods post their call to
 * SingSignalClient onto a private HandlerThread, so those requests run one at a time and in order.
 * Connecting is a chain: onSessionOpened asks for ICE servers, and onIceServerReceived stores them
 * in SingConfig and then reports onSessionConnected. Publisher lists and guest ops write the owner
 * feed id and owner id into SingConfig, and the op filters later compare tags against them. A
 * separate scheduler thread posts a keep-alive every second between startKeepAlive and
 * stopKeepAlive, and disconnectFromRoom ends the handler thread.
 */
package com.lorsatro.sdk.sing.signal;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.sing.SingConfig;
import com.lorsatro.sdk.sing.SingContext;
import com.lorsatro.sdk.sing.data.SingGuestAskListData;
import com.lorsatro.sdk.sing.data.SingGuestIngListData;
import com.lorsatro.sdk.sing.data.SingInviteListData;
import com.lorsatro.sdk.sing.data.GuestPayload;
import com.lorsatro.sdk.sing.data.SingMessage;
import com.lorsatro.sdk.sing.data.SingMessageCmd;
import com.lorsatro.sdk.sing.data.SingMute;
import com.lorsatro.sdk.sing.data.SingPubSubEvent;
import com.lorsatro.sdk.sing.signal.data.SingSignalResponseData;
import com.lorsatro.sdk.sing.signal.data.SingWebSocketCloseCode;
import com.lorsatro.sdk.sing.utils.SingTracer;
import com.lorsatro.sdk.sing.utils.SingUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public class SingSignalHandler implements SingSignalEvents {

    /**
     * Receives the decoded results. Implementations can be called from more than one thread:
     * onEventReceived and onMsgReceived deliver from the handler thread, while the other event
     * methods call straight through on whichever thread invoked them.
     */
    public interface Callback {
        void onPubSubEvent(Object event);

        void onSessionConnected();

        void onAnswerReceived(String msid, String sdp);

        void onOfferReceived(String msid, String userId, String sdp);

        void onEnterReceived(String msid, String gfi, String userId);

        void onUnsub(String gfi);

        void onUnpub(String msid);

        /**
         * Read when another user sends IS_MUTE to this user; the answer goes back to that user
         * through resIsMute.
         */
        boolean isMuted();

        void onMoving();

        void onSessionClosed(SingWebSocketCloseCode closeCode);

        void onMuteStateReceived(SingMute singMute);

        void onIceCandidateReceived(String msid, String id, int label, String candidate);

        void onGuest(boolean isOwner, String ownerFeedId, GuestPayload.Result result);

        void onSingCompleted();

        void onMessage(Object data);

        void onExit(SingSignalResponseData.Exit exitData);

        void onMaxPub();
    }

    private static final String TAG = "SingSignalHandler";
    /**
     * Period between keep-alive posts; the first post is made as soon as startKeepAlive runs.
     */
    private static final int KEEPALIVE_INTERVAL_MS = 1000;
    /**
     * Looper of a dedicated HandlerThread; posted requests run in order on it until
     * disconnectFromRoom quits the looper, after which later posts are not run.
     */
    private final Handler handler;

    private final Callback callback;
    private final Gson gson;
    private final SingContext singContext;
    /**
     * Read for the local user id and owner id, and written here with the ICE servers, the owner
     * feed id and the owner id.
     */
    private final SingConfig singConfig;
    private final SingSignalClient signalClient;
    /**
     * Both fields are guarded by the synchronized start and stop methods; the flag turns a
     * repeated start or a repeated stop into a no-op.
     */
    private ScheduledExecutorService keepAliveScheduler;
    private boolean isKeepAliveStarted = false;

    /**
     * The handler thread starts during construction, so each instance owns one running thread
     * until disconnectFromRoom quits its looper.
     */
    public SingSignalHandler(SingContext singContext, SingConfig singConfig, SingSignalClient signalClient, Callback callback) {
        this.singContext = singContext;
        this.singConfig = singConfig;
        this.signalClient = signalClient;
        this.callback = callback;

        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.gson = new Gson();
    }

    /**
     * Wraps the single decoded server entry in a one-element list. A missing username or
     * credential becomes an empty string, so the builder always gets non-null values, and every
     * url of the entry shares those credentials.
     */
    private List<PeerConnection.IceServer> iceServersFromList(final SingSignalResponseData.IceServer.Response iceServerList) {
        List<PeerConnection.IceServer> ret = new ArrayList<>();

        Log.d(TAG, iceServerList.urls);

        ret.add(PeerConnection.IceServer.builder(iceServerList.urls)
                .setUsername(iceServerList.getUsername() != null ? iceServerList.getUsername() : "")
                .setPassword(iceServerList.getCredential() != null ? iceServerList.getCredential() : "")
                .setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE)
                .createIceServer());
        return ret;
    }

    @Override
    public void onAnswerReceived(SingSignalResponseData.Answer answerData) {
        final String msid = answerData.getMsid();
        final String sdp = answerData.getSdp();
        Log.d(TAG, "onAnswerReceived");
        singContext.getTracer().info(
                SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SDP.getType())
                        .add(SingTracer.LogParams.DESCRIPTION, "onAnswerReceived MSID(" + answerData.getMsid() + ")")
        );
        callback.onAnswerReceived(msid, sdp);
    }

    @Override
    public void onEnterReceived(SingSignalResponseData.Enter enterData) {
        final String msid = enterData.getMsid();
        // fall back to the original feed id when no global feed id is given
        final String gfi = enterData.getGfi() != null ? enterData.getGfi() : enterData.getOgfi();
        // The user id is derived from whichever feed id was chosen, so a fallback to the original
        // feed id also changes the reported user.
        final String userId = SingUtils.getUserIdFromFeedId(gfi);
        singContext.getTracer().info(
                SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SDP.getType())
                        .add(SingTracer.LogParams.DESCRIPTION, "onEnterReceived MSID(" + msid + ") userId(" + userId + ")")
        );
        callback.onEnterReceived(msid, gfi, userId);
    }

    @Override
    public void onEventReceived(SingSignalResponseData.Event eventData) {
        // Posted so that logging, tracing and the callback run on the handler thread, in order
        // with the outgoing requests posted there.
        handler.post(() -> {
            Log.d(TAG, "onEventReceived");
            Log.d(TAG, "parseEvent " + eventData.toString());

            // Case "03" (publish delayed) is kept out of the tracer; it is still logged by the
            // switch below.
            if (!eventData.getEventCase().equals("03"))
                singContext.getTracer().info(
                        SingTracer.builder()
                                .add(SingTracer.LogParams.TYPE, SingTracer.Type.EVENT.getType())
                                .add(SingTracer.LogParams.DESCRIPTION, "onEventReceived case: " + eventData.getEventCase() + " msid: " + eventData.getMsid() + " response: " + eventData.getResponse())
                );

            // Only "01" and "publisher_exceeded" reach the callback; the other known cases and any
            // unknown case are only logged.
            switch(eventData.getEventCase()){
                case "01":
                    Log.d(TAG, "ICE Connection complete");
                    callback.onSingCompleted();
                    break;
                case "02":
                    Log.d(TAG, "SFU is started receiving media");
                    break;
                case "03":
                    Log.d(TAG, "publish send is delayed");
                    break;
                case "04":
                    Log.d(TAG, "hangup msid: " + eventData.getMsid());
                    break;
                case "published":
                    Log.d(TAG, "published");
                    break;
                case "unpublished":
                    Log.d(TAG, "unpublished");
                    break;
                case "publisher_exceeded":
                    callback.onMaxPub();
                    break;
                default:
                    Log.d(TAG, "unknown event case");
                    break;
            }
        });
    }

    @Override
    public void onExit(SingSignalResponseData.Exit signalExit) {
        callback.onExit(signalExit);
    }

    @Override
    public void onIceCandidateReceived(SingSignalResponseData.Candidate candidateData) {
        final String msid = candidateData.getMsid();
        final String id = candidateData.getId();
        final int label = candidateData.getLabel();
        final String candidate = candidateData.getCandidate();
    }

    @Override
    public void onIceServerReceived(SingSignalResponseData.IceServer iceServerList) {
        // The response field holds a JSON string that decodes to one server entry. That entry
        // replaces the ICE servers in SingConfig before onSessionConnected fires, so anything that
        // callback builds sees the new list.
        final SingSignalResponseData.IceServer.Response iceServer = gson.fromJson(iceServerList.getResponse(), SingSignalResponseData.IceServer.Response.class);
        singConfig.setIceServers(iceServersFromList(iceServer));

        // Every url of every stored server gets its own trace entry; one server with two urls
        // gives two entries.
        for (PeerConnection.IceServer s : singConfig.getIceServers()) {
            for (String url : s.urls) {
                singContext.getTracer().info(
                        SingTracer.builder()
                                .add(SingTracer.LogParams.TYPE, SingTracer.Type.TURN.getType())
                                .add(SingTracer.LogParams.DESCRIPTION, url)
                );
            }
        }

        callback.onSessionConnected();
    }

    @Override
    public void onMsgReceived(SingSignalResponseData.Msg signalMsg) {
        // The body is posted to the handler thread and then posted again from there, so it runs
        // behind whatever was already queued on that thread when the first task ran.
        handler.post(() -> handler.post(() -> {
            Log.d(TAG, "onMsgReceived");

            final String to = signalMsg.getTo();
            final String from = signalMsg.getFrom();
            final String payload = signalMsg.getPayload();
            // The payload is decoded twice: first as BasePayload, only to read the command, then
            // in each case as that command's own payload type.
            final SingMessage.BasePayload basePayload = gson.fromJson(payload, SingMessage.BasePayload.class);
            final SingMessageCmd messageCmd = basePayload.getMessageCmd();

            switch (messageCmd) {
                case ADD_LISTENER:
                case OPEN:
                    break;
                case IS_MUTE:
                    // IS_MUTE is answered only when this user is the addressee; the reply goes to
                    // the sender with the mute state read from the callback.
                    if (singConfig.getUserId().equals(to))
                        signalClient.resIsMute(from, callback.isMuted());
                    break;
                case CHAT: {
                    final SingMessage.ChatMessage.Payload chatPayload = gson.fromJson(payload, SingMessage.ChatMessage.Payload.class);
                    final SingMessage.ChatMessage message = new SingMessage.ChatMessage(from, chatPayload);
                    callback.onMessage(message);
                    break;
                }
                case OK_GUEST: {
                    final SingMessage.OkGuestResponseMessage.Payload okGuestResponsePayload = gson.fromJson(payload, SingMessage.OkGuestResponseMessage.Payload.class);
                    final SingMessage.OkGuestResponseMessage message = new SingMessage.OkGuestResponseMessage(to, from, okGuestResponsePayload);
                    callback.onMessage(message);
                    break;
                }
                case ASK_GUEST: {
                    final SingMessage.AskGuestMessage.Payload askGuestPayload = gson.fromJson(payload, SingMessage.AskGuestMessage.Payload.class);
                    final SingMessage.AskGuestMessage message = new SingMessage.AskGuestMessage(to, from, askGuestPayload);
                    callback.onMessage(message);
                    break;
                }
                case CANCEL_GUEST: {
                    // CANCEL_GUEST, REJECT_GUEST, MUTE_GUEST and UNMUTE_GUEST carry nothing beyond
                    // the command, so their payloads are built from messageCmd instead of from the
                    // JSON.
                    final SingMessage.CancelGuestMessage.Payload cancelGuestPayload = new SingMessage.CancelGuestMessage.Payload(messageCmd);
                    final SingMessage.CancelGuestMessage message = new SingMessage.CancelGuestMessage(to, from, cancelGuestPayload);
                    callback.onMessage(message);
                    break;
                }
                case REJECT_GUEST: {
                    final SingMessage.RejectGuestMessage.Payload rejectGuestPayload = new SingMessage.RejectGuestMessage.Payload(messageCmd);
                    final SingMessage.RejectGuestMessage message = new SingMessage.RejectGuestMessage(to, from, rejectGuestPayload);
                    callback.onMessage(message);
                    break;
                }
                case KICK_GUEST: {
                    final SingMessage.KickGuestMessage.Payload kickGuestPayload = gson.fromJson(payload, SingMessage.KickGuestMessage.Payload.class);
                    // KICK_GUEST and CHAT messages are built from the sender and payload only; the
                    // to field is not passed on.
                    final SingMessage.KickGuestMessage message = new SingMessage.KickGuestMessage(from, kickGuestPayload);
                    callback.onMessage(message);
                    break;
                }
                case INVITE: {
                    final SingMessage.InviteResponseMessage.Payload inviteResponsePayload = gson.fromJson(payload, SingMessage.InviteResponseMessage.Payload.class);
                    final SingMessage.InviteMessage message = new SingMessage.InviteMessage(to, from, inviteResponsePayload);
                    callback.onMessage(message);
                    break;
                }
                case CANCEL_INVITE: {
                    final SingMessage.CancelInviteMessage.Payload cancelInvitePayload = gson.fromJson(payload, SingMessage.CancelInviteMessage.Payload.class);
                    final SingMessage.CancelInviteMessage message = new SingMessage.CancelInviteMessage(to, from, cancelInvitePayload);
                    callback.onMessage(message);
                    break;
                }
                case REJECT_INVITE: {
                    final SingMessage.RejectInviteMessage.Payload rejectInvitePayload = gson.fromJson(payload, SingMessage.RejectInviteMessage.Payload.class);
                    final SingMessage.RejectInviteMessage message = new SingMessage.RejectInviteMessage(to, from, rejectInvitePayload);
                    callback.onMessage(message);
                    break;
                }
                case MUTE_GUEST: {
                    final SingMessage.MuteGuestMessage.Payload muteGuestPayload = new SingMessage.MuteGuestMessage.Payload(messageCmd);
                    final SingMessage.MuteGuestMessage message = new SingMessage.MuteGuestMessage(to, from, muteGuestPayload);
                    callback.onMessage(message);
                    break;
                }
                case UNMUTE_GUEST: {
                    final SingMessage.UnmuteGuestMessage.Payload unmuteGuestPayload = new SingMessage.UnmuteGuestMessage.Payload(messageCmd);
                    final SingMessage.UnmuteGuestMessage message = new SingMessage.UnmuteGuestMessage(to, from, unmuteGuestPayload);
                    callback.onMessage(message);
                    break;
                }
                case GUEST_ASK_LIST: {
                    final SingMessage.GuestAskListResponsePayload guestAskListResponse = gson.fromJson(payload, SingMessage.GuestAskListResponsePayload.class);

                    if (guestAskListResponse.getGuestAskLists() != null) {
                        // The ask list is turned back into JSON text with toString and parsed
                        // again as an array. If the list is null, nothing reaches the callback.
                        List<SingGuestAskListData.GuestAskData> guestAskList = Arrays.asList(gson.fromJson(guestAskListResponse.getGuestAskLists().toString(), SingGuestAskListData.GuestAskData[].class));
                        SingGuestAskListData data = new SingGuestAskListData(guestAskList, guestAskListResponse.getTotalCnt());
                        callback.onMessage(data);
                    }
                    break;
                }
                case GUEST_ING_LIST: {
                    final SingMessage.GuestIngListResponsePayload guestIngListResponse = gson.fromJson(payload, SingMessage.GuestIngListResponsePayload.class);

                    if (guestIngListResponse.getGuestIngLists() != null) {
                        // As with the ask list, a null in-progress list means no callback; the
                        // total count is passed along as it was received.
                        SingGuestIngListData data = new SingGuestIngListData(guestIngListResponse.getGuestIngLists(), guestIngListResponse.getTotalCnt());
                        callback.onMessage(data);
                    }

                    break;
                }
                case INVITE_LIST: {
                    final SingMessage.InviteListResponsePayload inviteListResponse = gson.fromJson(payload, SingMessage.InviteListResponsePayload.class);

                    // The invite list is delivered only when it is present and the status code is
                    // 200; any other response is dropped without a log.
                    if (inviteListResponse.getList() != null && inviteListResponse.getStatusCode() == HttpURLConnection.HTTP_OK) {
                        SingInviteListData data = new SingInviteListData(inviteListResponse.getList());
                        callback.onMessage(data);
                    }
                    break;
                }
                // Unknown commands are logged as a warning but still reach the trace below.
                default: Log.w(TAG,"unknown payload message"); break;
            }

            // Traced after the switch, so every command, including ignored and unknown ones,
            // leaves exactly one trace entry.
            singContext.getTracer().info(
                SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.MESSAGE.getType())
                        .add(SingTracer.LogParams.DESCRIPTION, "onMsgReceived to(" + to + ") from(" + from + ") cmd(" + messageCmd.getCmd() + ")")
            );

        }));
    }

    @Override
    public void onOfferReceived(SingSignalResponseData.Offer offerData) {
        final String msid = offerData.getMsid();
        // Unlike onEnterReceived, there is no fallback to an original feed id here; the user id
        // always comes from getGfi.
        final String userId = SingUtils.getUserIdFromFeedId(offerData.getGfi());
        final String sdp = offerData.getSdp();
        Log.d(TAG, "onOfferReceived: " + msid + " userId : " + userId);
        singContext.getTracer().info(
                SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SDP.getType())
                        .add(SingTracer.LogParams.DESCRIPTION, "onOfferReceived MSID(" + offerData.getMsid() + ") userId(" + userId + ")")
        );
        callback.onOfferReceived(msid, userId, sdp);
    }

    /**
     * Runs on the calling thread, not the handler. Each op's tag is compared with the local user
     * id and the owner id before any callback, so this user's own echoes are filtered out.
     */
    @Override
    public void onOpReceived(SingSignalResponseData.Op opData) {
        final String tag = opData.getTag();
        final String msid = opData.getMsid();
        final String gfi = opData.getGfi();
        final String msg = opData.getMsg();
        final String to = opData.getTo();

        Log.d(TAG, "onOpReceived " + opData.getMsg());
        switch (opData.getMsg()) {
            case "pub":
                // pub ops are accepted but cause nothing.
                break;
            case "connected": {
                // A "connected" op skips only the owner, while "listener" below skips only the
                // local user, so a listener who is neither can be reported twice, once for each
                // op.
                if (!tag.equals(singConfig.getOwnerId())) {
                    final SingPubSubEvent.ListenerJoined listenerJoined = new SingPubSubEvent.ListenerJoined(tag);
                    callback.onPubSubEvent(listenerJoined);
                }
                break;
            }
            case "listener": {
                if (!tag.equals(singConfig.getUserId())) {
                    final SingPubSubEvent.ListenerJoined listenerJoined = new SingPubSubEvent.ListenerJoined(tag);
                    callback.onPubSubEvent(listenerJoined);
                }
                break;
            }
            case "moving": {
                callback.onMoving();
                break;
            }
            case "guest": {
                if (!tag.equals(singConfig.getUserId())) {
                    // For a guest other than the local user, the subscription to that tag is
                    // dropped first; then the op payload is decoded and reported.
                    callback.onUnsub(tag);

                    final GuestPayload payload = gson.fromJson(opData.getPayload(), GuestPayload.class);
                    boolean isOwner = false;

                    // When gfi is the owner's feed id, it is stored in SingConfig and isOwner is
                    // reported as true; for any other feed, isOwner stays false.
                    if (SingUtils.isOwnerFeedId(TAG, gfi)) {
                        singConfig.setGlobalOwnerFeedId(gfi);
                        isOwner = true;
                    }

                    callback.onGuest(isOwner, gfi, payload.getResult());

                    singContext.getTracer().info(
                            SingTracer.builder()
                                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.OP.getType())
                                    .add(SingTracer.LogParams.DESCRIPTION, "guest tag: " + opData.getTag() + " msid: " + opData.getMsid() + " gfi: " + opData.getGfi() + " msg: " + opData.getMsg())
                    );
                }
                break;
            }
            case "disconnected": {
                // Leaves by the local user or by the owner are not reported as a listener leaving.
                if (!tag.equals(singConfig.getUserId()) && !tag.equals(singConfig.getOwnerId())) {
                    final SingPubSubEvent.ListenerLeft listenerLeft = new SingPubSubEvent.ListenerLeft(tag);
                    callback.onPubSubEvent(listenerLeft);
                }
                break;
            }
            case "unpub": {
                // Unpub of the local user reports Unpublished with this user's owner flag. For
                // anyone else, a leave for that msid and gfi is sent straight away on this thread,
                // and Unsubscribed is reported with whether the tag is the owner.
                if (tag.equals(singConfig.getUserId())) {
                    final SingPubSubEvent.Unpublished unpublishedEvent = new SingPubSubEvent.Unpublished(tag, singConfig.isOwner());
                    callback.onPubSubEvent(unpublishedEvent);
                } else {
                    signalClient.sendLeave(msid, gfi);
                    final SingPubSubEvent.Unsubscribed unsubscribedEvent = new SingPubSubEvent.Unsubscribed(tag, tag.equals(singConfig.getOwnerId()));
                    callback.onPubSubEvent(unsubscribedEvent);
                }
                break;
            }

            // destroy is only traced; no callback fires.
            case "destroy":{
                singContext.getTracer().info(
                        SingTracer.builder()
                                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                                .add(SingTracer.LogParams.DESCRIPTION, opData.getMsg() + " received")
                );
                break;
            }

            case "mute":{
                // With a to field, the mute is targeted: it applies only if it is addressed to
                // this user and sent by someone else. Without one, it applies to any sender but
                // this user. Example: tag "b", to "a" and local user "a" give SingMute("b", true);
                // to "c" gives nothing.
                if(to != null) {
                    if (to.equals(singConfig.getUserId()) && !tag.equals(singConfig.getUserId())) {
                        singContext.getTracer().info(
                                SingTracer.builder()
                                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.getType())
                                        .add(SingTracer.LogParams.DESCRIPTION, msg + " from " + tag)
                        );
                        SingMute singMute = new SingMute(tag, true);
                        callback.onMuteStateReceived(singMute);
                    }

                } else {
                    if (!tag.equals(singConfig.getUserId())) {
                        singContext.getTracer().info(
                                SingTracer.builder()
                                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.getType())
                                        .add(SingTracer.LogParams.DESCRIPTION, msg + " from " + tag)
                        );
                        SingMute singMute = new SingMute(tag, true);
                        callback.onMuteStateReceived(singMute);
                    }
                }
                break;
            }

            case "unmute":{
                // Same targeting rules as mute, but the SingMute reported carries false.
                if(to != null) {
                    if (to.equals(singConfig.getUserId()) && !tag.equals(singConfig.getUserId())) {
                        singContext.getTracer().info(
                                SingTracer.builder()
                                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.getType())
                                        .add(SingTracer.LogParams.DESCRIPTION, msg + " from " + tag)
                        );
                        SingMute singMute = new SingMute(tag, false);
                        callback.onMuteStateReceived(singMute);
                    }

                } else {
                    if (!tag.equals(singConfig.getUserId())) {
                        singContext.getTracer().info(
                                SingTracer.builder()
                                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.getType())
                                        .add(SingTracer.LogParams.DESCRIPTION, msg + " from " + tag)
                        );
                        SingMute singMute = new SingMute(tag, false);
                        callback.onMuteStateReceived(singMute);
                    }
                }
                break;
            }
            default: Log.w(TAG,"unknown op message type(" + opData.getMsg() + ")"); break;
        }
    }

    @Override
    public void onPublisherListReceived(List<SingSignalResponseData.Room.Result> publisherList) {
        // A null list is traced as a warning and an empty list as an error. Each entry of a
        // non-empty list is traced and then considered for a subscription.
        if (publisherList != null) {
            if (publisherList.size() != 0) {
                for (SingSignalResponseData.Room.Result publisher : publisherList) {
                    singContext.getTracer().info(
                            SingTracer.builder()
                                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                                    .add(SingTracer.LogParams.DESCRIPTION, "onPublisherListReceived (" + publisher.toString() + ")")
                    );

                    // Entries with an empty feed id or user id, or whose feed belongs to the local
                    // user, are skipped, so this user never subscribes to its own stream.
                    if (!publisher.getGfi().equals("") && !publisher.getUserId().equals("") && !singConfig.getUserId().equals(SingUtils.getUserIdFromFeedId(publisher.getGfi()))) {
                        // The owner's feed also sets the owner feed id and owner id in SingConfig
                        // before the subscription, and the op filters later compare tags against
                        // these values.
                        if (SingUtils.isOwnerFeedId(TAG, publisher.getGfi())) {
                            singConfig.setGlobalOwnerFeedId(publisher.getGfi());
                            singConfig.setOwnerId(SingUtils.getUserIdFromFeedId(publisher.getGfi()));
                        }

                        // subscribe only posts enterSub, so subscriptions are queued on the
                        // handler thread in list order.
                        subscribe(publisher.getGfi());
                    }
                }
            } else {
                singContext.getTracer().error(
                        SingTracer.builder()
                                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                                .add(SingTracer.LogParams.ERROR_CODE, 240203)
                                .add(SingTracer.LogParams.DESCRIPTION, "publisher list not exist")
                );
            }
        } else {
            singContext.getTracer().warn(
                    SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                            .add(SingTracer.LogParams.DESCRIPTION, "publisher list is null")
            );
        }
    }

    @Override
    public void onSessionClosed(SingWebSocketCloseCode closeCode) {
        callback.onSessionClosed(closeCode);
    }

    @Override
    public void onSessionOpened() {
        // Opening the session requests the ICE servers; the reply arrives in onIceServerReceived,
        // which then reports onSessionConnected.
        handler.post(signalClient::getIceServer);
    }

    @Override
    public void onUnpub(SingSignalResponseData.Unpub unpubData) {
        Log.d(TAG, "onUnpub");
        final String msid = unpubData.getMsid();
        callback.onUnpub(msid);
    }

    public void unMute() {
        handler.post(signalClient::unMute);
    }

    public void unPublishService() {
        handler.post(signalClient::unPublishService);
    }

    public void connectToSession() {
        handler.post(signalClient::connectToSession);
    }

    public void createSignalFactory() {
        // Not posted: this runs on the caller's thread and gives the client this handler and this
        // object as the target for its events.
        signalClient.createSignalFactory(singContext, singContext.getConfig(), handler, this);
    }

    public void disconnectFromRoom(boolean isSetExit) {
        // Disconnecting and quitting the looper happen in one task, so requests posted before it
        // still run first and anything posted after it is not run.
        handler.post(() -> {
            signalClient.disconnectFromRoom(isSetExit);
            handler.getLooper().quit();
        });
    }

    public void getPublisherList() {
        handler.post(signalClient::getPublisherList);
    }

    public void iceGatheringComplete(String gfi) {
        handler.post(() -> signalClient.sendIceGatheringComplete(gfi));
    }

    public void moved() {
        handler.post(signalClient::moved);
    }

    public void mute() {
        handler.post(signalClient::mute);
    }

    /**
     * Called from the scheduler thread; it only posts, so the keep-alive itself is sent on the
     * handler thread.
     */
    private void sendKeepAlive() {
        handler.post(signalClient::sendKeepAlive);
    }

    public void publish(String type) {
        // Tracing and enterPub run in the same posted task, so trace entries follow the order in
        // which the requests are sent.
        handler.post(() -> {
            singContext.getTracer().info(
                    SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                            .add(SingTracer.LogParams.DESCRIPTION, "enter pub(type=" + type + ")")
            );
            signalClient.enterPub(type);
        });
    }

    public void subscribe(String gfi) {
        handler.post(() -> {
            singContext.getTracer().info(
                    SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                            .add(SingTracer.LogParams.DESCRIPTION, "enter sub(gfi=" + gfi + ")")
            );
            signalClient.enterSub(gfi);
        });
    }

    public void publishService() {
        handler.post(signalClient::publishService);
    }

    public void sendAnswerSdp(String msid, String sdp) {
        handler.post(() -> signalClient.sendAnswerSdp(msid, sdp));
    }

    public void sendIsMute(String msid, String userId) {
        handler.post(() -> signalClient.sendIsMute(msid, userId));
    }

    public void sendLocalIceCandidate(IceCandidate candidate, String msid) {
        // The candidate is sent on the handler thread, after any offer or answer SDP posted before
        // it.
        handler.post(() -> signalClient.sendLocalIceCandidate(candidate, msid));
    }

    public void sendMessage(Object message) {
        handler.post(() -> signalClient.sendMessage(message));
    }

    public void sendOfferSdp(String msid, String sdp){
        handler.post(() -> signalClient.sendOfferSdp(msid, sdp));
    }

    public void sendUnpub(String msid) {
        handler.post(() -> signalClient.sendUnpub(msid));
    }

    public synchronized void startKeepAlive() {
        if (isKeepAliveStarted) {
            return;
        }

        Log.d(TAG, "startKeepAlive");
        // A new single-thread scheduler is created on each start; the first run is immediate, and
        // later runs follow every KEEPALIVE_INTERVAL_MS milliseconds.
        keepAliveScheduler = Executors.newSingleThreadScheduledExecutor();
        keepAliveScheduler.scheduleAtFixedRate(this::sendKeepAlive,
                0, KEEPALIVE_INTERVAL_MS, TimeUnit.MILLISECONDS);

        isKeepAliveStarted = true;
    }

    public synchronized void stopKeepAlive() {
        if (!isKeepAliveStarted) {
            return;
        }
        // The flag is cleared before shutdown. Shutdown stops further scheduled runs, but a
        // keep-alive already posted to the handler can still be sent.
        isKeepAliveStarted = false;

        Log.d(TAG, "stopKeepAlive");

        if (keepAliveScheduler != null) {
            keepAliveScheduler.shutdown();
            keepAliveScheduler = null;
        }
    }
}
