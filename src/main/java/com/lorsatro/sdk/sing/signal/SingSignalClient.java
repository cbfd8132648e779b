package com.lorsatro.sdk.sing.signal;

import android.os.Handler;

import com.lorsatro.sdk.sing.SingConfig;
import com.lorsatro.sdk.sing.SingContext;

import org.json.JSONArray;
import org.webrtc.IceCandidate;

/**
 * Signaling Interface used for all signaling over the Web Socket.
 * Provides methods that communicate with the Web Socket.
 */
public interface SingSignalClient
{
    /**
     * Create Signal Client
     */
    void createSignalFactory(SingContext context, SingConfig singConfig,
                             Handler looperExecutor, SingSignalEvents sessionEventsCallback);

    /**
     * Connect to Web Socket
     */
    void connectToSession();

    /**
     * Request the publisher list
     */
    void getPublisherList();

    /**
     * sending publish enter
     */
    void enterPub(String receiver);

    /**
     * sending subscribe enter
     */
    void enterSub(String receiver);

    /**
     * Request the ice servers
     */
    void getIceServer();

    /**
     * Send keep-alive message
     */
    void sendKeepAlive();

    /**
     * sending offer sdp
     */
    void sendOfferSdp(String msid, String description);

    /**
     * sending answer sdp
     */
    void sendAnswerSdp(String msid, String description);

    /**
     * sending candidate
     */
    void sendLocalIceCandidate(IceCandidate iceCandidate, String msid);

    /**
     * sending completed = true
     */
    void sendIceGatheringComplete(String msid);

    /**
     * Send is mute request
     */
    void sendIsMute(String to, String from);

    /**
     * Send the listener list
     */
    void sendAllListenerList(String to, JSONArray listenerList);

    /**
     * Send is mute response
     */
    void resIsMute(String to, boolean isMute);

    /**
     * sending unpublish
     */
    void sendUnpub(String msid);

    /**
     * sending leave
     */
    void sendLeave(String msid, String ogfi);

    /**
     * mute
     */
    void mute();

    /**
     * unmute
     */
    void unMute();

    /**
     * send message
     */
    void sendMessage(Object message);

    /**
     * publish service
     */
    void publishService();

    /**
     * unpublish service
     */
    void unPublishService();

    /**
     * room move
     */
    void moved();

    /**
     * Disconnect signaling server
     */
    void disconnectFromRoom(boolean waitForComplete);
}
