/*
 * Holds remote WebRTC audio tracks keyed by msid, with one shared play/pause state that starts as
 * PLAY. pause and play record the new state and then enable or disable every track in the map at
 * that moment. setVolume applies one volume to each stored track in the same way. put stores a
 * track as given, without applying the current state to it. The disposing, state and volume
 * methods are synchronized on the instance, while put, containsKey and getRemoteAudioTrack go
 * straight to the concurrent map.
 */
package com.lorsatro.sdk.sing.pc.data;

import com.lorsatro.sdk.common.logging.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.AudioTrack;

/**
 * SingRemoteAudioTrack
 */
public class SingRemoteAudioTrack
{
    private static final String TAG = "SingRemoteAudioTrack";

    private AudioTrackState audioTrackState = AudioTrackState.PLAY;

    private final ConcurrentHashMap<String, AudioTrack> audioTrackMap = new ConcurrentHashMap<>();

    public boolean containsKey(String msid) {
        return audioTrackMap.containsKey(msid);
    }

    public synchronized void disposeAndClear() {
        Log.d(TAG, "clearRemoteAudioTracks");

        if (audioTrackMap.isEmpty()) {
            Log.d(TAG, "audioTrackMap is empty");
            return;
        }

        // Each track is disposed before its entry is removed; removing during the loop is
        // permitted by the map's weakly consistent iterator.
        for (Map.Entry<String, AudioTrack> entry : audioTrackMap.entrySet()) {
            AudioTrack audioTrack = entry.getValue();
            Log.d(TAG, "closeAndClear close and remove remoteAudioTrack msid(" + entry.getKey() +")");
            audioTrack.dispose();

            audioTrackMap.remove(entry.getKey());
        }
    }

    public synchronized void disposeAndRemove(String msid) {
        // Checked first because the comparison below is called on msid itself.
        if (msid == null) return;

        for (Map.Entry<String, AudioTrack> entry : audioTrackMap.entrySet()) {
            // Keys are matched ignoring case, so "ABC" also disposes and removes a track stored as
            // "abc", and every key that differs only in case is removed. containsKey and
            // getRemoteAudioTrack match keys exactly.
            if (msid.equalsIgnoreCase(entry.getKey())) {
                AudioTrack audioTrack = entry.getValue();
                Log.d(TAG, "closeAndRemove close and remove remoteAudioTrack msid(" + entry.getKey() +")");
                audioTrack.dispose();
                audioTrackMap.remove(entry.getKey());
            }
        }
    }

    public AudioTrack getRemoteAudioTrack(String msid) {
        return audioTrackMap.containsKey(msid) ? audioTrackMap.get(msid) : null;
    }

    /**
     * isPaused and isPlaying read only the stored state, not the enabled flags of the tracks.
     */
    public synchronized boolean isPaused() {
        return audioTrackState == AudioTrackState.PAUSE;
    }

    public synchronized boolean isPlaying() {
        return audioTrackState == AudioTrackState.PLAY;
    }

    public synchronized void pause() {
        audioTrackState = AudioTrackState.PAUSE;

        for (Map.Entry<String, AudioTrack> entry : audioTrackMap.entrySet()) {
            AudioTrack audioTrack = entry.getValue();
            Log.d(TAG, "pause remoteAudioTrack msid(" + entry.getKey() +")");
            audioTrack.setEnabled(false);
        }
    }

    public synchronized void play() {
        audioTrackState = AudioTrackState.PLAY;

        for (Map.Entry<String, AudioTrack> entry : audioTrackMap.entrySet()) {
            AudioTrack audioTrack = entry.getValue();
            Log.d(TAG, "play remoteAudioTrack msid(" + entry.getKey() +")");
            audioTrack.setEnabled(true);
        }
    }

    public void put(String msid, AudioTrack remoteAudioTrack) {
        audioTrackMap.put(msid, remoteAudioTrack);
    }

    public synchronized void setVolume(double volume) {
        if (audioTrackMap.isEmpty()) {
            Log.d(TAG, "audioTrackMap is empty");
            return;
        }

        for (Map.Entry<String, AudioTrack> entry : audioTrackMap.entrySet()) {
            AudioTrack audioTrack = entry.getValue();
            Log.d(TAG, "setVolume remoteAudioTrack msid(" + entry.getKey() +")");
            audioTrack.setVolume(volume);
        }
    }

    private enum AudioTrackState {
        PLAY, PAUSE
    }
}
