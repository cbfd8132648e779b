/*
 * The recorder is set up in prepare, which creates audioRecord and its audio effects, and run by
 * start, which spins a read loop on a new HandlerThread. The caller's thread and that loop share
 * the volatile isRecording flag: stop clears it, and the loop then ends and releases everything in
 * dispose. dispose also fires the completion callback that stop stored. The sample listener lives
 * in the companion, so it is shared by all instances and is always called through the main-thread
 * handler.
 */
package com.lorsatro.sdk.sori.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AudioEffect
import android.media.audiofx.AutomaticGainControl
import android.media.audiofx.NoiseSuppressor
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.SoriConfig
import com.lorsatro.sdk.sori.data.AudioData
import java.util.concurrent.BlockingQueue

/**
 * Records 16-bit PCM from the microphone on its own thread and puts each chunk of
 * config.sampleBufferSize bytes into audioSamplesBuffer for the encoder. While paused, silence is
 * queued instead. Call order is prepare, start, then stop.
 */
class AudioRecorder(
    private val applicationContext: Context,
    private val config: SoriConfig,
    private val audioSamplesBuffer: BlockingQueue<AudioData>,
) {
    /** Receives a copy of the recorded samples on the main thread (one listener for all recorders). */
    interface AudioSampleListener {
        /**
         * Posted to the main thread at the start of prepare, before the permission check, so it
         * arrives even when prepare then fails.
         */
        fun onSORIAudioSampleListenerSetup(recommendedBufferSize: Int)
        /**
         * Asked on the recording thread for every chunk; when it returns false, no copy is posted
         * for that chunk.
         */
        fun isSORIAudioSampleListenerEnabled(): Boolean
        fun onSORIAudioSampleRecorded(soriAudioSampleData: ByteArray, soriAudioSampleDataLen: Int)
        fun onSORIAudioSampleListenerRelease()
        fun onSORIAudioPaused(isSORIAudioPaused: Boolean)
    }

    companion object {
        private const val TAG = "AudioRecorder"
        /**
         * The AudioRecord's internal buffer is ten times the platform minimum but never smaller
         * than one chunk; a minimum of 3840 bytes and a 2048-byte chunk give 38400.
         */
        private const val BUFFER_SIZE_FACTOR = 10

        /**
         * Volatile because register and unregister write it from the caller's thread while the
         * read loop reads it for every chunk.
         */
        @Volatile
        private var audioSampleListener: AudioSampleListener? = null

        fun registerAudioSampleListener(listener: AudioSampleListener) {
            audioSampleListener = listener
        }

        /**
         * The release callback reaches the old listener before the field is cleared.
         */
        fun unregisterAudioSampleListener() {
            audioSampleListener?.onSORIAudioSampleListenerRelease()
            audioSampleListener = null
        }
    }

    private val uiHandler = Handler(Looper.getMainLooper())
    private var audioRecord: AudioRecord? = null
    private var recordHandler: Handler? = null
    private val audioEffects = mutableListOf<AudioEffect>()

    @Volatile
    private var isRecording = false

    @Volatile
    private var isAudioPaused = false

    private var completeListener: (() -> Unit)? = null

    /** Creates the AudioRecord; false without the RECORD_AUDIO permission or when it can't start. */
    fun prepare(): Boolean {
        val sampleSize = config.sampleBufferSize
        uiHandler.post { audioSampleListener?.onSORIAudioSampleListenerSetup(sampleSize) }
        if (applicationContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Log.w(TAG, "Process (pid=${Process.myPid()}) lacks AUDIO_RECORD permission")
            return false
        }
        val channel = if (config.audioChannels == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO
        val minBufferSize = AudioRecord.getMinBufferSize(config.audioSampleRate, channel, AudioFormat.ENCODING_PCM_16BIT)
        val record = try {
            AudioRecord(
                config.audioSource, config.audioSampleRate, channel, AudioFormat.ENCODING_PCM_16BIT,
                maxOf(minBufferSize * BUFFER_SIZE_FACTOR, sampleSize)
            )
        } catch (e: Exception) {
            Log.e(TAG, "prepare() AudioRecord failed: ${e.message}")
            return false
        }
        // A constructor that does not throw can still leave the record uninitialized; it is
        // released here because audioRecord is not set yet, so dispose would not see it.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "Unable to initialize AudioRecord")
            record.release()
            return false
        }
        // Each available effect is enabled and kept in audioEffects so that dispose releases it;
        // an effect whose create returns null is skipped.
        if (NoiseSuppressor.isAvailable()) NoiseSuppressor.create(record.audioSessionId)?.let { it.enabled = true; audioEffects.add(it) }
        if (AutomaticGainControl.isAvailable()) AutomaticGainControl.create(record.audioSessionId)?.let { it.enabled = true; audioEffects.add(it) }
        if (AcousticEchoCanceler.isAvailable()) AcousticEchoCanceler.create(record.audioSessionId)?.let { it.enabled = true; audioEffects.add(it) }
        audioRecord = record
        return true
    }

    /** Starts recording on the "AudioRecord" thread; false if the record did not start. */
    fun start(): Boolean {
        // Without a successful prepare there is no record to start.
        val record = audioRecord ?: return false
        try {
            record.startRecording()
        } catch (e: IllegalStateException) {
            Log.e(TAG, "AudioRecord.startRecording failed: ${e.message}")
            // dispose releases the record and its effects and runs a stored stop listener, if
            // there is one.
            dispose()
            return false
        }
        if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            Log.e(TAG, "AudioRecord.startRecording failed - state: ${record.recordingState}")
            dispose()
            return false
        }
        val thread = HandlerThread("AudioRecord", Process.THREAD_PRIORITY_URGENT_AUDIO).apply { start() }
        // Set before the loop is posted, so the loop's first check already sees true.
        isRecording = true
        recordHandler = Handler(thread.looper).apply {
            post {
                // The loop holds the thread until stop clears isRecording; the read in progress
                // finishes, then dispose runs on this thread, quits its looper and calls the stop
                // listener.
                while (isRecording) {
                    readSamples(record)
                }
                dispose()
            }
        }
        return true
    }

    fun setAudioPaused(paused: Boolean) {
        uiHandler.post { audioSampleListener?.onSORIAudioPaused(paused) }
        isAudioPaused = paused
    }

    /** Ends the read loop; listener runs once the record is released (at once if it never started). */
    fun stop(listener: () -> Unit) {
        // Stored before the flag is cleared, so that dispose on the record thread finds it.
        completeListener = listener
        if (isRecording) {
            isRecording = false
        } else {
            dispose()
        }
    }

    private fun readSamples(record: AudioRecord) {
        // A fresh array for every chunk, because the same array is both queued for the encoder and
        // posted to the listener.
        val buffer = ByteArray(config.sampleBufferSize)
        val read = record.read(buffer, 0, buffer.size)
        // Zero or a negative error code queues nothing.
        if (read <= 0) return
        // Reading goes on while paused; the chunk is zeroed after the read, so silence is queued
        // at the microphone's pace.
        if (isAudioPaused) buffer.fill(0)
        audioSamplesBuffer.offer(AudioData(buffer, read))
        audioSampleListener?.takeIf { it.isSORIAudioSampleListenerEnabled() }?.let { listener ->
            uiHandler.post { listener.onSORIAudioSampleRecorded(buffer, read) }
        }
    }

    /**
     * Synchronized because it can run on the caller's thread (a failed start, or stop before
     * recording) and on the record thread when the loop ends.
     */
    @Synchronized
    private fun dispose() {
        recordHandler?.looper?.quit()
        recordHandler = null
        audioEffects.forEach { it.release() }
        audioEffects.clear()
        audioRecord?.let {
            // stop is called only on an initialized record; release follows in either case.
            if (it.state == AudioRecord.STATE_INITIALIZED) it.stop()
            it.release()
        }
        audioRecord = null
        // The stop listener is cleared after it runs, so it fires once per stop.
        completeListener?.invoke()
        completeListener = null
    }
}
