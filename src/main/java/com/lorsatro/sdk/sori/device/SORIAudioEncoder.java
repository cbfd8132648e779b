package com.lorsatro.sdk.sori.device;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.common.utils.SORICircularByteBuffer;
import com.lorsatro.sdk.sori.configuration.SORIConfig;
import com.lorsatro.sdk.sori.utils.SORICompleteListener;
import com.lorsatro.sdk.sori.utils.SORIUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Audio Encoder class
 *
 * <pre>
 *     audioEncoder
 *         encodes audio samples into AAC packets with ADTS headers.
 *
 *     Audio Encoder Sequence
 *         1. prepare()
 *         2. start()
 *         3. enqueueData()
 *         4. stop()
 * </pre>
 */
public class SORIAudioEncoder {

    private static final String TAG = "AudioEncoder";
    /**
     * The codec is requested by component name, not by MIME type, so prepare() depends on this
     * software AAC component being present on the device.
     */
    private static final String AUDIO_ENCODER_NAME = "OMX.google.aac.encoder";
    private static final String AUDIO_MIME_TYPE = "audio/mp4a-latm";    // advanced audio coding
    private static final int AAC_PROFILE = MediaCodecInfo.CodecProfileLevel.AACObjectLC;

    /**
     * ADTS(Audio Data Transport Stream)
     */
    private static final int ADTS_HEADER_LENGTH_WITHOUT_CRC = 7;        // the length of ADTS Header Without CRC

    /**
     * ADTS 헤더 등에 기입된 sampleRate에 대한 index
     */
    private static final int INDEX_SAMPLE_RATE_48000 = 3;
    private static final int INDEX_SAMPLE_RATE_44100 = 4;

    /**
     * Both dequeue calls block at most 10 ms, so an idle loop sees isEncoding turn false within
     * about that time.
     */
    private static final int DEQUEUE_TIMEOUT = 10_000; // microseconds

    private final AudioEncoderListener audioEncoderListener;
    private final SORIConfig config;

    private final SORICircularByteBuffer circularByteBuffer;
    private final int bufferSize;

    /**
     * Audio Encoder handler for dequeuing input buffer
     */
    private Handler feedInputBufferHandler;

    /**
     * Audio Encoder handler for dequeuing output buffer
     */
    private Handler drainOutputBufferHandler;

    private MediaCodec encoder;

    private long startedEncodingAt;
    /**
     * Volatile because it is set by startInternal() and release() and read by the feed, drain and
     * caller threads.
     */
    private volatile boolean isEncoding;

    private SORICompleteListener completeListener;

    /**
     * Construct Audio Encoder Class
     * @param config settings for audio encoding
     * @param audioEncoderListener listener for encoded audio data
     */
    public SORIAudioEncoder(SORIConfig config, AudioEncoderListener audioEncoderListener) {
        this.config = config;
        this.audioEncoderListener = audioEncoderListener;

        bufferSize = config.getSampleBufferSize();

        // Capacity is 2000 chunks; for example, a 4096-byte chunk gives 8,192,000 bytes.
        circularByteBuffer = new SORICircularByteBuffer(bufferSize * 2000);
    }

    /**
     * Audio Encoder Listener
     */
    public interface AudioEncoderListener {

        /**
         * when encoded audio output data comes.
         *
         * @param data the data output array
         * @param length the data length
         * @param presentationTimeUs the time in milliseconds elapsed since encoding started
         */
        void onAudioDataEncoded(byte[] data, int length, long presentationTimeUs);

    }

    /**
     * Add ADTS header at the beginning of each and every AAC packet. This is needed as MediaCodec encoder generates a
     * packet of raw AAC data.
     * <p>
     * Note the packetLen must count in the ADTS header itself.
     */
    private void addADTSHeader(byte[] packet, int packetLen) {
        // Writes the 7-byte header with no CRC. For stereo LC at 48 kHz and packetLen 300 the bytes are FF
        // F1 4C 80 25 9F FC.
        packet[0] = (byte) 0xFF;                                                            // syncword
        packet[1] = (byte) 0xF1;                                                            // syncword, MPEG-4, no CRC
        // The profile field holds the object type minus one (LC 2 becomes 1). The sample rate
        // index written is INDEX_SAMPLE_RATE_44100 for a 44.1 kHz rate, else INDEX_SAMPLE_RATE_48000.
        packet[2] = (byte) (((AAC_PROFILE - 1) << 6) + ((config.getAudioSampleRate() == 44100 ? INDEX_SAMPLE_RATE_44100 : INDEX_SAMPLE_RATE_48000) << 2) + (config.getAudioChannels() >> 2));   // profile, sample rate index, channel config high bit
        // Frame length is 13 bits spread over bytes 3 to 5 and counts the header itself. For 300
        // the high bits are 0, the middle byte is 37 and the low bits are 4.
        packet[3] = (byte) (((config.getAudioChannels() & 3) << 6) | ((packetLen >> 11) & 0x3));    // channel config low bits, frame length high bits
        packet[4] = (byte) ((packetLen >> 3) & 0xFF);                                       // frame length middle bits
        // Buffer fullness is 0x7FF, split as 0x1F here and the top six bits of byte 6.
        packet[5] = (byte) (((packetLen & 0x7) << 5) + 0x1f);                               // frame length low bits, buffer fullness high bits
        // The low two bits are 0, meaning one raw data block in the frame.
        packet[6] = (byte) 0xFC;                                                            // buffer fullness low bits, one raw data block
    }

    /**
     * get aac stream data from encoder
     */
    private void drainOutputBuffer() {
        // Does nothing unless start() has already created the handlers.
        if (drainOutputBufferHandler != null) {
            drainOutputBufferHandler.post(() -> {
                int index;
                final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

                // Ends when isEncoding() turns false or an end-of-stream buffer arrives, then
                // release() runs on this drain thread.
                while (isEncoding()) {
                    try {
                        index = encoder.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT);

                        if (index >= 0) {
                            ByteBuffer outputBuffer = encoder.getOutputBuffer(index);
                            if (outputBuffer == null) {
                                continue;
                            }
                            outputBuffer.position(bufferInfo.offset);
                            outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                            // Codec config data is not forwarded. The ADTS header already carries
                            // the profile, rate index and channels.
                            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                                int dataLen = bufferInfo.size;                                  // dequeued buffer data size
                                int packetLen = ADTS_HEADER_LENGTH_WITHOUT_CRC + dataLen;       // add ADTS hear without CRC

                                // The array holds the 7 header bytes plus the payload. A new array
                                // is made per packet, and listeners must read packetLen bytes, not
                                // data.length.
                                byte[] data = new byte[Math.max(1031, packetLen)];
                                Arrays.fill(data, (byte) 0);
                                addADTSHeader(data, packetLen);

                                outputBuffer.get(data, ADTS_HEADER_LENGTH_WITHOUT_CRC, dataLen);
                                outputBuffer.position(bufferInfo.offset);

                                // This is in milliseconds despite the name, as the listener doc
                                // states.
                                long presentationTimeUs = System.currentTimeMillis() - startedEncodingAt;
                                if (audioEncoderListener != null) {
                                    audioEncoderListener.onAudioDataEncoded(data, packetLen, presentationTimeUs);
                                }
                            }
                            outputBuffer.clear();
                            // Every dequeued output buffer must be released, or the codec runs out
                            // of output buffers.
                            encoder.releaseOutputBuffer(index, false);
                        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            Log.d(TAG, "format should not be changed");
                        }

                        // This flag comes from the empty input queued by stop().
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            break;
                        }
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "drainOutputBuffer() failed" + e);
                    }
                }

                // Running release() here means the completion callback given to stop() is invoked
                // from the drain thread.
                release();
            });
        }
    }

    /**
     * get the audio sample from audio sample buffer to feed to encoder
     */
    private void feedInputBuffer() {
        if (feedInputBufferHandler != null) {
            feedInputBufferHandler.post(() -> {
                int index;
                long presentationTimeUs;
                ByteBuffer inputBuffer;
                byte[] data  = new byte[bufferSize];

                while (isEncoding()) {
                    try {
                        // Feeds only whole chunks. Until bufferSize bytes are buffered, the loop
                        // retries immediately.
                        if (circularByteBuffer.available() < bufferSize) {
                            continue;
                        }

                        // Taken in milliseconds and multiplied by 1000 when queued, because
                        // MediaCodec expects microseconds.
                        presentationTimeUs = System.currentTimeMillis() - startedEncodingAt;
                        final MediaCodec codec = encoder;
                        if (codec == null) {
                            break;
                        }
                        index = codec.dequeueInputBuffer(DEQUEUE_TIMEOUT);
                        if (index >= 0) {
                            inputBuffer = codec.getInputBuffer(index);
                            if (inputBuffer == null) {
                                continue;
                            }
                            inputBuffer.clear();

                            int limit = inputBuffer.remaining();
                            // Takes only as many bytes as the codec input can hold. Any remainder
                            // of the chunk stays in the circular buffer for the next input.
                            circularByteBuffer.get(data, 0, Math.min(limit, bufferSize));
                            inputBuffer.put(data, 0, Math.min(limit, bufferSize));

                            // The size is the position after put, i.e. the number of bytes copied.
                            codec.queueInputBuffer(index, 0, inputBuffer.position(), presentationTimeUs * 1000L, 0);
                        }
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "fillInputBuffer() " + e);
                    }
                }
            });
        }
    }

    /**
     * @return input data enqueueing state
     */
    private boolean isEncoding() {
        // Both checks are needed: release() nulls encoder as well as clearing the flag.
        return (encoder != null && isEncoding);
    }

    /**
     * release the resources
     */
    private void release() {
        Log.d(TAG, "release() 9");
        if (encoder != null) {
            // Cleared before stopping the codec so the feed loop stops issuing codec calls.
            isEncoding = false;
            try {
                encoder.stop();
                encoder.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "release() exception : " + e.getMessage());
            }
            encoder = null;
        }

        if (feedInputBufferHandler != null) {
            // Looper.quit lets the running task finish. Since release() runs on the drain thread,
            // that thread ends after this method returns.
            feedInputBufferHandler.getLooper().quit();
            feedInputBufferHandler = null;
        }

        if (drainOutputBufferHandler != null) {
            drainOutputBufferHandler.getLooper().quit();
            drainOutputBufferHandler = null;
        }

        if (circularByteBuffer != null) {
            circularByteBuffer.clear();
        }

        // Set only by stop(). Otherwise release() finishes without notifying anyone.
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    private void startHandlerThread() {
        // Both loops run at urgent audio priority so encoding keeps pace with capture.
        HandlerThread handlerThread = new HandlerThread(TAG + "-feedInputBuffer", Process.THREAD_PRIORITY_URGENT_AUDIO);
        handlerThread.start();
        feedInputBufferHandler = new Handler(handlerThread.getLooper());

        handlerThread = new HandlerThread(TAG + "-drainOutputBuffer", Process.THREAD_PRIORITY_URGENT_AUDIO);
        handlerThread.start();
        drainOutputBufferHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * start the encoder
     */
    private void startInternal() {
        try {
            // The timestamp base is set just before the codec starts. isEncoding becomes true only
            // if start() does not throw.
            startedEncodingAt = System.currentTimeMillis();
            encoder.start();
            isEncoding = true;
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "start() exception : " + e.getMessage());
        }
    }

    /**
     * put the audioSample buffer to the audioSample buffer queue to feed once input buffer is available
     *
     * @param bytes the audio sample byte data
     * @param length the length of audio sample byte data
     */
    public void enqueueData(byte[] bytes, int length) {
        // Samples passed in while not encoding are dropped.
        if (isEncoding()) {
            circularByteBuffer.put(bytes, 0, length);
        }
    }

    /**
     * Prepare mediaCodec audioEncoder with configuration
     *
     * @return true if mediaCodec encoder was prepared
     */
    boolean prepare() {
        Log.d(TAG, "prepare()");
        try {
            // Must succeed before start(), which uses encoder without a null check.
            encoder = MediaCodec.createByCodecName(AUDIO_ENCODER_NAME);
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, AUDIO_MIME_TYPE);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, config.getAudioSampleRate());
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.getAudioChannels());
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.getAudioBitRate());
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, AAC_PROFILE);

            Log.d(TAG, "mimeType: " + format.getString(MediaFormat.KEY_MIME));
            Log.d(TAG, "sampleRate: " + format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
            Log.d(TAG, "channelCount: " + format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            Log.d(TAG, "bitRate: " + format.getInteger(MediaFormat.KEY_BIT_RATE));
            Log.d(TAG, "aacProfile: " + format.getInteger(MediaFormat.KEY_AAC_PROFILE));

            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "Failed to prepare encoder: " + e);
        }

        return false;
    }

    /**
     * start AudioEncoder
     */
    public void start() {
        Log.d(TAG, "start()");
        // Order matters. isEncoding must be true and the handlers must exist before the loops are
        // posted, or both loops exit or are skipped at once.
        startInternal();
        startHandlerThread();
        feedInputBuffer();
        drainOutputBuffer();
    }

    /**
     * stop audio encoding
     */
    public void stop(SORICompleteListener completeListener) {
        // Read later by release() on the drain thread.
        this.completeListener = completeListener;

        int count = 0;
        Log.d(TAG, "stop() 8");
        // One attempt and one retry, 200 ms apart, while no input buffer is free. After the last
        // attempt isEncoding is cleared, so the drain loop still ends and release() runs.
        while (isEncoding() && count++ < 2) {
            Log.d(TAG, "stop() dequeueInputBuffer");
            try {
                int index = encoder.dequeueInputBuffer(DEQUEUE_TIMEOUT);
                if (index >= 0) {
                    // An empty input with the end-of-stream flag makes the codec emit a final
                    // flagged output, which ends the drain loop.
                    encoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    break;
                } else {
                    SORIUtils.threadSleep(200L);
                    if (count == 2) isEncoding = false;
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop() " + e.getMessage());
            }
        }
    }
}
