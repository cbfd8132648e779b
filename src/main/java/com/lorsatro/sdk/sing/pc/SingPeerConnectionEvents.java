package com.lorsatro.sdk.sing.pc;

import com.lorsatro.sdk.sing.pc.data.SingSessionDescriptionType;

import org.webrtc.IceCandidate;

/**
 * Callbacks raised by the peer connection client. The msId argument names the media stream
 * connection that each event concerns.
 */
public interface SingPeerConnectionEvents {
    /**
     * Callback fired once local SDP is created and set.
     */
    void onLocalDescription(SingSessionDescriptionType type, String sdp, String msId);

    /**
     * Callback fired once local Ice candidate is generated.
     */
    void onIceCandidate(IceCandidate candidate, String msId);

    void onConnected(String msId);

    void onDisconnected(String msId);

    /**
     * Callback fired once ice is connected.
     */
    void onIceConnected(String msId);

    /**
     * Callback fired once ice is disconnected.
     */
    void onIceDisconnected(String msId);

    /**
     * Callback fired once ice is failed.
     */
    void onIceFailed(String msId);

    /**
     * Unlike the other callbacks, this one carries no msId.
     */
    void onAddTrack();
}
