package com.lorsatro.sdk.sori.device

import com.lorsatro.sdk.sori.data.AudioData
import com.lorsatro.sdk.sori.status.SoriStatus

/**
 * Receives what AudioHandler produces: its status after start (Running when capture and encoding
 * both began, Idle otherwise) and each encoded AAC frame.
 */
interface AudioHandlerListener {
    fun onAudioHandlerStatus(status: SoriStatus)

    fun onAudioDataEncoded(audioData: AudioData)
}
