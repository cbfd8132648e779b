/*
 * Builds the JSON text of each signaling request sent to the server. Each method fills a request
 * object from SingSignalRequestData and sets its type string from the constants below. Most
 * methods also set a transaction value from SingUtils.getTransaction, then serialize the object
 * with one shared Gson instance. Messages that carry a nested payload serialize that payload first
 * and store the resulting JSON text in the outer object. One eagerly created instance is reached
 * through getInstance, and it keeps no state between calls beyond the Gson object.
 */
package com.lorsatro.sdk.sing.signal;

import com.google.gson.Gson;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.sing.data.SingMessage;
import com.lorsatro.sdk.sing.data.SingMessageCmd;
import com.lorsatro.sdk.sing.signal.data.SingSignalRequestData;
import com.lorsatro.sdk.sing.utils.SingUtils;

/**
 * SingSignalMessageGenerator
 */
public class SingSignalMessageGenerator
{
    private static final String TAG = "SingSignalMessageGenerator";

    /**
     * Type strings written into each request's type field. Several requests share one, such as
     * candidate, attribute and room, so requests of the same type differ only in other fields such
     * as completed or cmd.
     */
    private static final String TYPE_CANDIDATE = "candidate";
    private static final String TYPE_CREDENTIAL = "credential";
    private static final String TYPE_ENTER = "enter";
    private static final String TYPE_EXIT = "exit";
    private static final String TYPE_KEEP_ALIVE = "keep_alive";
    private static final String TYPE_LEAVE = "leave";
    private static final String TYPE_MSG = "msg";
    private static final String TYPE_PUB = "pub";
    private static final String TYPE_SUB = "sub";
    private static final String TYPE_SERVICE = "service";
    private static final String TYPE_ROOM = "room";
    private static final String TYPE_UNPUB = "unpub";
    private static final String TYPE_ATTRIBUTE = "attribute";

    /**
     * Returns the single instance built when the class is initialized; the private constructor
     * allows no other.
     */
    public static SingSignalMessageGenerator getInstance(){
        return instance;
    }

    /**
     * Created during class initialization, so the JVM builds it once and makes it visible to every
     * thread without locking.
     */
    private static final SingSignalMessageGenerator instance = new SingSignalMessageGenerator();

    /**
     * Gson instances can be shared across threads, so this one serializer serves every call.
     */
    private final Gson gson = new Gson();

    private SingSignalMessageGenerator() {

    }

    /**
     * Builds a credential request with the region code, force-relay value and IPv6 flag exactly as
     * passed; forceRelay is a string here, not a boolean.
     */
    public String credential(String regionCode, String forceRelay, boolean ipv6) {
        SingSignalRequestData.Credential credential = new SingSignalRequestData.Credential();
        credential.setType(TYPE_CREDENTIAL);
        credential.setRegionCode(regionCode);
        credential.setForceRelay(forceRelay);
        credential.setIpv6(ipv6);
        // Each request gets a fresh transaction value; the same step repeats in most builders
        // below.
        credential.setTx(SingUtils.getTransaction());

        return gson.toJson(credential);
    }

    /**
     * Builds an enter request for publishing. person, pt and eType are set as passed, but ogfi is
     * set only when it is not null, so a null ogfi leaves that field at the default of the request
     * class.
     */
    public String enterPub(String person, String pt, String ogfi, String eType) {
        SingSignalRequestData.EnterPub enterPub = new SingSignalRequestData.EnterPub();
        enterPub.setType(TYPE_ENTER);
        enterPub.setPerson(person);
        enterPub.setPt(pt);
        if (ogfi != null) {
            enterPub.setOgfi(ogfi);
        }

        enterPub.setEtype(eType);
        enterPub.setTx(SingUtils.getTransaction());

        return gson.toJson(enterPub);
    }

    /**
     * Uses the same enter type as enterPub but for subscribing; gfi is set even when it is null.
     */
    public String enterSub(String person, String pt, String gfi) {
        SingSignalRequestData.EnterSub enterSub = new SingSignalRequestData.EnterSub();
        enterSub.setType(TYPE_ENTER);
        enterSub.setPerson(person);
        enterSub.setGfi(gfi);
        enterSub.setPt(pt);
        enterSub.setTx(SingUtils.getTransaction());

        return gson.toJson(enterSub);
    }

    /**
     * Builds an exit request that carries only the gfi and a transaction.
     */
    public String exit(String gfi) {
        SingSignalRequestData.Exit exit = new SingSignalRequestData.Exit();
        exit.setType(TYPE_EXIT);
        exit.setGfi(gfi);
        exit.setTx(SingUtils.getTransaction());

        return gson.toJson(exit);
    }

    /**
     * Uses the candidate type with completed set to true instead of candidate fields, marking the
     * end of local candidates for the given msid.
     */
    public String iceGatheringComplete(String msid) {
        SingSignalRequestData.IceGatheringComplete iceGatheringComplete = new SingSignalRequestData.IceGatheringComplete();
        iceGatheringComplete.setType(TYPE_CANDIDATE);
        iceGatheringComplete.setCompleted(true);
        iceGatheringComplete.setMsid(msid);
        iceGatheringComplete.setTx(SingUtils.getTransaction());

        return gson.toJson(iceGatheringComplete);
    }

    /**
     * Builds an attribute request addressed with to and from and carrying the caller's cmd; mute
     * and unMute build the same object without addresses.
     */
    public String isMute(String cmd, String to, String from) {
        SingSignalRequestData.Mute mute = new SingSignalRequestData.Mute();
        mute.setType(TYPE_ATTRIBUTE);
        mute.setCmd(cmd);
        mute.setTo(to);
        mute.setFrom(from);
        mute.setTx(SingUtils.getTransaction());

        return gson.toJson(mute);
    }

    /**
     * Carries nothing but the keep_alive type and a transaction.
     */
    public String keepAlive() {
        SingSignalRequestData.KeepAlive keepAliveMessage =
                new SingSignalRequestData.KeepAlive();
        keepAliveMessage.setType(TYPE_KEEP_ALIVE);
        keepAliveMessage.setTx(SingUtils.getTransaction());

        return gson.toJson(keepAliveMessage);
    }

    /**
     * Builds a leave request carrying both the msid and the gfi.
     */
    public String leave(String msid, String gfi) {
        SingSignalRequestData.Leave leave = new SingSignalRequestData.Leave();
        leave.setType(TYPE_LEAVE);
        leave.setMsid(msid);
        leave.setGfi(gfi);
        leave.setTx(SingUtils.getTransaction());

        return gson.toJson(leave);
    }

    /**
     * Wraps messageCmd and the given string in a ListenerListPayload, serializes that payload on
     * its own and places the JSON text in a msg request. No top-level cmd or transaction is set on
     * the outer message.
     */
    public String listenerList(String to, String from, SingMessageCmd messageCmd, String playload) {
        SingSignalRequestData.Message message = new SingSignalRequestData.Message();
        message.setType(TYPE_MSG);
        message.setTo(to);
        message.setFrom(from);
        SingMessage.ListenerListPayload listenerList = new SingMessage.ListenerListPayload(messageCmd, playload);

        message.setPayload(gson.toJson(listenerList));

        return gson.toJson(message);
    }

    /**
     * Copies one local ICE candidate into a candidate request: the m-line index, the media id, the
     * candidate line passed as sdp, and the msid the candidate belongs to.
     */
    public String localIceCandidate(int sdpMLineIndex, String sdpMid, String sdp, String msid) {
        SingSignalRequestData.Candidate candidate = new SingSignalRequestData.Candidate();
        candidate.setType(TYPE_CANDIDATE);
        candidate.setSdpMLineIndex(sdpMLineIndex);
        candidate.setSdpMid(sdpMid);
        candidate.setCandidate(sdp);
        candidate.setMsid(msid);
        candidate.setTx(SingUtils.getTransaction());

        return gson.toJson(candidate);
    }

    /**
     * Turns one of the listed SingMessage types into a msg request. It copies the addressing,
     * takes cmd from the payload's message command and serializes the payload to JSON text; the
     * first instanceof branch that matches wins, and no transaction is set. Any other object,
     * including null, logs a warning and returns null, so callers must check the result before
     * sending it.
     */
    public String message(Object msgObject) {
        SingSignalRequestData.Message message = new SingSignalRequestData.Message();
        message.setType(TYPE_MSG);

        if (msgObject instanceof SingMessage.AskGuestMessage) {
            SingMessage.AskGuestMessage msg = (SingMessage.AskGuestMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.AskGuestMessage.Payload playload = msg.getPayload();
            // The payload and its message command must be non-null, since both are dereferenced
            // here to fill the top-level cmd; every branch below repeats this.
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.CancelGuestMessage) {
            SingMessage.CancelGuestMessage msg = (SingMessage.CancelGuestMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.CancelGuestMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.KickGuestMessage) {
            // Kick messages copy only a sender; no recipient is set.
            SingMessage.KickGuestMessage msg = (SingMessage.KickGuestMessage)msgObject;
            message.setFrom(msg.getFrom());
            SingMessage.KickGuestMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.OkGuestMessage) {
            SingMessage.OkGuestMessage msg = (SingMessage.OkGuestMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.OkGuestMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.RejectGuestMessage) {
            SingMessage.RejectGuestMessage msg = (SingMessage.RejectGuestMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.RejectGuestMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.InviteMessage) {
            SingMessage.InviteMessage msg = (SingMessage.InviteMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.InviteMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.CancelInviteMessage) {
            SingMessage.CancelInviteMessage msg = (SingMessage.CancelInviteMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.CancelInviteMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.RejectInviteMessage) {
            SingMessage.RejectInviteMessage msg = (SingMessage.RejectInviteMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.RejectInviteMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.MuteGuestMessage) {
            SingMessage.MuteGuestMessage msg = (SingMessage.MuteGuestMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.MuteGuestMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.UnmuteGuestMessage) {
            SingMessage.UnmuteGuestMessage msg = (SingMessage.UnmuteGuestMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.UnmuteGuestMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.AddListenerMessage) {
            SingMessage.AddListenerMessage msg = (SingMessage.AddListenerMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.AddListenerMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.ChatMessage) {
            SingMessage.ChatMessage msg = (SingMessage.ChatMessage)msgObject;
            // Chat messages, like kick messages, set only the sender.
            message.setFrom(msg.getFrom());
            SingMessage.ChatMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.GuestIngListMessage) {
            SingMessage.GuestIngListMessage msg = (SingMessage.GuestIngListMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.GuestIngListMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.GuestAskListMessage) {
            SingMessage.GuestAskListMessage msg = (SingMessage.GuestAskListMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.GuestAskListMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else if (msgObject instanceof SingMessage.InviteListMessage) {
            SingMessage.InviteListMessage msg = (SingMessage.InviteListMessage)msgObject;
            message.setTo(msg.getTo());
            message.setFrom(msg.getFrom());
            SingMessage.InviteListMessage.Payload playload = msg.getPayload();
            message.setCmd(playload.getMessageCmd().getCmd());
            message.setPayload(gson.toJson(playload));
        }
        else {
            Log.w(TAG, "unknown message type");
            return null;
        }

        // The outer message is serialized last; its payload is already the JSON text produced in
        // the matching branch.
        return gson.toJson(message);
    }

    /**
     * Builds a room request for a move, carrying the caller's cmd and the ogfi.
     */
    public String moved(String cmd, String ogfi) {
        SingSignalRequestData.Moved moved = new SingSignalRequestData.Moved();
        moved.setType(TYPE_ROOM);
        moved.setCmd(cmd);
        moved.setOgfi(ogfi);
        moved.setTx(SingUtils.getTransaction());

        return gson.toJson(moved);
    }

    /**
     * Builds an attribute request with only cmd and a transaction. unMute builds an identical
     * object, so the cmd value passed in is the only difference between them.
     */
    public String mute(String cmd) {
        SingSignalRequestData.Mute mute = new SingSignalRequestData.Mute();
        mute.setType(TYPE_ATTRIBUTE);
        mute.setCmd(cmd);
        mute.setTx(SingUtils.getTransaction());

        return gson.toJson(mute);
    }

    /**
     * Builds a service request with the service name, its command, the live id and the room token.
     */
    public String publishService(String service, String serviceCmd, String liveId, String roomToken) {
        SingSignalRequestData.Service publishService = new SingSignalRequestData.Service();
        publishService.setType(TYPE_SERVICE);
        publishService.setServiceName(service);
        publishService.setServiceCmd(serviceCmd);
        publishService.setLiveId(liveId);
        publishService.setRoomToken(roomToken);
        publishService.setTx(SingUtils.getTransaction());

        return gson.toJson(publishService);
    }

    /**
     * Builds a room request whose cmd is the passed gfi value. Its payload is a
     * PublisherListPayload created with true and turned into JSON text before it is stored.
     */
    public String publisherList(String gfi) {
        SingSignalRequestData.Room publisherList = new SingSignalRequestData.Room();
        publisherList.setType(TYPE_ROOM);
        publisherList.setCmd(gfi);
        publisherList.setTx(SingUtils.getTransaction());

        SingMessage.PublisherListPayload payload = new SingMessage.PublisherListPayload(true);
        publisherList.setPayload(gson.toJson(payload));

        return gson.toJson(publisherList);
    }

    /**
     * Answers a mute query with a msg request whose IsMutePayload holds the command and the mute
     * flag. As in listenerList, the outer message gets no cmd or transaction.
     */
    public String resIsMute(String to, String from, SingMessageCmd cmd, boolean isMute) {
        SingSignalRequestData.Message message = new SingSignalRequestData.Message();
        message.setType(TYPE_MSG);
        message.setTo(to);
        message.setFrom(from);
        SingMessage.IsMutePayload isMutePayload = new SingMessage.IsMutePayload(cmd, isMute);
        message.setPayload(gson.toJson(isMutePayload));

        return gson.toJson(message);
    }

    /**
     * Maps the description type to the request type: "offer" becomes pub and "answer" becomes sub,
     * while the raw type string is still stored inside the sdp object. For example, sdp("answer",
     * d, "m1") yields a sub request whose sdp type is "answer". A null type throws in the switch,
     * and only these two strings set a request type.
     */
    public String sdp(String type, String sdpDescription, String msid) {
        SingSignalRequestData.PubSub pubSub = new SingSignalRequestData.PubSub();

        switch (type) {
            case "offer":
                pubSub.setType(TYPE_PUB);
                break;
            case "answer":
                pubSub.setType(TYPE_SUB);
                break;

        }
        SingSignalRequestData.Sdp sdp = new SingSignalRequestData.Sdp();
        sdp.setType(type);
        sdp.setSdpDescription(sdpDescription);

        pubSub.setSdp(sdp);
        pubSub.setMsid(msid);
        pubSub.setTx(SingUtils.getTransaction());

        return gson.toJson(pubSub);
    }

    /**
     * Has the same shape as mute; the cmd from the caller decides its meaning.
     */
    public String unMute(String cmd) {
        SingSignalRequestData.Mute mute = new SingSignalRequestData.Mute();
        mute.setType(TYPE_ATTRIBUTE);
        mute.setCmd(cmd);
        mute.setTx(SingUtils.getTransaction());

        return gson.toJson(mute);
    }

    /**
     * Builds an unpub request for a single msid.
     */
    public String unpub(String msid) {
        SingSignalRequestData.Unpub unpub = new SingSignalRequestData.Unpub();
        unpub.setType(TYPE_UNPUB);
        unpub.setMsid(msid);
        unpub.setTx(SingUtils.getTransaction());

        return gson.toJson(unpub);
    }

    /**
     * Builds the same service request as publishService but sets no room token, so that field
     * keeps its default.
     */
    public String unpublishService(String service, String serviceCmd, String liveId) {
        SingSignalRequestData.Service unpublishService = new SingSignalRequestData.Service();
        unpublishService.setType(TYPE_SERVICE);
        unpublishService.setServiceName(service);
        unpublishService.setServiceCmd(serviceCmd);
        unpublishService.setLiveId(liveId);
        unpublishService.setTx(SingUtils.getTransaction());

        return gson.toJson(unpublishService);
    }
}
