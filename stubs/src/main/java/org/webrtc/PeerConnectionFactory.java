/*
 * Stand-in for org.webrtc.PeerConnectionFactory of the WebRTC Android library (org.webrtc:google-
 * webrtc), which no registry serves and whose native engine would not load on the JVM: makes the
 * stand-in connections, sources and tracks.
 */
package org.webrtc;

import android.content.Context;
import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    private static volatile InitializationOptions initializationOptions;

    public static class InitializationOptions {
        final Context context;
        final Loggable logger;
        final Logging.Severity severity;

        private InitializationOptions(Context context, Loggable logger, Logging.Severity severity) {
            this.context = context;
            this.logger = logger;
            this.severity = severity;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;
            private Loggable logger;
            private Logging.Severity severity;

            private Builder(Context context) {
                this.context = context;
            }

            /**
             * The tracer flag is ignored here, and so are setOptions and both video factories
             * below, whereas the WebRTC builders hand them to the native engine.
             */
            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            /**
             * The logger is only stored and no message ever reaches it, whereas WebRTC routes its
             * native log output to it.
             */
            public Builder setInjectableLogger(Loggable logger, Logging.Severity severity) {
                this.logger = logger;
                this.severity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(context, logger, severity);
            }
        }
    }

    public static class Options {
    }

    public static class Builder {
        private AudioDeviceModule audioDeviceModule;

        private Builder() {
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory factory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initializationOptions == null) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called");
            }
            return new PeerConnectionFactory();
        }
    }

    private boolean disposed;

    private PeerConnectionFactory() {
    }

    public static void initialize(InitializationOptions options) {
        initializationOptions = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, PeerConnection.Observer observer) {
        checkNotDisposed();
        return new PeerConnection(configuration, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkNotDisposed();
        return new AudioSource();
    }

    /**
     * The source is ignored, and the track carries no audio.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkNotDisposed();
        return new AudioTrack(id);
    }

    public void dispose() {
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed");
        }
    }
}
