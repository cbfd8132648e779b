/*
 * Encodes PCM chunks taken from a shared blocking queue into AAC with MediaCodec, puts a 7-byte
 * ADTS header on each encoded frame and passes it to the listener. prepare creates and configures
 * the codec. start then sets the encoding flag and posts a feed loop and a drain loop onto two
 * urgent-audio HandlerThreads. The feed loop polls the queue, applies the global effector if one
 * is set, and queues input. The drain loop pulls output until it sees end of stream or the flag
 * clears. stop queues an end-of-stream input, and the drain thread then releases the codec, quits
 * both loopers and runs the stop listener.
 */
package com.lorsatro.sdk.sori.device

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.os.Process

import com.lorsatro.sdk.common.device.SpoonAudioEffector
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.common.utils.SpoonUtils
import com.lorsatro.sdk.sori.SoriConfig
import com.lorsatro.sdk.sori.data.AudioData

import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.BlockingQueue
import java.util.concurrent.TimeUnit

/**
 * audioSamplesBuffer is consumed only by the feed loop. When audioHandlerListener is null, encoded
 * frames are built and then dropped.
 */
class AudioEncoder(
    private val config: SoriConfig,
    private val audioSamplesBuffer: BlockingQueue<AudioData>,
    private val audioHandlerListener: AudioHandlerListener?
) {
    companion object {
        private const val TAG = "AudioEncoder"

        private const val AUDIO_MIME_TYPE = "audio/mp4a-latm"

        private const val AAC_PROFILE = MediaCodecInfo.CodecProfileLevel.AACObjectLC

        /**
         * A zero timeout makes every dequeue call return at once, so both loops poll the codec
         * without blocking; only the queue poll waits.
         */
        private const val DEQUEUE_TIMEOUT : Long = 0

        private const val ADTS_HEADER_LENGTH_WITHOUT_CRC : Int = 7
        /**
         * These are standard ADTS sampling-frequency indexes. The header writes the 44100 one when
         * config.audioSampleRate is 44100, and the 48000 one otherwise.
         */
        private const val INDEX_SAMPLE_RATE_48000 : Int = 3
        private const val INDEX_SAMPLE_RATE_44100 : Int = 4
    }

    /**
     * Wall-clock base set in startInternal, used for input timestamps in microseconds and for
     * output timestamps in milliseconds.
     */
    private var startedEncodingAt : Long = 0L
    private var feedInputBufferHandler : Handler? = null
    private var drainOutputBufferHandler : Handler? = null

    private var encoder : MediaCodec? = null

    /**
     * Read by both handler threads and written by the thread calling stop and by the drain thread
     * in release, so it is volatile.
     */
    @Volatile
    private var isEncoding : Boolean = false

    private var completeListener : (() -> Unit)? = null

    /**
     * The codec is stored before configure runs, so encoder stays non-null even when false is
     * returned. Exceptions other than the two caught ones propagate.
     */
    fun prepare() : Boolean {
        Log.d(TAG, "prepare()")
        try {
            val codec = MediaCodec.createEncoderByType(AUDIO_MIME_TYPE)
            encoder = codec
            configureMediaCodec(codec)
            return true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to prepare encoder: $e")
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Failed to prepare encoder: $e")
        }
        return false
    }

    /**
     * The flag is set before the loops are posted so they do not exit at once. The handlers must
     * exist before posting, because a null handler makes post a silent no-op.
     */
    fun start() {
        Log.d(TAG, "start()")
        startInternal()
        startFeedInputBufferThread()
        startDrainOutputBufferThread()
        feedInputBuffer()
        drainOutputBuffer()
    }

    /**
     * The listener runs only later, from release on the drain thread. Trace with retryCount 1: the
     * first failed dequeue sleeps with count 1. The second fails with count 2, which is above 1,
     * so the flag clears and the loop ends. An exception still advances count, because the
     * increment sits in the condition.
     */
    fun stop(listener : () -> Unit) {
        completeListener = listener
        Log.d(TAG, "stop() 8")
        var count = 0
        val retryCount = 1
        // One attempt and retryCount retries, 200 ms apart, while no input buffer is free.
        while (isEncoding() && count++ < retryCount + 1) {
            Log.d(TAG, "stop() dequeueInputBuffer")
            try {
                val inputBufferIndex = encoder!!.dequeueInputBuffer(DEQUEUE_TIMEOUT)
                if (inputBufferIndex < 0) {
                    SpoonUtils.threadSleep(TAG, 200)
                    // After the last attempt, clearing the flag ends the drain loop, which then releases.
                    if (count > retryCount) isEncoding = false
                } else {
                    // An empty buffer flagged end of stream makes the codec emit a final output
                    // carrying the same flag, and the drain loop breaks on it.
                    encoder!!.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    break
                }
            } catch (e: IllegalStateException) {
                Log.e(TAG, "stop() ${e.message}")
            }
        }
    }

    private fun configureMediaCodec(codec: MediaCodec) {
        val mediaFormat : MediaFormat = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, AUDIO_MIME_TYPE)
            setInteger(MediaFormat.KEY_SAMPLE_RATE, config.audioSampleRate)
            setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.audioChannels)
            setInteger(MediaFormat.KEY_BIT_RATE, config.audioBitRate)
            setInteger(MediaFormat.KEY_AAC_PROFILE, AAC_PROFILE)
        }
        printMediaCodecConfiguration(mediaFormat)

        codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
    }

    /**
     * If the codec is null, start is skipped but the flag still turns true; the loops end anyway
     * because isEncoding() also checks encoder. On an exception the flag stays false.
     */
    private fun startInternal() {
        try {
            startedEncodingAt = System.currentTimeMillis()
            encoder?.start()

            isEncoding = true
        }  catch (e: IllegalArgumentException) {
            Log.e(TAG, "start() exception : ${e.message}")
        } catch (e: IllegalStateException) {
            Log.e(TAG, "start() exception : ${e.message}")
        }
    }

    private fun isEncoding() = encoder != null && isEncoding

    private fun startFeedInputBufferThread() {
        val inputThread = HandlerThread("AudioEncoder-feedInputBuffer", Process.THREAD_PRIORITY_URGENT_AUDIO)
        inputThread.start()
        feedInputBufferHandler = Handler(inputThread.looper)
    }

    private fun startDrainOutputBufferThread() {
        val outputThread = HandlerThread("AudioEncoder-drainOutputBuffer", Process.THREAD_PRIORITY_URGENT_AUDIO)
        outputThread.start()
        drainOutputBufferHandler = Handler(outputThread.looper)
    }

    private fun feedInputBuffer() {
        feedInputBufferHandler?.post {
            while (isEncoding()) {
                try {
                    // A null result after 100 ms loops back to recheck the flag, so the loop stops
                    // soon after encoding ends. An interrupt arrives here as IllegalStateException
                    // and is logged by the catch below.
                    val audioData = getAudioData() ?: continue
                    val buffer = ByteArray(audioData.length)

                    processAudioEffect(buffer, audioData)
                    // The timestamp comes from the wall clock, not from the sample count: 250 ms
                    // after start gives 250000 µs.
                    val presentationTimeUs = (System.currentTimeMillis() - startedEncodingAt) * 1000
                    // When no input buffer is free, the chunk already polled is discarded.
                    val inputBufferIndex = encoder?.dequeueInputBuffer(DEQUEUE_TIMEOUT) ?: continue
                    if (inputBufferIndex >= 0) {
                        val inputBuffer : ByteBuffer? = encoder?.getInputBuffer(inputBufferIndex)
                        if (inputBuffer != null) {
                            inputBuffer.clear()
                            // Bytes beyond the input buffer's remaining capacity are cut off, and
                            // position then equals the count actually copied.
                            inputBuffer.put(buffer, 0, Math.min(inputBuffer.remaining(), buffer.size))
                            encoder?.queueInputBuffer(
                                inputBufferIndex,
                                0,
                                inputBuffer.position(),
                                presentationTimeUs,
                                0
                            )
                        }
                    }
                } catch (e : IllegalStateException) {
                    Log.e(TAG, "fillInputBuffer() $e")
                }
            }
        }
    }

    private fun getAudioData() : AudioData? {
        try {
            return audioSamplesBuffer.poll(100L, TimeUnit.MILLISECONDS)
        }
        catch (e: InterruptedException) { throw IllegalStateException(e) }
    }

    /**
     * Fills output with audioData.length bytes, either through the effector (given both arrays,
     * the length and the channel count) or as a straight copy.
     */
    private fun processAudioEffect(output : ByteArray, audioData: AudioData) {
        if ((SpoonAudioEffector.spoonEffector != null) &&
            (SpoonAudioEffector.spoonEffector!!.getEffector() != null)) {
            SpoonAudioEffector.spoonEffector!!.getEffector()!!.effect(
                output = output,
                input = audioData.data,
                length = audioData.length,
                channel = config.audioChannels
            )
        } else {
            System.arraycopy(audioData.data, 0, output, 0, audioData.length)
        }
    }

    private fun drainOutputBuffer() {
        drainOutputBufferHandler?.post {
            // One BufferInfo is reused; after a negative status it still holds the last returned
            // buffer's fields.
            val bufferInfo = MediaCodec.BufferInfo()
            while (isEncoding()) {
                try {
                    var presentationTimeUs = 0L

                    val encoderStatus = encoder?.dequeueOutputBuffer(
                        bufferInfo,
                        DEQUEUE_TIMEOUT
                    ) ?: continue
                    val bufferInfoOffset = bufferInfo.offset
                    val bufferInfoSize = bufferInfo.size
                    when {
                        encoderStatus >= 0 -> {
                            val encodedBuffer: ByteBuffer? =
                                encoder?.getOutputBuffer(encoderStatus)
                            if (encodedBuffer != null) {
                                // Position and limit narrow the buffer to the codec's valid range
                                // for this frame.
                                encodedBuffer.position(bufferInfoOffset)
                                encodedBuffer.limit(bufferInfoOffset + bufferInfoSize)

                                // Codec-config buffers are released without being forwarded,
                                // because each ADTS header already carries profile, rate and
                                // channels.
                                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                                    // A 300-byte AAC frame gives a 307-byte array, and 307 goes
                                    // into the header because the ADTS length includes the header.
                                    val audioData = ByteArray(bufferInfoSize + ADTS_HEADER_LENGTH_WITHOUT_CRC)
                                    addADTSHeader(audioData, audioData.size)
                                    encodedBuffer[audioData, ADTS_HEADER_LENGTH_WITHOUT_CRC, bufferInfoSize]
                                    encodedBuffer.position(bufferInfo.offset)
                                    // In milliseconds from the wall clock, unlike the microsecond
                                    // input timestamps and bufferInfo.presentationTimeUs.
                                    presentationTimeUs = (System.currentTimeMillis() - startedEncodingAt)

                                    audioHandlerListener?.onAudioDataEncoded(
                                        AudioData(audioData, audioData.size, presentationTimeUs)
                                    )
                                }

                                encodedBuffer.clear()
                                encoder?.releaseOutputBuffer(encoderStatus, false)
                            }
                        }

                        encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                            Log.d(TAG, "format should not be changed")
                        }
                    }

                    // Checked after every dequeue, so the loop ends on the end-of-stream output
                    // triggered by stop.
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        break
                    }
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "drainOutputBuffer() failed$e")
                }
            }
            // Runs on the drain thread whether the loop ended at end of stream or because the flag
            // cleared.
            release()
        }
    }

    /**
     * The flag is cleared first so the feed loop exits on its next check. quit on the drain looper
     * lets the currently running message, this one, finish.
     */
    private fun release() {
        Log.d(TAG, "release() 9")
        if (encoder != null) {
            isEncoding = false
            try {
                encoder?.stop()
                encoder?.release()
            } catch (e : IllegalStateException) {
                Log.e(TAG, "release() exception : ${e.message}")
            }
            encoder = null
        }

        // sanity check
        feedInputBufferHandler?.also {
            it.looper.quit()
            feedInputBufferHandler = null
        }
        drainOutputBufferHandler?.also {
            it.looper.quit()
            drainOutputBufferHandler = null
        }

        // The listener is not cleared here, so each release call invokes the last one set.
        completeListener?.also { it() }
    }

    /**
     * Bytes 0–1 hold the sync word, MPEG-4, and protection absent. Byte 2 packs profile minus 1,
     * the rate index and the channel high bit. Bytes 3–5 spread the 13-bit length, and 0x1F with
     * 0xFC marks full buffer fullness and one raw block. Stereo at 48 kHz with length 307 gives
     * 0x4C, 0x80, 0x26, 0x7F.
     */
    private fun addADTSHeader(frame: ByteArray, packetLength: Int) {
        val adtsLength: Int = packetLength

        val profile = 2 // AAC LC
        val freqIdx: Int = if (config.audioSampleRate == 44100) INDEX_SAMPLE_RATE_44100 else INDEX_SAMPLE_RATE_48000
        val chanCfg: Int = config.audioChannels

        // fill in ADTS data
        frame[0] = 0xFF.toByte()
        frame[1] = 0xF1.toByte()
        frame[2] = ((profile - 1 shl 6) + (freqIdx shl 2) + (chanCfg shr 2)).toByte()
        frame[3] = ((chanCfg and 3 shl 6) + (adtsLength shr 11 and 3)).toByte()
        frame[4] = (adtsLength and 0x7FF shr 3).toByte()
        frame[5] = ((adtsLength and 7 shl 5) + 0x1F).toByte()
        frame[6] = 0xFC.toByte()
    }

    /**
     * Every key read here is set in configureMediaCodec, so getInteger finds each one.
     */
    private fun printMediaCodecConfiguration(format: MediaFormat) {
        Log.d(TAG, "mimeType: ${format.getString(MediaFormat.KEY_MIME)}")
        Log.d(TAG, "sampleRate: ${format.getInteger(MediaFormat.KEY_SAMPLE_RATE)}")
        Log.d(TAG, "channelCount: ${format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)}")
        Log.d(TAG, "bitRate: ${format.getInteger(MediaFormat.KEY_BIT_RATE)}")
        Log.d(TAG, "aacProfile: ${format.getInteger(MediaFormat.KEY_AAC_PROFILE)}")
    }
}
