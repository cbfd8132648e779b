/*
 * Runs the client's signaling over one WebSocket channel: outgoing requests are built as JSON by
 * SingSignalMessageGenerator, and incoming server messages are parsed with Gson and routed to the
 * SingSignalEvents listener. createSignalFactory must run first, because connectToSession reads
 * the stored context, config and handler to build and register a SingWebSocketChannelClient. Most
 * send methods act only while connectionState is CONNECTED. Handling some incoming messages writes
 * feed ids back into the shared SingConfig, and a failed SERVICE or any ROOM_RESPONSE moves the
 * client to ERROR. disconnectFromRoom may send an exit message, then closes the channel and drops
 * it, so a new connectToSession is needed before sending again.
 */
package com.lorsatro.sdk.sing.signal;

import android.os.Handler;

import com.google.gson.Gson;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.common.utils.SORIVersionInfo;
import com.lorsatro.sdk.sing.SingConfig;
import com.lorsatro.sdk.sing.SingContext;
import com.lorsatro.sdk.sing.data.SingMessageCmd;
import com.lorsatro.sdk.sing.signal.data.SingSignalMessageType;
import com.lorsatro.sdk.sing.signal.data.SingSignalResponseData;
import com.lorsatro.sdk.sing.signal.data.SingWebSocketCloseCode;
import com.lorsatro.sdk.sing.utils.SingTracer;

import org.json.JSONArray;
import org.webrtc.IceCandidate;

import java.util.Locale;

/**
 * WebSocket based signaling client.
 */
public final class SingWebSocketRTCClient implements SingSignalClient, SingWebSocketChannelClient.WebSocketChannelEvents {
    private static final String TAG = "SingWSRTCClient";

    /**
     * Only CONNECTED lets the public send methods through. connectToSession moves NEW to
     * CONNECTED, onError moves to ERROR, and disconnectFromRoom moves to CLOSED. ERROR and CLOSED
     * block every send except sendIceGatheringComplete; disconnectFromRoom still runs in ERROR.
     */
    private enum ConnectionState { NEW, CONNECTED, CLOSED, ERROR }

    // State
    private ConnectionState connectionState = ConnectionState.NEW;

    // Contexts data
    private SingContext singContext;
    /**
     * Read by nearly every send method for ids, role and tokens, and written when an ENTER message
     * arrives, so the feed ids it holds can change while a session runs.
     */
    private SingConfig singConfig;

    // Signal client data
    private SingWebSocketChannelClient wsClient;
    /**
     * Kept only so it can be handed to each new SingWebSocketChannelClient built in
     * connectToSessionInternal.
     */
    private Handler handler;

    // Signal events
    private SingSignalEvents events;

    // gson
    private final Gson gson = new Gson();

    /**
     * Only stores references and opens nothing. It must be called before connectToSession or any
     * incoming message, since those paths dereference singContext, singConfig and events without
     * null checks.
     */
    @Override
    public void createSignalFactory(SingContext singContext, SingConfig singConfig, Handler handler, SingSignalEvents events) {
        this.singContext = singContext;
        this.singConfig = singConfig;
        this.handler = handler;
        this.events = events;

    }

    @Override
    public void connectToSession() {
        // Can be called again to reconnect: the internal method closes any existing channel first
        // and resets the state.
        connectToSessionInternal();
    }

    @Override
    public void sendMessage(final Object message) {
        // Every send method except sendIceGatheringComplete repeats this guard: outside CONNECTED
        // the call is logged and dropped with no error returned to the caller. The wsClient null
        // check that follows also turns the send into a no-op once disconnectFromRoom has cleared
        // the channel.
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendMessage called in non connected state.");
            return;
        }

        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().message(message));
        }
    }

    @Override
    public void getIceServer() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "getIceServer called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // The ISO code comes from config, and the other two arguments are fixed for every
            // call. The reply is handled as a CREDENTIAL message and passed to
            // onIceServerReceived.
            wsClient.send(SingSignalMessageGenerator.getInstance().credential(singConfig.getISOCode(),"all",false));
        }
    }

    @Override
    public void getPublisherList() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "getPublisherList called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // Any ROOM message, whatever triggered it, is what forwards a result list to
            // onPublisherListReceived in onWebSocketMessage.
            wsClient.send(SingSignalMessageGenerator.getInstance().publisherList("publishers"));
        }
    }

    @Override
    public void enterPub(String offerFeedId) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "enterPub called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // The role decides two arguments. An owner sends ("owner", "pub", null, offerFeedId).
            // A participant sends ("participant", "pub", globalOwnerFeedId, offerFeedId), so that
            // config value should already be set before a participant calls this.
            wsClient.send(SingSignalMessageGenerator.getInstance().enterPub(singConfig.isOwner() ? "owner" : "participant", "pub",
                    singConfig.isOwner() ? null : singConfig.getGlobalOwnerFeedId(), offerFeedId));
        }
    }

    @Override
    public void enterSub(String answerFeedId) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "enterSub called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // Unlike enterPub, no owner feed id is sent. Only the role string and the answering
            // feed id change between calls.
            wsClient.send(SingSignalMessageGenerator.getInstance().enterSub(singConfig.isOwner() ? "owner" : "participant", "sub", answerFeedId));
        }
    }

    @Override
    public void resIsMute(String gfi, boolean enabled) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "resIsMute called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // The sender is identified by the user id from config, and the command is fixed to
            // RES_ISMUTE.
            wsClient.send(SingSignalMessageGenerator.getInstance().resIsMute(gfi, singConfig.getUserId(), SingMessageCmd.RES_ISMUTE, enabled));
        }
    }

    @Override
    public void sendAllListenerList(String gfi, JSONArray listenerArray) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendAllListenerList called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // listenerArray must not be null, because it is turned into its JSON text with
            // toString before sending.
            wsClient.send(SingSignalMessageGenerator.getInstance().listenerList(gfi, singConfig.getUserId(), SingMessageCmd.TAKE_ALL_LISTENER,
                    listenerArray.toString()));
        }
    }

    @Override
    public void sendOfferSdp(String offerFeedId, String sdp) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendOfferSdp called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().sdp("offer", offerFeedId, sdp));
        }
    }

    @Override
    public void sendAnswerSdp(String answerFeedId, String sdp) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendAnswerSdp called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().sdp("answer", answerFeedId, sdp));
        }
    }

    @Override
    public void sendLocalIceCandidate(final IceCandidate candidate, String offerFeedId) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendLocalIceCandidate called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // Only the candidate's m-line index, mid and SDP string are copied into the message,
            // together with the feed id it belongs to.
            wsClient.send(SingSignalMessageGenerator.getInstance().localIceCandidate(candidate.sdpMLineIndex, candidate.sdpMid, candidate.sdp, offerFeedId));
        }
    }

    @Override
    public void sendIceGatheringComplete(String feedId) {
        // This method skips the state guard, so it also sends in NEW, ERROR or CLOSED state
        // whenever a channel exists. After disconnectFromRoom the channel is null and nothing is
        // sent.
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().iceGatheringComplete(feedId));
        }
    }

    @Override
    public void sendIsMute(String gfi, String email) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendIsMute called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().isMute("ismute", gfi, email));
        }
    }

    @Override
    public void sendKeepAlive() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendKeepAlive called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().keepAlive());
        }
    }

    @Override
    public void moved() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "moved called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // Uses the global owner feed id stored in config, which an owner receives from an
            // ENTER message.
            wsClient.send(SingSignalMessageGenerator.getInstance().moved("moved", singConfig.getGlobalOwnerFeedId()));
        }
    }

    @Override
    public void sendLeave(String reason, String feedId) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendLeave called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // This works only in CONNECTED state; disconnectFromRoom sets CLOSED before its own
            // exit message, so this method cannot be used during teardown.
            wsClient.send(SingSignalMessageGenerator.getInstance().leave(reason, feedId));
        }
    }

    @Override
    public void sendUnpub(String gfi) {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "sendUnpub called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().unpub(gfi));
        }
    }

    @Override
    public void mute() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "mute called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().mute("mute"));
        }
    }

    @Override
    public void unMute() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "unMute called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().unMute("unmute"));
        }
    }

    @Override
    public void publishService() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "publishService called in non connected state.");
            return;
        }
        if (wsClient != null) {
            // Needs both the live id and the room token from config; the matching unpublish call
            // below sends only the live id.
            wsClient.send(SingSignalMessageGenerator.getInstance().publishService("live", "publish", singConfig.getLiveId(), singConfig.getRoomToken()));
        }
    }

    @Override
    public void unPublishService() {
        if (connectionState != ConnectionState.CONNECTED) {
            Log.e(TAG, "unPublishService called in non connected state.");
            return;
        }
        if (wsClient != null) {
            wsClient.send(SingSignalMessageGenerator.getInstance().unpublishService("live", "unpublish", singConfig.getLiveId()));
        }
    }


    @Override
    public void disconnectFromRoom(boolean isPublisher) {
        // ERROR is accepted here so that a session that failed can still be torn down. A second
        // call after CLOSED, or a call before connecting (NEW), is only logged.
        if (connectionState != ConnectionState.CONNECTED && connectionState != ConnectionState.ERROR) {
            Log.e(TAG, "disconnectFromRoom called in non connected state.");
            return;
        }

        disconnectFromRoomInternal(isPublisher);
    }

    // --------------------------------------------------------------------
    // SingWebSocketChannelClient.WebSocketChannelEvents interface implementation.
    @Override
    public void onWebSocketOpen() {
        // Only notifies the listener; connectionState was already set to CONNECTED when
        // connectToSessionInternal returned.
        events.onSessionOpened();
    }

    @Override
    public void onWebSocketMessage(final String msg) {
        // Messages that arrive before the channel reports REGISTERED are dropped. When wsClient is
        // null, the check is skipped and the message is still parsed.
        if (wsClient != null && wsClient.getState() != SingWebSocketChannelClient.WebSocketConnectionState.REGISTERED) {
            Log.e(TAG, "Got WebSocket message in non registered state.");
            return;
        }

        // This first parse only reads the type field. Each case below parses the same text again
        // into its own response class to get the specific fields.
        final SingSignalResponseData response = gson.fromJson(msg, SingSignalResponseData.class);

        SingSignalMessageType type = SingSignalMessageType.UNKNOWN;
        try {
            // The type is upper-cased with Locale.ROOT so it matches the enum constant names
            // whatever the device locale is, e.g. "enter_response" becomes ENTER_RESPONSE. A name
            // with no matching constant throws IllegalArgumentException, leaves type as UNKNOWN
            // and ends in the default branch.
            final String signalType = response.getType().toUpperCase(Locale.ROOT);
            type = SingSignalMessageType.valueOf(signalType);
        } catch (IllegalArgumentException e) {
            Log.e("IllegalArgumentException type: " + response.getType().toUpperCase());
        }

        switch (type) {
            case SERVICE:
                final SingSignalResponseData.Service service = gson.fromJson(msg, SingSignalResponseData.Service.class);
                // A 200 status means success and ends handling quietly. Any other status is
                // reported through onError with code 240202 and the status text.
                if (service.getStatusCode() == 200) {
                    return;
                } else {
                    onError(240202, service.getStatus());
                }
                break;
            case CREDENTIAL:
                final SingSignalResponseData.IceServer iceServer = gson.fromJson(msg, SingSignalResponseData.IceServer.class);
                events.onIceServerReceived(iceServer);
                break;
            case PUB_RESPONSE:
                Log.d(TAG, "pub_response received");
                break;
            case SUB_RESPONSE:
                Log.d(TAG, "sub_response received");
                break;
            case ENTER:
                final SingSignalResponseData.Enter enterUser = gson.fromJson(msg, SingSignalResponseData.Enter.class);
                // Config is updated before the listener is called, so onEnterReceived already sees
                // the new ids. An owner stores the ogfi and msid values, and any other role stores
                // gfi.
                if (singConfig.isOwner()) {
                    singConfig.setGlobalOwnerFeedId(enterUser.getOgfi());
                    singConfig.setOwnerMediaSessionId(enterUser.getMsid());
                } else {
                    singConfig.setGlobalFeedId(enterUser.getGfi());
                }

                events.onEnterReceived(enterUser);
                break;
            case ENTER_RESPONSE:
                final SingSignalResponseData.EnterResponse enterResponse = gson.fromJson(msg, SingSignalResponseData.EnterResponse.class);
                Log.d(TAG, "enter_response: " + enterResponse.getResponse());
                break;
            case ROOM:
                final SingSignalResponseData.Room room = gson.fromJson(msg, SingSignalResponseData.Room.class);
                events.onPublisherListReceived(room.getResult());
                break;
            case ROOM_RESPONSE:
                final SingSignalResponseData.RoomResponse roomResponse = gson.fromJson(msg, SingSignalResponseData.RoomResponse.class);
                // Every ROOM_RESPONSE is treated as a failure with code 240201, whatever its
                // response text says.
                onError(240201, roomResponse.getResponse());
                break;
            case CANDIDATE_RESPONSE:
                Log.d(TAG, "candidate_response received");
                break;
            case CANDIDATE:
                Log.d(TAG, "candidate received");
                final SingSignalResponseData.Candidate candidate = gson.fromJson(msg, SingSignalResponseData.Candidate.class);
                events.onIceCandidateReceived(candidate);
                break;
            case ANSWER:
                Log.d(TAG, "answer received");
                final SingSignalResponseData.Answer answer = gson.fromJson(msg, SingSignalResponseData.Answer.class);
                events.onAnswerReceived(answer);
                break;
            case OFFER:
                Log.d(TAG, "offer received");
                final SingSignalResponseData.Offer offer = gson.fromJson(msg, SingSignalResponseData.Offer.class);
                events.onOfferReceived(offer);
                break;
            case SUB:
                Log.d(TAG, "sub received");
                break;
            case UNPUB_RESPONSE:
                Log.d(TAG, "unpub_response received");
                break;
            case UNPUB:
                Log.d(TAG, "unpub received");
                final SingSignalResponseData.Unpub unpub = gson.fromJson(msg, SingSignalResponseData.Unpub.class);
                // Only an UNPUB with status 200 reaches the listener. Any other status is dropped
                // after the log line above.
                if (unpub.getStatus() == 200) {
                    events.onUnpub(unpub);
                }
                break;
            case LEAVE_RESPONSE:
                Log.d(TAG, "leave_response received");
                break;
            case LEAVE:
                Log.d(TAG, "leave");
                break;
            case ATTRIBUTE_RESPONSE:
                Log.d(TAG, "attribute_response received");
                break;
            // Keep-alive replies are consumed silently here so that they do not reach the default
            // branch and get logged as unexpected.
            case KEEP_ALIVE:
                break;
            case OP:
                final SingSignalResponseData.Op op = gson.fromJson(msg, SingSignalResponseData.Op.class);
                Log.d(TAG, "op received: " + op.toString());
                events.onOpReceived(op);
                break;
            case OOP:
                final SingSignalResponseData.Oop oop = gson.fromJson(msg, SingSignalResponseData.Oop.class);
                // OOP messages are parsed only for logging and are not forwarded to the listener.
                Log.d(TAG, "oop received: " + oop.getMsg());
                break;
            case MSG:
                final SingSignalResponseData.Msg msgResponse = gson.fromJson(msg, SingSignalResponseData.Msg.class);
                events.onMsgReceived(msgResponse);
                break;
            case EVENT:
                final SingSignalResponseData.Event event = gson.fromJson(msg, SingSignalResponseData.Event.class);
                events.onEventReceived(event);
                break;
            case EXIT:
                final SingSignalResponseData.Exit exit = gson.fromJson(msg, SingSignalResponseData.Exit.class);
                events.onExit(exit);
                break;
            // Handles UNKNOWN and any other enum constant that has no case of its own here.
            default:
                Log.e(TAG, "Unexpected WebSocket message: " + msg);
                break;
        }
    }

    @Override
    public void onWebSocketClose(SingWebSocketCloseCode code) {
        // Passes the close code on without changing connectionState, so after a server-side close
        // the send guards still see the earlier state.
        events.onSessionClosed(code);

    }

    /**
     * Only the first error after a connect is sent to the tracer. Later errors are logged but not
     * traced again until connectToSession resets the state. While in ERROR, the guarded send
     * methods refuse to send and only disconnectFromRoom still works.
     */
    private void onError(final int errorCode, final String errorMessage) {
        Log.e(TAG, errorMessage);
        if (connectionState != ConnectionState.ERROR) {
            connectionState = ConnectionState.ERROR;
            singContext.getTracer().error(
                    SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                            .add(SingTracer.LogParams.ERROR_CODE, errorCode)
                            .add(SingTracer.LogParams.DESCRIPTION, errorMessage));

        }
    }

    // --------------------------------------------------------------------
    // WebRTC Client Methods

    private void connectToSessionInternal() {
        // Resets any ERROR or CLOSED state from an earlier session, and closes any old channel
        // before the new one replaces it.
        connectionState = ConnectionState.NEW;


        if (wsClient != null) {
            wsClient.disconnect(true);
        }
        wsClient = new SingWebSocketChannelClient(singContext, handler, this);
        // The channel is created, connected and registered in this order, and CONNECTED is set as
        // soon as these calls return, without waiting for onWebSocketOpen.
        wsClient.connect(getWebSocketConnectionUrl(), getUserAgent(), getWebSocketOriginUrl());
        wsClient.register();
        connectionState = ConnectionState.CONNECTED;
    }



    private String getUserAgent(){
        // The SDK version string from SORIVersionInfo is appended to a fixed prefix.
        return "Android LiveCall SDK " + SORIVersionInfo.getInstance().toString();
    }

    private String getWebSocketConnectionUrl() {
        // No separator is added, so the socket URL must end with a slash: a socket URL "x/" and
        // token "abc" give "x/ws/abc".
        String url = singConfig.getSocketUrl() + "ws/" + singConfig.getSessionToken();
        Log.d(TAG, "WebSocket connection url: " + url);
        return url;
    }

    private String getWebSocketOriginUrl() {
        // The REST host from config is used as the WebSocket origin.
        return singConfig.getRestHost();
    }

    private void disconnectFromRoomInternal(boolean isPublisher) {
        Log.d(TAG, "Disconnect. Room state: " + connectionState);
        // CLOSED is set before anything is sent, so guarded sends triggered during teardown are
        // refused. Only a publisher sends exit, using the owner's global feed id for an owner and
        // the global feed id otherwise. The channel is then closed and set to null, which makes
        // later sends no-ops until connectToSession runs again.
        connectionState = ConnectionState.CLOSED;
        if (wsClient != null) {
            if (isPublisher) {
                wsClient.send(SingSignalMessageGenerator.getInstance().exit(singConfig.isOwner() ? singConfig.getGlobalOwnerFeedId() : singConfig.getGlobalFeedId()));

            }
            wsClient.disconnect(true);
            wsClient = null;
        }
    }
}
