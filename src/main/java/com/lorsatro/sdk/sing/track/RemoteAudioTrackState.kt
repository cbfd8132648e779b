package com.lorsatro.sdk.sing.track

/**
 *  An enum representing the state of a [RemoteAudioTrack].
 */
enum class RemoteAudioTrackState {
    /**
     * When a remote audio track is in this state, audio will flow from the remote audio source.
     */
    PLAY,
    /**
     * When a remote audio track is in this state, its audio is not played.
     */
    PAUSE
}
