package com.lorsatro.sdk.sori.configuration;

import com.lorsatro.sdk.sori.device.SORIAudioHandler;

/**
 * Audio capture settings. Buffer sizes are 16-bit PCM chunks, each holding CALLBACK_BUFFER_SIZE_MS
 * of audio.
 */
public class SORIAudioConfig
{
    public static final int AUDIO_SOURCE = 1;

    private static final int CALLBACK_BUFFER_SIZE_MS = 10; /* buffer size expressed in milliseconds */
    /**
     * 1000 / 10 gives 100 buffers per second.
     */
    private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;
    private static final int BITS_PER_SAMPLE = 16;

    public static final int AUDIO_CHANNELS_MONO = 1;
    public static final int AUDIO_CHANNELS_STEREO = 2;

    public static final int[] SUPPORTED_AUDIO_SAMPLE_RATES = {8000, 11025, 22050, 44100, 48000};
    public static final int DEFAULT_AUDIO_SAMPLE_RATE = 48000;
    public static final int DEFAULT_AUDIO_BITRATE = 96000;

    protected int mAudioChannels = AUDIO_CHANNELS_STEREO;
    protected int mAudioSampleRate = DEFAULT_AUDIO_SAMPLE_RATE;
    protected int mAudioBitRate = DEFAULT_AUDIO_BITRATE;
    protected boolean mAudioEnabled = true;
    /**
     * This is computed from the default values when the object is built. For stereo at
     * 48000 Hz: (2 * 16 / 8) = 4 bytes per frame, times 48000 / 100 = 480 frames, gives 1920
     * bytes. setAudioChannels and setAudioSampleRate recompute it.
     */
    protected int mSampleBufferSize = ((mAudioChannels * BITS_PER_SAMPLE) / 8) * (mAudioSampleRate / BUFFERS_PER_SECOND);
    protected SORIAudioHandler mAudioHandler;
    protected int mAudioSource = AUDIO_SOURCE;

    public int getAudioBitRate() {
        return (mAudioBitRate);
    }

    /**
     * Returns the number of channels in the audio stream.
     * ({@link SORIAudioConfig#AUDIO_CHANNELS_MONO SORIAudioConfig.AUDIO_CHANNELS_MONO}, {@link SORIAudioConfig#AUDIO_CHANNELS_STEREO SORIAudioConfig.AUDIO_CHANNELS_STEREO}).
     * @return
     */
    public int getAudioChannels() {
        return (mAudioChannels);
    }

    public boolean getAudioEnabled() {
        return (mAudioEnabled);
    }

    public SORIAudioHandler getAudioHandler()
    {
        return (mAudioHandler);
    }

    public int getAudioSampleRate() {
        return (mAudioSampleRate);
    }

    public int getAudioSource() {
        return (mAudioSource);
    }

    public int getSampleBufferSize() {
        return (mSampleBufferSize);
    }

    /**
     * A null config is ignored. The audio handler is not copied.
     */
    public void set(SORIAudioConfig config) {
        final SORIAudioConfig source = config;

        if (source != null) {
            mAudioChannels = source.getAudioChannels();
            mAudioSampleRate = source.getAudioSampleRate();
            mAudioBitRate = source.getAudioBitRate();
            mAudioEnabled = source.getAudioEnabled();
            mSampleBufferSize = source.getSampleBufferSize();
            mAudioSource = source.getAudioSource();
        }
    }

    public void setAudioBitRate(int bitrate) {
        mAudioBitRate = bitrate;
    }

    public void setAudioChannels(int channels) {
        mAudioChannels = channels;
        mSampleBufferSize = ((mAudioChannels * BITS_PER_SAMPLE) / 8) * (mAudioSampleRate / BUFFERS_PER_SECOND);
    }

    public void setAudioEnabled(boolean enable) {
        mAudioEnabled = enable;
    }

    public void setAudioHandler(SORIAudioHandler audioHandler) {
        mAudioHandler = audioHandler;
    }

    /**
     * Sets the audio sample rate.
     * If the sampleRate is not supported, the smallest supported rate above it is selected,
     * or the highest supported rate if sampleRate is above all of them.
     * @param sampleRate
     * @return A supported audio sample rate.
     */
    public int setAudioSampleRate(int sampleRate) {

        // This is the fallback when sampleRate is above every supported rate. For example, 96000
        // becomes 48000.
        int newSampleRate = SUPPORTED_AUDIO_SAMPLE_RATES[SUPPORTED_AUDIO_SAMPLE_RATES.length - 1];
        int i = 0;
        while (i < SUPPORTED_AUDIO_SAMPLE_RATES.length) {

            // The list must stay in ascending order, because the first rate that is equal or
            // higher wins. For example, 30000 becomes 44100, and 0 or a negative value becomes
            // 8000.
            if (sampleRate == SUPPORTED_AUDIO_SAMPLE_RATES[i] || SUPPORTED_AUDIO_SAMPLE_RATES[i] > sampleRate) {
                newSampleRate = SUPPORTED_AUDIO_SAMPLE_RATES[i];
                break;
            }
            i++;
        }

        mAudioSampleRate = newSampleRate;
        mSampleBufferSize = ((mAudioChannels * BITS_PER_SAMPLE) / 8) * (mAudioSampleRate / BUFFERS_PER_SECOND);
        return (mAudioSampleRate);
    }

    public void setAudioSource(int audioSource) {
        mAudioSource = audioSource;
    }
}

/* End of File */
