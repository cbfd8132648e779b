/*
 * Keeps open WebRTC peer connections keyed by msid in a concurrent map. Each removal method closes
 * a connection before dropping its entry. closeAndClear empties the map, closeAndClearExceptMe
 * keeps one msid, and closeAndRemove handles a single key; put and the lookups go straight to the
 * map.
 */
package com.lorsatro.sdk.sing.pc.data;

import com.lorsatro.sdk.common.logging.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.PeerConnection;

/**
 * SingPeerConnections
 */
public class SingPeerConnections
{
    private static final String TAG = "SingPeerConnections";

    /**
     * ConcurrentHashMap rejects null keys and values, so put, containsKey and getPeerConnection
     * throw on a null msid; only closeAndRemove checks for null first.
     */
    private final ConcurrentHashMap<String, PeerConnection> peerConnectionMap = new ConcurrentHashMap<>();

    public void closeAndClear() {
        Log.d(TAG, "clearPeerConnections");

        if (peerConnectionMap.isEmpty()) {
            Log.d(TAG, "peerConnectionMap is empty");
            return;
        }

        // Removing entries inside this loop is allowed because the map's iterators are weakly
        // consistent and do not throw on concurrent change.
        for (Map.Entry<String, PeerConnection> entry : peerConnectionMap.entrySet()) {
            PeerConnection pc = entry.getValue();
            pc.close();
            peerConnectionMap.remove(entry.getKey());
        }
    }

    public void closeAndClearExceptMe(String msid) {
        Iterator<String> iterator = peerConnectionMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // A null msid matches no key, so every connection is closed and removed.
            if (msid != null && msid.equals(key)) {
                continue;
            }

            closeAndRemove(key);
        }
    }

    public void closeAndRemove(String msid) {
        if (msid == null) return;

        if (peerConnectionMap.containsKey(msid)) {
            PeerConnection pc = peerConnectionMap.get(msid);
            // Covers another thread removing the entry between the containsKey and get calls.
            if (pc != null) {
                pc.close();
            }

            peerConnectionMap.remove(msid);
        }
    }

    public boolean containsKey(String msid) {
        return peerConnectionMap.containsKey(msid);
    }

    public PeerConnection getPeerConnection(String msid) {
        return peerConnectionMap.containsKey(msid) ? peerConnectionMap.get(msid) : null;
    }

    public void put(String msid, PeerConnection peerConnection) {
        peerConnectionMap.put(msid, peerConnection);
    }
}
