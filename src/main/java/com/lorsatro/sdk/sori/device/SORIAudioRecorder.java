/*
 * Captures 16-bit PCM audio from the microphone and hands each buffer to two listeners: a
 * per-instance AudioRecorderSamplesListener called on the recording thread, and one static
 * AudioSampleListener called on the main thread. Callers run prepare() to allocate the sample
 * buffer and build the AudioRecord, with noise suppression, gain control and echo cancellation
 * attached where available. start() then begins capture and launches a dedicated HandlerThread
 * that reads in a loop. stop() clears the isRecording flag, after which the loop exits and
 * dispose() releases the effects, recorder and thread before calling the completion listener.
 * Pausing keeps reading but zeroes each buffer.
 */
package com.lorsatro.sdk.sori.device;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.sori.configuration.SORIConfig;
import com.lorsatro.sdk.sori.status.SORIStatus;
import com.lorsatro.sdk.sori.utils.SORICompleteListener;
import com.lorsatro.sdk.sori.utils.SORIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SORIAudioRecorder {
    /**
     * Multiplier on the platform minimum buffer size, giving the AudioRecord's internal buffer
     * headroom over the per-read chunk.
     */
    private static final int BUFFER_SIZE_FACTOR = 10;
    private static final String TAG = "AudioRecorder";
    /**
     * Bound to the main looper, so every AudioSampleListener callback posted through it runs on
     * the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Context applicationContext;
    private final SORIConfig config;
    private final AudioRecorderSamplesListener audioSamplesListener;
    private final SORIStatus audioRecorderStatus;
    /**
     * Written by start() and stop() on the caller's thread and read by the recording loop;
     * volatile so the loop sees the change and exits.
     */
    private volatile boolean isRecording;
    /**
     * Set by setAudioPaused from any thread and read on the recording thread for each buffer.
     */
    private volatile boolean isAudioMuted;
    /**
     * Reused for every read and allocated in prepare() at the configured sample buffer size; it
     * must exist before the recorder buffer size is computed.
     */
    private byte[] audioRecordByteArray;
    private AudioRecord audioRecord;
    /**
     * Filled by create() and emptied by dispose(), which releases each effect.
     */
    private final List<AudioEffect> audioEffects = new ArrayList<>();
    private Handler audioRecordHandler;
    /**
     * Set by stop() and invoked at the end of dispose(), which may run on the recording thread.
     */
    private SORICompleteListener completeListener;
    /**
     * Static, so all instances share at most one listener, and registering replaces the previous
     * one.
     */
    private static AudioSampleListener mAudioSampleListenerList;

    public SORIAudioRecorder(Context applicationContext, SORIConfig config, AudioRecorderSamplesListener audioSamplesListener) {
        this.applicationContext = applicationContext;
        this.config = config;
        this.audioSamplesListener = audioSamplesListener;
        this.audioRecorderStatus = new SORIStatus(0);
    }

    private AudioRecord create(int bufferSizeInBytes) {
        // Create an AudioRecord with the given buffer size and apply the built-in audio effects.
        if (SORIUtils.hasPermission(applicationContext, Manifest.permission.RECORD_AUDIO)) {
            // Any channel count other than 1 selects stereo.
            int audioChannel = config.getAudioChannels() == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;

            if (SORIUtils.runningOnMarshmallowOrHigher()) {
                audioRecord = createAudioRecordOnMarshmallowOrHigher(config.getAudioSampleRate(), audioChannel, bufferSizeInBytes, config.getAudioSource());
            } else {
                audioRecord = createAudioRecordUnderMarshmallow(config.getAudioSource(), config.getAudioSampleRate(), audioChannel, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
            }

            // Both factories return null when construction throws, and create() then returns null
            // without attaching effects.
            if(audioRecord != null) {
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    Log.e(TAG, "Unable to initialize AudioRecord");
                    // dispose() releases the uninitialised recorder held in the field and clears
                    // it; it also calls any completion listener left by an earlier stop().
                    dispose();
                    return null;
                }
                // Effects bind to the recorder's session id, so they are attached only once the
                // recorder is known to be initialised.
                setAudioEffect(audioRecord);
            }
        } else {
            Log.w(TAG, "Process (pid=" + Process.myPid() + ") lacks AUDIO_RECORD permission");
            audioRecord = null;
        }

        return audioRecord;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private AudioRecord createAudioRecordOnMarshmallowOrHigher(int sampleRate, int channelConfig, int bufferSize, int audioSource) {
        Log.d(TAG, "createAudioRecordOnMarshmallowOrHigher");
        AudioRecord record = null;
        try {
            // Invalid parameters throw from build(); the exception is only logged and null is
            // returned for create() to handle.
            record = new AudioRecord.Builder()
                    .setAudioSource(audioSource)
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(channelConfig)
                            .build())
                    .setBufferSizeInBytes(bufferSize)
                    .build();
        } catch (Exception e) {
            Log.e(TAG, "createAudioRecordOnMarshmallowOrHigher Exception = " + e.getMessage());
        }
        return record;
    }

    private AudioRecord createAudioRecordUnderMarshmallow(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSize) {
        Log.d(TAG, "createAudioRecordUnderMarshmallow");
        AudioRecord record = null;
        try {
            // The legacy constructor can also leave the object uninitialised without throwing,
            // which create() detects through getState().
            record = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        } catch (Exception e) {
            Log.e(TAG, "createAudioRecordUnderMarshmallow Exception = " + e.getMessage());
        }
        return record;
    }

    /**
     * Synchronized because it is reached from the recording thread after its loop and from caller
     * threads in create() and start().
     */
    private synchronized void dispose() {
        Log.d(TAG, "dispose() 6");
        if (audioRecordHandler != null) {
            // When called from the recording loop, quitting the looper lets that thread end once
            // the current runnable returns.
            audioRecordHandler.getLooper().quit();
            audioRecordHandler = null;
        }

        for (AudioEffect effect : audioEffects) {
            effect.release();
        }
        audioEffects.clear();
        if (audioRecord != null) {
            int state = audioRecord.getState();
            if (state == AudioRecord.STATE_INITIALIZED) {
                Log.d(TAG, "dispose() audioRecord.stop() state = " + state);
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
            audioRecorderStatus.setState(0);
        }
        // Runs on every dispose, including the failure paths in create() and start(), with
        // whatever listener the latest stop() supplied.
        if(completeListener != null) {
            completeListener.onComplete();
        }
    }

    private int getAudioRecordBufferSizeInBytes() {
        int minBufferSize = getMinBufferSize(config.getAudioSampleRate(), config.getAudioChannels());
        Log.d(TAG, "minBufferSize: " + minBufferSize);
        // For example, if the platform minimum is 1000 bytes and the sample buffer is 4096 bytes,
        // this returns max(10000, 4096) = 10000.
        return Math.max(minBufferSize * BUFFER_SIZE_FACTOR, audioRecordByteArray.length);
    }

    private int getMinBufferSize(int audioSampleRate, int audioChannels) {
        int audioChannel = AudioFormat.CHANNEL_IN_STEREO;
        if (audioChannels == 1) {
            audioChannel = AudioFormat.CHANNEL_IN_MONO;
        }
        return AudioRecord.getMinBufferSize(audioSampleRate, audioChannel, AudioFormat.ENCODING_PCM_16BIT);
    }

    private boolean isAudioMuted() {
        return isAudioMuted;
    }

    private void readSamples() {
        if (audioRecord != null) {
            int readSamples;
            // Blocking read of up to the whole array; negative results are error codes and are
            // skipped by the check below.
            readSamples = audioRecord.read(audioRecordByteArray, 0, audioRecordByteArray.length);
            if (readSamples > 0) {
                if(isAudioMuted()) {
                    // Zeroing after the read keeps the recorder draining at its own pace while
                    // both listeners receive silence of the same length.
                    Arrays.fill(audioRecordByteArray, (byte) 0);
                }
                final int val = readSamples;
                // A copy is needed because the next read overwrites the shared array, possibly
                // before the main thread runs the posted callback.
                final byte[] sampleCopy = Arrays.copyOf(audioRecordByteArray, val);
                // Runs later on the main thread with the bytes and count captured at this point.
                uiHandler.post(() -> {
                    if(mAudioSampleListenerList != null) {
                        mAudioSampleListenerList.onSORIAudioSampleRecorded(sampleCopy, val);
                    }
                });

                if (audioSamplesListener != null) {
                    // This listener gets the shared array itself, on the recording thread, and its
                    // contents stay valid only until the next read.
                    audioSamplesListener.onAudioSamplesRecorded(audioRecordByteArray, val);
                }
            }
        }
    }

    static void registerAudioSampleListener(AudioSampleListener audioSampleListener) {
        Log.d(TAG, "registerAudioSampleListener");
        mAudioSampleListenerList = audioSampleListener;
    }

    private void setAcousticEchoCanceler(AudioRecord audioRecorder) {
        if (AcousticEchoCanceler.isAvailable()) {
            AcousticEchoCanceler aec = AcousticEchoCanceler.create(audioRecorder.getAudioSessionId());
            if (aec != null) {
                Log.d(TAG, "Enable built-in AEC");
                aec.setEnabled(true);
                audioEffects.add(aec);
            }
        }
    }

    private void setAudioEffect(AudioRecord audioRecorder) {
        // Applied in the order noise suppression, gain control, echo cancellation; each is skipped
        // when the device lacks it or create() returns null.
        setNoiseSuppressor(audioRecorder);
        setAutomaticGainControl(audioRecorder);
        setAcousticEchoCanceler(audioRecorder);
    }

    private void setAutomaticGainControl(AudioRecord audioRecorder) {
        if (AutomaticGainControl.isAvailable()) {
            AutomaticGainControl agc = AutomaticGainControl.create(audioRecorder.getAudioSessionId());
            if (agc != null) {
                Log.d(TAG, "Enable built-in AGC");
                agc.setEnabled(true);
                audioEffects.add(agc);
            }
        }
    }

    private void setNoiseSuppressor(AudioRecord audioRecorder) {
        if (NoiseSuppressor.isAvailable()) {
            NoiseSuppressor ns = NoiseSuppressor.create(audioRecorder.getAudioSessionId());
            if (ns != null) {
                Log.d(TAG, "Enable built-in NS");
                ns.setEnabled(true);
                audioEffects.add(ns);
            }
        }
    }

    private void startAudioRecordThread() {
        Log.d(TAG, "startAudioRecordHandler()");
        // Capture runs at urgent-audio priority on its own thread.
        HandlerThread audioHandlerThread = new HandlerThread("AudioRecord", Process.THREAD_PRIORITY_URGENT_AUDIO);
        audioHandlerThread.start();
        audioRecordHandler = new Handler(audioHandlerThread.getLooper());
        // Set before posting so the loop does not see a stale false and exit at once.
        isRecording = true;
        audioRecordHandler.post(() -> {
            // Because each read blocks, the loop exits only after the read in progress returns
            // once stop() clears the flag.
            while(isRecording) {
                readSamples();
            }
            // Cleanup runs on this thread after the loop, so the recorder is never released during
            // an ongoing read.
            dispose();
        });
    }

    private void startRecording() {
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            // Rethrown so start() can catch it and dispose.
            throw new IllegalStateException(e);
        }

        int i = 0;
        // The first check follows the initial start. At most two more attempts follow, 200 ms
        // apart (i becomes 1, then 2, and stops at 3), which is three starts and about 400 ms of
        // waiting in all.
        while ((audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) && ++i < 3) {
            SORIUtils.threadSleep(200L);
            Log.e(TAG, "Recoding state :" + audioRecord.getRecordingState());
            try {
                audioRecord.startRecording();
            } catch (IllegalStateException e) {
                Log.e(TAG, "AudioRecord.startRecording failed: " + e.getMessage());
                throw new IllegalStateException(e);
            }
        }
    }

    static void unregisterAudioSampleListener(AudioSampleListener audioSampleListener) {
        Log.d(TAG, "unregisterAudioSampleListener " + audioSampleListener);
        // Clears the registered listener whatever argument is passed.
        mAudioSampleListenerList = null;
    }

    public SORIStatus getStatus() {
        return this.audioRecorderStatus;
    }

    /**
     * Must run before start(); the sample buffer is allocated first because the buffer-size
     * computation reads its length.
     */
    public SORIStatus prepare() {
        audioRecorderStatus.setState(1);

        audioRecordByteArray =  new byte[config.getSampleBufferSize()];
        Log.d(TAG, "byteBuffer.capacity: " + audioRecordByteArray.length);

        // Tells the main-thread listener the per-read chunk size it will receive.
        uiHandler.post(() -> {
            if(mAudioSampleListenerList != null) {
                mAudioSampleListenerList.onSORIAudioSampleListenerSetup(audioRecordByteArray.length);
            }
        });

        int bufferSize = getAudioRecordBufferSizeInBytes();
        Log.d(TAG, "audiosamplerate: " + config.getAudioSampleRate() + ", audiochannels: " + config.getAudioChannels()  + ", audiobitrate: " + config.getAudioBitRate() + ", bufferSizeInBytes: " + bufferSize);
        audioRecord = create(bufferSize);
        if (audioRecord == null) {
            Log.e(TAG,"prepare() audioRecord is null.");
            audioRecorderStatus.setState(0);
        } else {
            Log.d(TAG,"prepare() audioRecord is ready [" + audioRecord.getState() + "]");
            audioRecorderStatus.setState(2);
        }
        return audioRecorderStatus;
    }

    void setAudioPaused(boolean isPaused) {
        // The listener hears of the change on the main thread, and the mute flag takes effect at
        // the next buffer read.
        uiHandler.post(() -> {
            if(mAudioSampleListenerList != null) {
                mAudioSampleListenerList.onSORIAudioPaused(isPaused);
            }
        });
        if(isPaused) {
            Log.d(TAG, "setAudioPaused() Pause");
            isAudioMuted = true;
        } else {
            Log.d(TAG, "setAudioPaused() Resume");
            isAudioMuted = false;
        }
    }

    /**
     * Needs a successful prepare(); every failure path disposes the recorder and returns status 0,
     * so prepare() must run again before retrying.
     */
    public SORIStatus start() {
        if (audioRecord == null) {
            Log.e(TAG,"start() null");
            dispose();
            audioRecorderStatus.setState(0);
            return audioRecorderStatus;
        } else {
            try {
                startRecording();

            } catch (IllegalStateException e) {
                Log.e(TAG, "AudioRecord.startRecording failed: " + e.getMessage());
                dispose();
                audioRecorderStatus.setState(0);
                return audioRecorderStatus;
            }

            // startRecording() can return normally after its retries without reaching the
            // recording state, so the state is checked again here.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                Log.e(TAG, "AudioRecord.startRecording failed - incorrect state :" + audioRecord.getRecordingState());
                dispose();
                audioRecorderStatus.setState(0);
                return audioRecorderStatus;
            } else {
                // The read thread is launched only after recording is confirmed.
                startAudioRecordThread();
                audioRecorderStatus.setState(3);
            }
            return audioRecorderStatus;
        }
    }

    public void stop(SORICompleteListener completeListener) {
        // Stored first so that dispose(), at the end of the recording loop, can call it.
        this.completeListener = completeListener;

        Log.d(TAG, "stop() 5");
        if(audioRecorderStatus.isRunning()) {
            // Only the flag is cleared here; the release and the completion callback happen later
            // on the recording thread.
            isRecording = false;
            uiHandler.post(() -> {
                if(mAudioSampleListenerList != null) {
                    mAudioSampleListenerList.onSORIAudioSampleListenerRelease();
                }
            });
        } else {
            Log.e(TAG, "stop() can not stop Recording called in State: " + audioRecorderStatus.toString());
            Log.d(TAG, "stop() 5-1");
            // When nothing is running, the listener is called straight away on the caller's
            // thread.
            if(this.completeListener != null) {
                this.completeListener.onComplete();
            }
        }
    }

    public interface AudioSampleListener {
        /**
         * Receives the sample buffer length from prepare().
         */
        void onSORIAudioSampleListenerSetup(int recommendedBufferSize);
        boolean isSORIAudioSampleListenerEnabled();
        /**
         * The data is a copy sized to the bytes read, delivered on the main thread.
         */
        void onSORIAudioSampleRecorded(byte[] soriAudioSampleData, int soriAudioSampleDataLen);
        void onSORIAudioSampleListenerRelease();
        void onSORIAudioPaused(boolean isSORIAudioPaused);
    }

    interface AudioRecorderSamplesListener {
        /**
         * readSamples is a byte count, and data is the shared buffer reused by the next read.
         */
        void onAudioSamplesRecorded(byte[] data, int readSamples);
    }
}
