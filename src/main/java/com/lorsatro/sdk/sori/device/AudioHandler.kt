package com.lorsatro.sdk.sori.device

import android.content.Context
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.SoriConfig
import com.lorsatro.sdk.sori.data.AudioData
import com.lorsatro.sdk.sori.status.SoriState
import com.lorsatro.sdk.sori.status.SoriStatus
import java.util.concurrent.LinkedBlockingQueue

/**
 * Couples the microphone to the AAC encoder: AudioRecorder queues PCM chunks, AudioEncoder takes
 * them (through the audio effector, if one is set) and hands each encoded frame to the listener.
 * start() reports Running or Idle through onAudioHandlerStatus; stop() ends recording first and
 * the encoder after it.
 */
class AudioHandler(
    context: Context,
    config: SoriConfig,
    private val listener: AudioHandlerListener,
) {
    companion object {
        private const val TAG = "AudioHandler"

        fun registerAudioSampleListener(audioSampleListener: AudioRecorder.AudioSampleListener) {
            AudioRecorder.registerAudioSampleListener(audioSampleListener)
        }

        fun unregisterAudioSampleListener() {
            AudioRecorder.unregisterAudioSampleListener()
        }
    }

    private val samples = LinkedBlockingQueue<AudioData>()
    private val audioEncoder = AudioEncoder(config, samples, listener)
    private val audioRecorder = AudioRecorder(context.applicationContext, config, samples)
    private val status = SoriStatus()

    fun start() {
        Log.d(TAG, "start()")
        // The encoder starts before the recorder, so the first samples are not dropped.
        if (audioEncoder.prepare()) {
            audioEncoder.start()
            if (audioRecorder.prepare() && audioRecorder.start()) {
                status.setState(SoriState.Running)
            }
        }
        listener.onAudioHandlerStatus(status)
    }

    fun setAudioPaused(paused: Boolean) {
        audioRecorder.setAudioPaused(paused)
    }

    fun stop(onComplete: () -> Unit) {
        Log.d(TAG, "stop()")
        audioRecorder.stop {
            audioEncoder.stop {
                samples.clear()
                status.setState(SoriState.Idle)
                onComplete()
            }
        }
    }
}
