/*
 * Spreads remote participants across stereo positions by turning each one's volume gain into a
 * packed index for setTrackVolume. init and panVolume both sort the map by key, so channel numbers
 * follow key order. Both skip the owner (config.ownerId) when counting channels, so the numbering
 * stays consistent between them. init places every non-owner, and panVolume re-places one user
 * after a gain change. Both lock this instance, so the two never interleave.
 */
package com.lorsatro.sdk.sing.audio

import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.participant.RemoteParticipant
import java.util.concurrent.ConcurrentHashMap

class SpatialAudio(private val config: SingConfig) {

    /**
     * Picks the left and right pair for channelNumber from the table row chosen by channelCount,
     * then packs that pair and the gain into one number.
     */
    private fun calculatePanningVolumeIndex(changeVolume: Double, channelCount: Int, channelNumber: Int): Double {
        Log.d(TAG, "calculatePanningVolumeIndex changeVolume: $changeVolume channelCount: $channelCount channelNumber: $channelNumber")

        var varA = 0F
        var varB = 0F

        try {
            varA = STEREO_SCALE[channelCount - 2][(channelNumber - 1) * 2]
            varB = STEREO_SCALE[channelCount - 2][(channelNumber - 1) * 2 + 1]
        } catch (e: ArrayIndexOutOfBoundsException) {
            Log.e(TAG, "ArrayIndexOutOfBoundsException")
            return changeVolume
        }

        // Example: with channelCount 2 and channel 1 the pair is 1.0 and 0.1. A gain of 0.5 then
        // gives about 10,000,000 + 1,000 + 5 = 10,001,005.
        val index = (varA * 10000000F + varB * 10000F + changeVolume * 10).toDouble()
        return index
    }
    fun init(remoteParticipants: ConcurrentHashMap<String, RemoteParticipant>) {
        synchronized(this) {
            Log.d(TAG, "initSpatialAudio")
            val sortedMap = remoteParticipants.toSortedMap()
            val participantCount = sortedMap.size
            Log.d(TAG, "channelCount = $participantCount")

            // With fewer than two entries no panning is done and track volumes are left untouched.
            if (participantCount < 2) {
                Log.d(TAG, "channelCount is $participantCount")
                return
            }
            var channel = 0
            sortedMap.values.forEach {
                var volumeScale = 0.0
                // The owner is skipped and keeps its volume. Non-owners get channels numbered from
                // 1 in key order.
                if (it.participantInfo.userId != config.ownerId) {
                    channel++
                    volumeScale = calculatePanningVolumeIndex(
                        it.getVolumeGain(),
                        participantCount,
                        channel)
                    it.setTrackVolume(volumeScale)
                    Log.d(TAG, "initSpatialAudio userId=" + it.participantInfo.userId + " volumeScale=" + volumeScale)
                }
            }
        }
    }

    fun panVolume(remoteParticipants: ConcurrentHashMap<String, RemoteParticipant>, userId: String, volumeGain: Double) {
        synchronized(this) {
            val sortedMap = remoteParticipants.toSortedMap()
            val participantCount = sortedMap.size
            var channel = 0

            sortedMap.values.forEach {
                // For a non-owner target this counts non-owner entries up to and including the
                // target, matching init's numbering. For the owner it stays 0 and is unused.
                if (userId != config.ownerId && it.participantInfo.userId != config.ownerId) {
                    channel++
                }

                if (it.participantInfo.userId == userId) {
                    var volumeScale: Double = volumeGain

                    //일반유저는 Spatial, Owner는 가장 크게
                    if (userId != config.ownerId) {
                        volumeScale = calculatePanningVolumeIndex(volumeGain, participantCount, channel)
                    }

                    it.setTrackVolume(volumeScale)

                    // Records the raw gain, not the packed index.
                    it.updateVolumeGain(volumeGain)
                    Log.d(TAG, "panVolume userId=" + it.participantInfo.userId + " volumeScale=" + volumeScale)
                    // A non-local return that ends panVolume once the target is handled. An
                    // unknown userId changes nothing.
                    return
                }
            }
        }
    }

    companion object {
        private const val TAG = "SingSpatialAudio"
        /**
         * Row i holds left/right pairs for i + 2 channels. Each row starts with 1.0/0.1 and ends
         * with 0.1/1.0.
         */
        private val STEREO_SCALE = arrayOf(
            floatArrayOf(1.0f, 0.1f), // 2CH
            floatArrayOf(1.0f, 0.1f, 0.1f, 1.0f),
            floatArrayOf(1.0f, 0.1f, 0.7f, 0.3f, 0.1f, 1.0f),
            floatArrayOf(1.0f, 0.1f, 0.7f, 0.3f, 0.3f, 0.7f, 0.1f, 1.0f),
            floatArrayOf(1.0f, 0.1f, 0.85f, 0.25f, 0.75f, 0.35f, 0.3f, 0.7f, 0.1f, 1.0f),
            floatArrayOf(1.0f, 0.1f, 0.85f, 0.25f, 0.75f, 0.35f, 0.35f, 0.75f, 0.25f, 0.85f, 0.1f, 1.0f),
            floatArrayOf(1.0f, 0.1f, 0.9f, 0.15f, 0.85f, 0.25f, 0.75f, 0.35f, 0.35f, 0.75f, 0.25f, 0.85f, 0.1f, 1.0f),
            floatArrayOf(1.0f, 0.1f, 0.9f, 0.15f, 0.85f, 0.25f, 0.75f, 0.35f, 0.35f, 0.75f, 0.25f, 0.85f, 0.15f, 0.9f, 0.1f, 1.0f) //9 CH
        )
    }
}
