/*
 * Connects the recorder to the encoder through one background handler thread. Recorded bytes are
 * appended to a circular buffer, and each append posts a message that moves one block of
 * bufferSize bytes through the optional effector into the encoder, whose AAC packets are passed on
 * to the client listener. Start, stop and sample moves all run as messages on that thread, so they
 * keep their order. Stopping chains recorder stop, then encoder stop, then buffer clearing and a
 * status reset to 0, and the thread quits just before the caller's listener runs.
 */
package com.lorsatro.sdk.sori.device;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.lorsatro.sdk.common.device.SpoonAudioEffector;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.common.utils.SORICircularByteBuffer;
import com.lorsatro.sdk.sori.configuration.SORIConfig;
import com.lorsatro.sdk.sori.status.SORIStatus;
import com.lorsatro.sdk.sori.utils.SORICompleteListener;

/**
 * Audio Handler class
 *
 * <pre>
 *     audioHandler
 *         handles audio recording and audio sample encoding information
 *
 *             Audio Handler Sequence
 *                 1. start()
 *                 2. stop()
 * </pre>
 */
public class SORIAudioHandler implements
        SORIAudioRecorder.AudioRecorderSamplesListener,
        SORIAudioEncoder.AudioEncoderListener {

    private static final String TAG = "AudioHandler";

    private static final int MSG_START        = 0;
    private static final int MSG_STOP         = 1;
    private static final int MSG_SEND_AUDIO_SAMPLES = 2;

    private final AudioHandlerListener audioHandlerListener;
    private final SORIAudioRecorder audioRecorder;
    private final SORIAudioEncoder  audioEncoder;

    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * The same object is reported on every status callback. It starts at 0, becomes 3 only when
     * encoder and recorder both started, and returns to 0 when a stop completes.
     */
    private final SORIStatus audioHandlerStatus = new SORIStatus(0); // client callback status param
    private SORICircularByteBuffer circularByteBuffer;

    private SORICompleteListener completeListener;

    /**
     * audio handler callback interface
     */
    public interface AudioHandlerListener {
        /**
         * when encoded audio data comes from the mediaCodec
         *
         * @param presentationTimeUs the time in milliseconds elapsed since encoding started
         */
        void onAudioDataEncoded(byte[] data, int length, long presentationTimeUs);

        /**
         * when audio handler status change, it will be called
         *
         * @param status changed status
         */
        void onAudioHandlerStatus(SORIStatus status);
    }

    public SORIAudioHandler(Context context, SORIConfig config, AudioHandlerListener audioHandlerListener) {
        this.audioHandlerListener = audioHandlerListener;
        this.audioEncoder = new SORIAudioEncoder(config, this);
        this.audioRecorder = new SORIAudioRecorder(context, config, this);

        int bufferSize = config.getSampleBufferSize();
        // buffer receives each raw block and byteBuffer holds the block handed to the encoder.
        // Both are reused by every sample message, which is possible because all messages run on
        // the one handler thread.
        byte[] buffer = new byte[bufferSize];
        byte[] byteBuffer = new byte[bufferSize];

        // Room for 2000 blocks. A bufferSize of 4096 gives 8,192,000 bytes.
        circularByteBuffer = new SORICircularByteBuffer(bufferSize * 2000);

        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), msg -> {
            switch (msg.what) {
                case MSG_START:  {
                    Log.d(TAG, "handleMessage() MSG_START soriAudioHandler start");
                    // The encoder starts before the recorder because enqueueData drops data unless
                    // the encoder is already encoding. Without this order, the first recorded
                    // blocks would be lost.
                    if (audioEncoder.prepare()) {
                        audioEncoder.start();
                        if (audioRecorder.prepare().isReady() && audioRecorder.start().isRunning()) {
                            audioHandlerStatus.setState(3);
                        }
                    }
                    // Called even when a prepare or start fails, so the client sees whatever state
                    // was last set: 0 after construction.
                    audioHandlerListener.onAudioHandlerStatus(audioHandlerStatus);
                } break;

                case MSG_STOP: {
                    Log.d(TAG, "handleMessage() MSG_STOP soriAudioHandler stop 4");
                    // The recorder stops first so no new samples are fed to an encoder that is
                    // ending its stream. The inner callback runs from the encoder's release().
                    audioRecorder.stop(() -> {
                        Log.d(TAG, "audioRecorder stop() onComplete 7");
                        audioEncoder.stop(() -> {
                            Log.d(TAG, "audioEncoder stop() onComplete 10");
                            if (circularByteBuffer != null) {
                                circularByteBuffer.clear();
                                // With the buffer null, onAudioSamplesRecorded and sample messages
                                // that are still queued do nothing.
                                circularByteBuffer = null;
                            }

                            audioHandlerStatus.setState(0);
                            if (completeListener != null) {
                                completeListener.onComplete();
                            }
                        });
                    });
                } break;
                case MSG_SEND_AUDIO_SAMPLES: {
                    // A message moves at most one block and only when a full block is buffered.
                    // With a 4096-byte block and 2048 bytes recorded, nothing moves. The next
                    // 2048-byte chunk's message then moves all 4096.
                    if (circularByteBuffer != null && circularByteBuffer.available() >= bufferSize) {
                        circularByteBuffer.get(buffer, 0 ,bufferSize);

                        SpoonAudioEffector.SpoonEffectorInterface effectorInterface = SpoonAudioEffector.spoonEffector;
                        if (effectorInterface != null && effectorInterface.getEffector() != null) {
                            effectorInterface.getEffector().effect(byteBuffer, buffer, bufferSize, config.getAudioChannels());
                        } else {
                            // Without an effector, the raw block is copied unchanged into the
                            // array given to the encoder.
                            System.arraycopy(buffer, 0, byteBuffer, 0, bufferSize);
                        }

                        audioEncoder.enqueueData(byteBuffer, bufferSize);
                    }
                }  break;
                default:
                    Log.d(TAG, "unknown message type");
                    // Returning false lets the Handler fall back to its own handleMessage for
                    // unknown codes.
                    return false;
            }
            return true;
        });
    }

    public static void registerAudioSampleListener(SORIAudioRecorder.AudioSampleListener audioSampleListener) {
        SORIAudioRecorder.registerAudioSampleListener(audioSampleListener);
    }

    public static void unregisterAudioSampleListener(SORIAudioRecorder.AudioSampleListener audioSampleListener) {
        SORIAudioRecorder.unregisterAudioSampleListener(audioSampleListener);
    }


    @Override
    public void onAudioDataEncoded(byte[] data, int size, long presentationTimeUs) {
        audioHandlerListener.onAudioDataEncoded(data, size, presentationTimeUs);
    }

    @Override
    public void onAudioSamplesRecorded(byte[] audioSample, int length) {
        if (circularByteBuffer != null) {
            circularByteBuffer.put(audioSample, 0 , length);
            if (handler != null) {
                handler.sendEmptyMessage(MSG_SEND_AUDIO_SAMPLES);
            }
        }
    }

    /**
     * set audioRecorder paused state
     *
     * @param paused true to pause the audioRecorder
     */
    public void setAudioPaused(boolean paused) {
        audioRecorder.setAudioPaused(paused);
    }

    /**
     * start audioHandler
     */
    public void start() {
        if (handler != null) {
            // Preparation happens on the handler thread. Its outcome arrives through
            // onAudioHandlerStatus, not as a return value.
            handler.sendEmptyMessage(MSG_START);
        }
    }

    /**
     * stop audioHandler
     */
    public void stop(SORICompleteListener completeListener) {
        Log.d(TAG, "stop() 3");

        // Wrapping the caller's listener ensures the thread quits only after the encoder finishes.
        // Nulling handler makes later start and sample calls do nothing.
        this.completeListener = () -> {
            Log.d(TAG, "stop() closeProtocol() MSG_CLOSE COMPLETE 11");
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
                handler = null;
            }
            if (completeListener != null) {
                completeListener.onComplete();
            }
        };

        if (handler != null) {
            handler.sendEmptyMessage(MSG_STOP);
        } else {
            // The handler is already gone, so the caller is told at once, on the calling thread.
            Log.d(TAG, "stop() handler is null 3-1");
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    }
}
