/*
 * Callbacks a participant raises for connection state, audio level and the arrival of a remote
 * audio track.
 */
package com.lorsatro.sdk.sing.participant

import com.lorsatro.sdk.sing.data.AudioLevel

interface ParticipantEvent {
    fun onConnected(participantInfo: ParticipantInfo)
    fun onDisconnected(participantInfo: ParticipantInfo)
    fun onIceFailed(participantInfo: ParticipantInfo)
    fun onAudioLevel(audioLevel: AudioLevel)
    fun onAddRemoteAudioTrack()
}
