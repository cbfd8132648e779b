package com.lorsatro.sdk.sing.signal;

import com.lorsatro.sdk.sing.signal.data.SingSignalResponseData;
import com.lorsatro.sdk.sing.signal.data.SingWebSocketCloseCode;

import java.util.List;

/**
 * SingSignalEvents
 */
public interface SingSignalEvents
{
    /**
     * Callback fired once the session is opened.
     */
    void onSessionOpened();

    /**
     * Callback fired once an op message is received.
     */
    void onOpReceived(SingSignalResponseData.Op data);

    /**
     * Callback fired once an event message is received.
     */
    void onEventReceived(SingSignalResponseData.Event data);

    /**
     * Callback fired once the publisher list is received.
     */
    void onPublisherListReceived(List<SingSignalResponseData.Room.Result> data);

    /**
     * Callback fired once an enter message is received.
     */
    void onEnterReceived(SingSignalResponseData.Enter data);

    /**
     * Callback fired once an exit message is received.
     */
    void onExit(SingSignalResponseData.Exit data);

    /**
     * Callback fired once the remote unpublishes a media.
     */
    void onUnpub(SingSignalResponseData.Unpub data);

    /**
     * Callback fired once the ice server event is received.
     */
    void onIceServerReceived(SingSignalResponseData.IceServer data);

    /**
     * Callback fired once remote's SDP offer is received.
     */
    void onOfferReceived(SingSignalResponseData.Offer data);

    /**
     * Callback fired once remote's SDP answer is received.
     */
    void onAnswerReceived(SingSignalResponseData.Answer data);

    /**
     * Callback fired once a remote ICE candidate is received.
     */
    void onIceCandidateReceived(SingSignalResponseData.Candidate data);

    /**
     * Callback fired once a message is received.
     */
    void onMsgReceived(SingSignalResponseData.Msg data);

    /**
     * Callback fired once session is disconnected.
     */
    void onSessionClosed(SingWebSocketCloseCode singWebSocketCloseCode);

}
