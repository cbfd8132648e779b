/*
 * Sets up and drives WebRTC audio peer connections, one per media session id, for an Android
 * client. createPeerConnectionFactory must run first: it builds media constraints, two peer
 * connection factories whose audio devices differ in playout attributes (voice or music), and one
 * local microphone track that addTrack attaches to any connection it is given.
 * getOrCreatePeerConnection caches connections by session id and picks the factory by the current
 * audio mode; local offers and answers are rewritten by setBandwidth and setStartBitrate before
 * being set locally and reported through events. Connection callbacks, SDP creation and stats
 * queries are queued on one single-thread executor, so their events reach the listener in order.
 * softClose drops connections and remote tracks but keeps the factories, while close tears down
 * everything and stops the executor.
 */
package com.lorsatro.sdk.sing.pc;

import android.media.AudioAttributes;
import android.media.MediaRecorder;

import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.sing.SingConfig;
import com.lorsatro.sdk.sing.SingContext;
import com.lorsatro.sdk.sing.data.SingAudioLevel;
import com.lorsatro.sdk.sing.data.SingStatsReport;
import com.lorsatro.sdk.sing.pc.adapter.SingPeerConnectionAdapter;
import com.lorsatro.sdk.sing.pc.adapter.SingSdpAdapter;
import com.lorsatro.sdk.sing.pc.data.SingPeerConnections;
import com.lorsatro.sdk.sing.pc.data.SingRemoteAudioTrack;
import com.lorsatro.sdk.sing.pc.data.SingSessionDescriptionType;
import com.lorsatro.sdk.sing.utils.SingTracer;

import io.reactivex.Single;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class SingPeerConnectionClient {
    private static final String TAG = "SingPeerConnectionClient";
    /**
     * Id given to the one local audio track; addTrack attaches this same track object to each
     * connection it is called with.
     */
    private static final String AUDIO_TRACK_ID = "CALLUSMSa0";
    /**
     * Stream label passed with the local track in addTrack.
     */
    private static final String MEDIA_STREAM_LABEL = "CALLUMS";

    private static final String AUDIO_CODEC_OPUS = "opus";
    /**
     * SDP fmtp parameter name appended by setStartBitrate for video codecs; its value is written
     * in kbps, unlike the audio parameter.
     */
    private static final String VIDEO_CODEC_PARAM_START_BITRATE =
            "x-google-start-bitrate";
    /**
     * Opus fmtp parameter set by setStartBitrate; its value is written in bits per second, so 128
     * kbps becomes 128000.
     */
    private static final String AUDIO_CODEC_PARAM_BITRATE =
            "maxaveragebitrate";

    /**
     * Single-thread executor created in the constructor and shut down by close; after shutdown any
     * further execute call is rejected with RejectedExecutionException.
     */
    private final ExecutorService executor;

    /**
     * Factory whose audio device plays out with media/music attributes; used for new connections
     * while audioMode is MUSIC.
     */
    private PeerConnectionFactory peerConnectionFactoryForMusic;
    /**
     * Factory whose audio device uses voice-communication attributes; it also owns the local audio
     * source and track, whatever the mode.
     */
    private PeerConnectionFactory peerConnectionFactoryForVoice;
    /**
     * Microphone source behind localAudioTrack; released by destroyAudioSource during close.
     */
    private AudioSource audioSource;
    /**
     * Local track; its enabled flag is the mute state read by isMuted and changed by setMute.
     */
    private AudioTrack localAudioTrack;
    /**
     * Connections keyed by remote media session id; filled by getOrCreatePeerConnection and
     * emptied by the close methods.
     */
    private SingPeerConnections peerConnections;
    /**
     * Processing constraints for the microphone source, built before the local track is created.
     */
    private MediaConstraints audioConstraints;
    /**
     * Constraints passed to createOffer and createAnswer: receive audio, no video.
     */
    private MediaConstraints sdpMediaConstraints;
    /**
     * Listener for ICE, connection, track and local SDP events; package-private, set in
     * createPeerConnectionFactory.
     */
    SingPeerConnectionEvents events;
    /**
     * Source of the application context and the tracer; set by createPeerConnectionFactory.
     */
    private SingContext context;
    /**
     * Supplies the ICE servers for each new connection.
     */
    private SingConfig config;
    /**
     * Remote tracks keyed by media session id, plus a paused/playing state that
     * addRemoteAudioTrack applies to tracks arriving later.
     */
    private SingRemoteAudioTrack remoteAudioTracks;
    /**
     * Chooses the factory for connections created afterwards; existing connections keep the device
     * they were built with. Starts as VOICE in initMediaConstrains.
     */
    private AudioMode audioMode;

    /**
     * A single thread runs SDP creation, stats queries and connection callbacks in order.
     */
    public SingPeerConnectionClient() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Selects the playout attributes of a factory's audio device; recording is configured the same
     * way in both modes.
     */
    public enum AudioMode {
        MUSIC, VOICE
    }

    /**
     * Order matters: the audio source, remote tracks and connections are released before the
     * factories that created them are disposed, and the caller is told only after all of it is
     * done. Expects createPeerConnectionFactory to have set up the track and connection holders.
     */
    private void closeInternal(SingPeerConnectionManager.CloseEvents closeEvents) {
        Log.d(TAG, "Closing audio source.");
        destroyAudioSource();
        disposeAllRemoteAudioTrack();
        closeAllPeerConnection();

        destroyPeerConnectionFactory();

        closeEvents.onClose();
    }

    /**
     * Builds an audio device module for one factory. Context must already be set, since both the
     * builder and the error callbacks read it. Both modes record mono from the voice-communication
     * source with hardware echo cancelling and noise suppression turned off, and play out in
     * stereo; only the AudioAttributes differ.
     */
    private AudioDeviceModule createJavaAudioDevice(AudioMode mode) {
        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback =
                new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                    // Each record error is logged and also sent to the tracer with its own error
                    // code, so the three failure kinds stay distinguishable.
                    @Override
                    public void onWebRtcAudioRecordInitError(String errorMessage) {
                        Log.e(TAG, "onWebRtcAudioRecordInitError: " + errorMessage);
                        context.getTracer().error(SingTracer
                                .builder()
                                .add(SingTracer.LogParams.TYPE,
                                        SingTracer.Type.AUDIO.getType())
                                .add(SingTracer.LogParams.ERROR_CODE,
                                        210201)
                                .add(SingTracer.LogParams.DESCRIPTION,
                                        errorMessage));
                    }

                    @Override
                    public void onWebRtcAudioRecordStartError(
                            JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                        Log.e(TAG, "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
                        context.getTracer().error(SingTracer
                                .builder()
                                .add(SingTracer.LogParams.TYPE,
                                        SingTracer.Type.AUDIO.getType())
                                .add(SingTracer.LogParams.ERROR_CODE,
                                        210202)
                                .add(SingTracer.LogParams.DESCRIPTION,
                                        errorMessage));
                    }

                    @Override
                    public void onWebRtcAudioRecordError(String errorMessage) {
                        Log.e(TAG, "onWebRtcAudioRecordError: " + errorMessage);
                        context.getTracer().error(SingTracer
                                .builder()
                                .add(SingTracer.LogParams.TYPE,
                                        SingTracer.Type.AUDIO.getType())
                                .add(SingTracer.LogParams.ERROR_CODE,
                                        210200)
                                .add(SingTracer.LogParams.DESCRIPTION,
                                        errorMessage));
                    }
                };

        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback =
                new JavaAudioDeviceModule.AudioTrackErrorCallback() {
                    // Playout errors follow the same pattern as the record errors, each with its
                    // own code.
                    @Override
                    public void onWebRtcAudioTrackInitError(String errorMessage) {
                        Log.e(TAG, "onWebRtcAudioTrackInitError: " + errorMessage);
                        context.getTracer().error(SingTracer
                                .builder()
                                .add(SingTracer.LogParams.TYPE,
                                        SingTracer.Type.AUDIO.getType())
                                .add(SingTracer.LogParams.ERROR_CODE,
                                        210301)
                                .add(SingTracer.LogParams.DESCRIPTION,
                                        errorMessage));
                    }

                    @Override
                    public void onWebRtcAudioTrackStartError(
                            JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                        Log.e(TAG, "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
                        context.getTracer().error(SingTracer
                                .builder()
                                .add(SingTracer.LogParams.TYPE,
                                        SingTracer.Type.AUDIO.getType())
                                .add(SingTracer.LogParams.ERROR_CODE,
                                        210302)
                                .add(SingTracer.LogParams.DESCRIPTION,
                                        errorMessage));
                    }

                    @Override
                    public void onWebRtcAudioTrackError(String errorMessage) {
                        Log.e(TAG, "onWebRtcAudioTrackError: " + errorMessage);
                        context.getTracer().error(SingTracer
                                .builder()
                                .add(SingTracer.LogParams.TYPE,
                                        SingTracer.Type.AUDIO.getType())
                                .add(SingTracer.LogParams.ERROR_CODE,
                                        210300)
                                .add(SingTracer.LogParams.DESCRIPTION,
                                        errorMessage));
                    }
                };

        // Set audio record state callbacks.
        JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback = new JavaAudioDeviceModule.AudioRecordStateCallback() {
            // State callbacks only log; nothing else reacts to recording or playout starting and
            // stopping.
            @Override
            public void onWebRtcAudioRecordStart() {
                Log.i(TAG, "Audio recording starts");
            }

            @Override
            public void onWebRtcAudioRecordStop() {
                Log.i(TAG, "Audio recording stops");
            }
        };

        // Set audio track state callbacks.
        JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback = new JavaAudioDeviceModule.AudioTrackStateCallback() {
            @Override
            public void onWebRtcAudioTrackStart() {
                Log.i(TAG, "Audio playout starts");
            }

            @Override
            public void onWebRtcAudioTrackStop() {
                Log.i(TAG, "Audio playout stops");
            }
        };

        final AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
        // VOICE gets usage VOICE_COMMUNICATION with content SPEECH; any other mode, that is MUSIC,
        // gets usage MEDIA with content MUSIC.
        if (mode == AudioMode.VOICE) {
            audioAttributesBuilder
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH);
        } else {
            audioAttributesBuilder
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        }

        final AudioAttributes audioAttributes = audioAttributesBuilder.build();

        // Create audio device module.
        return JavaAudioDeviceModule.builder(context.getApplicationContext())
                .setUseHardwareAcousticEchoCanceler(false)
                .setUseHardwareNoiseSuppressor(false)
                .setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback)
                .setAudioRecordStateCallback(audioRecordStateCallback)
                .setAudioTrackStateCallback(audioTrackStateCallback)
                .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                .setUseStereoInput(false)
                .setUseStereoOutput(true)
                .setAudioAttributes(audioAttributes)
                .createAudioDeviceModule();
    }

    /**
     * Needs audioConstraints and the voice factory to exist, so it runs at the end of
     * initPeerConnection, after initMediaConstrains. Also stores the new source in audioSource so
     * destroyAudioSource can release it; the returned track starts enabled, i.e. unmuted.
     */
    private AudioTrack createLocalAudioTrack() {
        audioSource = peerConnectionFactoryForVoice.createAudioSource(audioConstraints);
        AudioTrack audioTrack = peerConnectionFactoryForVoice.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        audioTrack.setEnabled(true);
        return audioTrack;
    }

    /**
     * The null check and reset make every call after the first do nothing.
     */
    private void destroyAudioSource() {
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
    }

    /**
     * Disposes each factory at most once and clears the field, so getOrCreatePeerConnection
     * afterwards returns null instead of using a disposed factory.
     */
    private void destroyPeerConnectionFactory() {
        if (peerConnectionFactoryForMusic != null) {
            peerConnectionFactoryForMusic.dispose();
            peerConnectionFactoryForMusic = null;
        }
        if (peerConnectionFactoryForVoice != null) {
            peerConnectionFactoryForVoice.dispose();
            peerConnectionFactoryForVoice = null;
        }
    }

    /**
     * Logs bytesReceived for incoming ssrc reports whose googTrackId contains a fixed marker. The
     * message builder is shared across the loop, so each log call prints every matching line
     * gathered so far.
     */
    private void getBytesReceived(StatsReport[] reportArray) {
        StringBuilder message = new StringBuilder();
        for (StatsReport report : reportArray) {
            if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("recv")) {
                Map<String, String> reportMap = getReportMap(report);
                String trackId = reportMap.get("googTrackId");
                if (trackId != null && trackId.contains("janusa0")) {
                    for (StatsReport.Value value : report.values) {
                        String name = value.name;
                        if (name.equals("bytesReceived")) {
                            message.append(report.id).append(" ").append(name).append("=").append(value.value).append("\n");
                            Log.d(TAG, message.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first level found as an int: with isMic, audioInputLevel from a report whose id
     * contains both "ssrc" and "send"; otherwise audioOutputLevel from one whose id contains
     * "recv". Integer.parseInt throws NumberFormatException if the value isn't a plain integer.
     */
    private int getAudioOutputLevel(StatsReport[] reportArray, boolean isMic) {
        StringBuilder message = new StringBuilder();
        for (StatsReport report : reportArray) {
            if (isMic) {
                if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("send")) {
                    message.append(report.id).append("\n");
                    for (StatsReport.Value value : report.values) {
                        String name = value.name;
                        if (name.equals("audioInputLevel")) {
                            message.append(report.id).append(" ").append(name).append("=").append(value.value).append("\n");
                            return Integer.parseInt(value.value);
                        }
                    }
                }
            } else {
                if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("recv")) {
                    message.append(report.id).append("\n");
                    for (StatsReport.Value value : report.values) {
                        String name = value.name;
                        if (name.equals("audioOutputLevel")) {
                            message.append(report.id).append(" ").append(name).append("=").append(value.value).append("\n");
                            return Integer.parseInt(value.value);
                        }
                    }
                }
            }
        }
        // -1 means no matching value was found; callers pass it on as the level inside
        // SingAudioLevel.
        return -1;
    }

    /**
     * Must run before initPeerConnection: the local track reads audioConstraints, and audioMode
     * must be set before any connection is created.
     */
    private void initMediaConstrains() {
        setAudioConstraintsMandatoryValues();
        setSdpMediaConstraintsMandatoryValues();
        audioMode = AudioMode.VOICE;
    }

    /**
     * PeerConnectionFactory.initialize has to run before either builder call. Each factory gets
     * its own audio device module, and this method releases its handle on each module once the
     * factory has been built with it. The local track is created last because it needs the voice
     * factory.
     */
    private void initPeerConnection() {
        peerConnections = new SingPeerConnections();

        // The injected logger receives only error-severity messages and hands them to
        // onLogMessage.
        PeerConnectionFactory.InitializationOptions initializationOptions = PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext())
                        .setEnableInternalTracer(true)
                        .setInjectableLogger(this::onLogMessage, Logging.Severity.LS_ERROR)
                        .createInitializationOptions();

        PeerConnectionFactory.initialize(initializationOptions);

        final PeerConnectionFactory.Options peerConnectionFactoryOptions = new PeerConnectionFactory.Options();

        // Music factory first, then voice; the local track below always comes from the voice
        // factory.
        AudioDeviceModule audioDeviceModule = createJavaAudioDevice(AudioMode.MUSIC);
        peerConnectionFactoryForMusic = PeerConnectionFactory.builder()
                .setOptions(peerConnectionFactoryOptions)
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoEncoderFactory(null)
                .setVideoDecoderFactory(null)
                .createPeerConnectionFactory();

        audioDeviceModule.release();

        audioDeviceModule = createJavaAudioDevice(AudioMode.VOICE);
        peerConnectionFactoryForVoice = PeerConnectionFactory.builder()
                .setOptions(peerConnectionFactoryOptions)
                .setAudioDeviceModule(audioDeviceModule)
                .setVideoEncoderFactory(null)
                .setVideoDecoderFactory(null)
                .createPeerConnectionFactory();

        Log.d(TAG, "Peer connection factory created.");

        localAudioTrack = createLocalAudioTrack();
        remoteAudioTracks = new SingRemoteAudioTrack();

        audioDeviceModule.release();
    }

    /**
     * Only a stored connection is used; an id with no stored connection is ignored.
     */
    private synchronized void removeCandidates(IceCandidate[] iceCandidates, String mediaSessionId) {
        // synchronized shares the instance lock with getOrCreatePeerConnection, so this lookup
        // cannot interleave with a connection being created and stored.
        PeerConnection peerConnection = this.peerConnections.getPeerConnection(mediaSessionId);

        if (peerConnection != null) {
            peerConnection.removeIceCandidates(iceCandidates);
        }
    }

    /**
     * All four processing steps are requested as mandatory constraints on the microphone source.
     */
    private void setAudioConstraintsMandatoryValues() {
        audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
    }

    /**
     * Values are the strings "true" and "false" produced by String.valueOf.
     */
    private void setSdpMediaConstraintsMandatoryValues() {
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", String.valueOf(true)));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(false)));
    }

    /**
     * Rewrites the first b=AS line to the given kbps, or adds one when none exists. The SDP is
     * split on CRLF and rebuilt with CRLF after every line, so the result always ends in CRLF.
     * Example with bandwidth 512: lines [v=0, m=audio 9 UDP/TLS/RTP/SAVPF 111] have no b=AS, the
     * first loop leaves bDatLinePosition at 1, and b=AS:512 is appended after the m= line; with an
     * existing b=AS:30 that line becomes b=AS:512 and nothing is added. Only the first b=AS line
     * is touched.
     */
    static String setBandwidth(String sdp, int bandwidth) {
        String[] lines = sdp.split("\r\n");
        int bDatLinePosition = -1;

        Pattern bDatLinePattern = Pattern.compile("^b=AS:(\\d+)[\r]?$");

        // Position of the first b=AS line, or the last line when there is none.
        int index;
        // An empty sdp splits into one empty line, giving position 0 and the output CRLF, b=AS:n,
        // CRLF.
        for(index = 0; index < lines.length; ++index) {
            Matcher matcher = bDatLinePattern.matcher(lines[index]);
            if (matcher.matches()) {
                bDatLinePosition = index;
                break;
            }
            bDatLinePosition = index;
        }

        bDatLinePattern = Pattern.compile("^b=AS:(\\d+)[\r]?$");

        String newLine;
        boolean lineFound = false;

        // The first match is replaced, and lineFound keeps the rebuild below from adding a second
        // b=AS line.
        for(int i = 0; i < lines.length; ++i) {
            Matcher matcher = bDatLinePattern.matcher(lines[i]);
            if (matcher.matches()) {
                Log.d(TAG, "Found " + lines[i]);
                lineFound = true;
                lines[i] = "b=AS:" + bandwidth;
                Log.d(TAG, "Update remote SDP line: " + lines[i]);
                break;
            }
        }

        StringBuilder newSdp = new StringBuilder();

        // The new line goes directly after bDatLinePosition, and only when no b=AS line was
        // replaced.
        for(int i = 0; i < lines.length; ++i) {
            newSdp.append(lines[i]).append("\r\n");
            if (!lineFound && i == bDatLinePosition) {
                newLine = "b=AS:" + bandwidth;
                Log.d(TAG, "Add remote SDP line: " + newLine);
                newSdp.append(newLine).append("\r\n");
            }
        }

        return newSdp.toString();
    }

    /**
     * Finds the payload type of the first a=rtpmap line for codecContent and sets a bitrate on
     * that payload's fmtp line. codecContent is placed into the regex as is, so it is read as a
     * pattern, not literal text. Example for audio at 128 kbps: "a=rtpmap:111 opus/48000/2" gives
     * payload 111, and "a=fmtp:111 minptime=10;useinbandfec=1" gets "; cbr=1; stereo=1;
     * maxaveragebitrate=128000" appended. Video appends x-google-start-bitrate=<kbps> instead,
     * with no scaling.
     */
    static String setStartBitrate(String codecContent, boolean isVideoCodec, String sdp, int bitrateKbps) {
        String[] lines = sdp.split("\r\n");
        int mediaLinePosition = -1;
        String codecPayload = null;
        // The rtpmap pattern needs at least one /number after the codec name, as in opus/48000/2.
        String codecPattern = "^a=rtpmap:(\\d+) " + codecContent + "(/\\d+)+[\r]?$";
        Pattern codecPatternPattern = Pattern.compile(codecPattern);

        Matcher matcher;
        for(int i = 0; i < lines.length; ++i) {
            matcher = codecPatternPattern.matcher(lines[i]);
            if (matcher.matches()) {
                codecPayload = matcher.group(1);
                mediaLinePosition = i;
                break;
            }
        }

        // With no rtpmap match the input comes back unchanged, line endings included; only the
        // rewrite paths rebuild it with CRLF.
        if (codecPayload == null) {
            Log.w(TAG, "No rtpmap for " + codecContent + " codec");
            return sdp;
        } else {
            Log.d(TAG, "Found " + codecContent + " rtpmap " + codecPayload + " at " + lines[mediaLinePosition]);
            // Only an fmtp line whose first parameter is name=number counts, e.g. "a=fmtp:111
            // minptime=10;..."; if the first value is not numeric, no line matches and a new fmtp
            // line is added instead.
            codecPattern = "^a=fmtp:" + codecPayload + " \\w+=\\d+.*[\r]?$";
            codecPatternPattern = Pattern.compile(codecPattern);
            boolean lineFound = false;

            for (int i = 0; i < lines.length; ++i) {
                matcher = codecPatternPattern.matcher(lines[i]);
                if (matcher.matches()) {
                    Log.d(TAG, "Found " + codecContent + " " + lines[i]);
                    if (isVideoCodec) {
                        lines[i] = lines[i] + "; " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                    } else {
                        lines[i] = lines[i] + "; cbr=1; stereo=1; " + AUDIO_CODEC_PARAM_BITRATE + "=" + bitrateKbps * 1000;
                    }
                    Log.d(TAG, "Update remote SDP line: " + lines[i]);
                    lineFound = true;
                    break;
                }
            }

            StringBuilder newSdp = new StringBuilder();

            for(int i = 0; i < lines.length; ++i) {
                newSdp.append(lines[i]).append("\r\n");
                // An added fmtp line goes straight after the rtpmap line and carries only the
                // bitrate: for audio at 128 kbps it is "a=fmtp:111 maxaveragebitrate=128000",
                // without the cbr and stereo flags that the rewrite path adds.
                if (!lineFound && i == mediaLinePosition) {
                    String bitrateSet;
                    if (isVideoCodec) {
                        bitrateSet = "a=fmtp:" + codecPayload + " " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                    } else {
                        bitrateSet = "a=fmtp:" + codecPayload + " " + AUDIO_CODEC_PARAM_BITRATE + "=" + bitrateKbps * 1000;
                    }

                    Log.d(TAG, "Add remote SDP line: " + bitrateSet);
                    newSdp.append(bitrateSet).append("\r\n");
                }
            }

            return newSdp.toString();
        }
    }

    private void onLogMessage(String s, Logging.Severity severity, String s1) {

    }

    /**
     * Runs on the caller's thread, not the executor; peerConnection must be non-null.
     */
    public void addIceCandidate(PeerConnection peerConnection, IceCandidate iceCandidate) {
        peerConnection.addIceCandidate(iceCandidate);
    }

    /**
     * Attaches the one local track; calling it for several connections sends the same microphone
     * audio on each.
     */
    public void addTrack(PeerConnection peerConnection) {
        List<String> mediaStreamLabels = Collections.singletonList(MEDIA_STREAM_LABEL);
        peerConnection.addTrack(localAudioTrack, mediaStreamLabels);
    }

    /**
     * Full teardown first, then executor shutdown: tasks already queued still run, new ones are
     * rejected, so SDP creation and stats calls cannot be used after this.
     */
    public void close(SingPeerConnectionManager.CloseEvents closeEvents) {
        closeInternal(closeEvents);

        if (this.executor != null) {
            this.executor.shutdown();
        }
    }

    public void closeAllPeerConnection() {
        Log.d(TAG, "closeAllPeerConnection");
        peerConnections.closeAndClear();
    }

    public void closeAllPeerConnectionExceptMe(String excludeId) {
        peerConnections.closeAndClearExceptMe(excludeId);
    }

    public void closePeerConnection(String msid) {
        Log.d(TAG, "closePeerConnection : " + msid);
        peerConnections.closeAndRemove(msid);
    }

    /**
     * Queued on the executor; a null connection makes the task do nothing. On success the answer
     * is rewritten, set as the local description, and the same rewritten text is reported through
     * events. The event fires right after setLocalDescription is called, without waiting for
     * onSetSuccess.
     */
    public void createAnswer(PeerConnection peerConnection, String mediaSessionId) {
        this.executor.execute(() -> {
            if (peerConnection != null) {
                peerConnection.createAnswer(new SingSdpAdapter("createAnswerSdp: " + mediaSessionId) {
                    public void onCreateSuccess(SessionDescription origSdp) {
                        super.onCreateSuccess(origSdp);
                        // An answer without b=AS gets b=AS:512 appended after its last line, and
                        // its opus fmtp gets maxaveragebitrate=128000.
                        String sdpDescriptionBandwidth = setBandwidth(origSdp.description, 512);
                        String sdpDescription = setStartBitrate("opus", false, sdpDescriptionBandwidth, 128);
                        Log.d(TAG, "sendAnswer sdp : " + sdpDescription);
                        SessionDescription sdp = new SessionDescription(SessionDescription.Type.ANSWER, sdpDescription);
                        peerConnection.setLocalDescription(new SingSdpAdapter("createAnswerSdp:" + mediaSessionId) {
                            public void onSetSuccess() {
                                Log.d(TAG, "onSetSuccess local answer");
                            }
                        }, sdp);

                        events.onLocalDescription(SingSessionDescriptionType.ANSWER, sdpDescription, mediaSessionId);
                    }
                }, this.sdpMediaConstraints);
            }
        });
    }

    /**
     * Same flow as createAnswer but for an OFFER: the rewritten SDP is both applied locally and
     * sent out, so both sides work from identical text.
     */
    public void createOffer(PeerConnection peerConnection, String mediaSessionId) {
        this.executor.execute(() -> {
            if (peerConnection != null) {
                Log.d(TAG, "PC Create OFFER");
                peerConnection.createOffer(new SingSdpAdapter("createOfferSdp:" + mediaSessionId) {
                    public void onCreateSuccess(SessionDescription origSdp) {
                        super.onCreateSuccess(origSdp);
                        String sdpDescriptionBandwidth = setBandwidth(origSdp.description, 512);
                        String sdpDescription = setStartBitrate("opus", false, sdpDescriptionBandwidth, 128);
                        Log.d(TAG, "sendOffer sdp : " + sdpDescription);
                        SessionDescription sdp = new SessionDescription(SessionDescription.Type.OFFER, sdpDescription);
                        peerConnection.setLocalDescription(new SingSdpAdapter("createOfferSdp: " + mediaSessionId) {
                            public void onSetSuccess() {
                                Log.d(TAG, "onSetSuccess local offer");
                            }
                        }, sdp);

                        events.onLocalDescription(SingSessionDescriptionType.OFFER, sdpDescription, mediaSessionId);
                    }
                }, this.sdpMediaConstraints);
            }
        });
    }

    /**
     * Must be called before the other methods: it stores the collaborators, builds constraints
     * (which sets audioMode to VOICE), then creates both factories and the local track.
     */
    public void createPeerConnectionFactory(SingContext context, SingConfig config, SingPeerConnectionEvents events) {
        this.context = context;
        this.config = config;
        this.events = events;

        this.initMediaConstrains();
        this.initPeerConnection();
    }

    /**
     * Relies on remoteAudioTracks created in initPeerConnection.
     */
    public void disposeAllRemoteAudioTrack() {
        Log.d(TAG, "disposeAllRemoteAudioTrack");
        this.remoteAudioTracks.disposeAndClear();
    }

    /**
     * An id with no stored track is ignored.
     */
    public void disposeRemoteAudioTrack(String mediaSessionId) {
        if (this.remoteAudioTracks.containsKey(mediaSessionId)) {
            this.remoteAudioTracks.disposeAndRemove(mediaSessionId);
        }
    }

    /**
     * Lazy: nothing runs until subscribed. On subscribe it looks up the connection, queries stats
     * and emits the level from the array overload, -1 if none was found; isMe picks the microphone
     * input level over the received output level. An unknown session id ends the Single with a
     * NullPointerException error. Unlike getStats, this does not go through the executor.
     */
    public Single<SingAudioLevel> getAudioOutputLevel(String userId, String mediaSessionId,
                                                                       boolean isMe) {
        return Single
                .create(emitter -> {
                    PeerConnection peerConnection = this.peerConnections.getPeerConnection(mediaSessionId);
                    if (peerConnection != null) {
                        peerConnection.getStats(reportArray -> {
                            int audioLevel = getAudioOutputLevel(reportArray, isMe);
                            // If the subscriber disposed before stats arrived, the level is
                            // dropped.
                            if (emitter.isDisposed()) {
                                Log.d(TAG, "observer disposed");
                            } else {
                                emitter.onSuccess(new SingAudioLevel(userId, audioLevel));
                            }
                        }, null);

                    } else {
                        emitter.onError(new NullPointerException("peerConnection is Null"));
                    }
                });
    }

    /**
     * Returns the stored connection for the id, or creates, stores and returns a new one. A null
     * id, or missing factories before setup or after close, yields null. synchronized so two
     * callers with the same id get one connection. The factory is picked by audioMode at creation
     * time.
     */
    public synchronized PeerConnection getOrCreatePeerConnection(String remoteSessionId) {

        if(remoteSessionId == null)
            return null;

        PeerConnection peerConnection = this.peerConnections.getPeerConnection(remoteSessionId);
        if (peerConnection != null) {
            return peerConnection;
        }

        // ICE servers come from config; TCP candidates on, all transport types, everything bundled
        // onto one transport with RTCP muxed, continual gathering, an ECDSA certificate, DTLS-SRTP
        // and Unified Plan.
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(this.config.getIceServers());
        rtcConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.ENABLED;
        rtcConfiguration.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        rtcConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfiguration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfiguration.keyType = PeerConnection.KeyType.ECDSA;
        rtcConfiguration.enableDtlsSrtp = true;
        rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        peerConnection = null;

        // Both factories exist together between createPeerConnectionFactory and close, so either
        // missing means the client is not set up.
        if (peerConnectionFactoryForVoice != null && peerConnectionFactoryForMusic != null) {
            peerConnection = (audioMode == AudioMode.VOICE ? peerConnectionFactoryForVoice
                    : peerConnectionFactoryForMusic)
                    .createPeerConnection(rtcConfiguration,
                            new SingPeerConnectionAdapter("PC:" + remoteSessionId) {
                                // Every callback below hands its work to the executor, whose single
                                // thread runs them one at a time, in order.
                                public void onIceCandidate(IceCandidate candidate) {
                                    executor.execute(() -> {
                                        Log.d(TAG, " onIceCandidate " + candidate.toString());
                                        events.onIceCandidate(candidate, remoteSessionId);
                                    });
                                }

                                // Removal goes through removeCandidates, which takes the instance
                                // lock and skips ids no longer stored.
                                public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                                    executor.execute(() -> removeCandidates(iceCandidates, remoteSessionId));
                                }

                                public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
                                    super.onIceConnectionChange(newState);
                                    executor.execute(() -> {
                                        Log.d(TAG, "IceConnectionState: " + newState);
                                        // Only CONNECTED, DISCONNECTED and FAILED reach the
                                        // listener; other ICE states are only logged.
                                        if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                                            events.onIceConnected(remoteSessionId);
                                        } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                                            events.onIceDisconnected(remoteSessionId);
                                        } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                                            events.onIceFailed(remoteSessionId);
                                        }

                                    });
                                }

                                public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
                                    super.onConnectionChange(newState);
                                    executor.execute(() -> {
                                        Log.d(TAG, "PeerConnectionState: " + newState);
                                        // A FAILED connection state is only logged, not reported
                                        // to the listener, unlike the ICE failure above.
                                        if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                                            events.onConnected(remoteSessionId);
                                        } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                                            events.onDisconnected(remoteSessionId);
                                        } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                                            Log.e(TAG, "DTLS connection failed.");
                                        }

                                    });
                                }

                                public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
                                    super.onIceGatheringChange(newState);
                                    executor.execute(() -> {
                                        Log.d("onIceGatheringChange " + newState);
                                    });
                                }

                                public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
                                    super.onAddTrack(receiver, mediaStreams);
                                    executor.execute(() -> {
                                        // Only audio tracks are stored, but events.onAddTrack
                                        // fires for any track kind.
                                        MediaStreamTrack mediaStreamTrack = receiver.track();
                                        if (mediaStreamTrack instanceof AudioTrack) {
                                            addRemoteAudioTrack(remoteSessionId, (AudioTrack) mediaStreamTrack);
                                        }

                                        events.onAddTrack();
                                    });
                                }
                            });
            Log.d(TAG, "getOrCreatePeerConnection put peerConnection msid(" + remoteSessionId + ")");
            // Stored before returning, so later calls with this id, removeCandidates and getStats
            // find it.
            this.peerConnections.put(remoteSessionId, peerConnection);
            return peerConnection;
        } else {
            Log.w(TAG, "peerConnectionFactory is null");
            return null;
        }
    }

    /**
     * A track arriving while remote playback is paused is disabled before it is stored, so it does
     * not play during the pause.
     */
    private void addRemoteAudioTrack(String msid, AudioTrack remoteAudioTrack) {
        if (this.remoteAudioTracks.isPaused()) {
            Log.d(TAG, "addRemoteAudioTrack audioTrack disable due to paused state");
            remoteAudioTrack.setEnabled(false);
        }

        this.remoteAudioTracks.put(msid, remoteAudioTrack);
    }

    /**
     * Flattens a report's values into name to value; for a repeated name the later value wins,
     * since HashMap.put replaces.
     */
    public Map<String, String> getReportMap(StatsReport report) {
        Map<String, String> reportMap = new HashMap<>();
        for (StatsReport.Value value : report.values) {
            String name = value.name;
            reportMap.put(name, value.value);
        }
        return reportMap;
    }

    /**
     * Queued on the executor and silently skipped for an unknown id. Each WebRTC report is copied
     * into a SingStatsReport with the same id, type, timestamp and name/value pairs, in the same
     * order, before statsEvents.onReceived is called. A false return from getStats is only logged.
     */
    public void getStats(String mediaSessionId, SingPeerConnectionManager.StatsEvents statsEvents) {
        this.executor.execute(() -> {
            if (this.peerConnections.containsKey(mediaSessionId)) {
                boolean result = this.peerConnections.getPeerConnection(mediaSessionId).getStats(statsReport -> {
                    SingStatsReport[] reports = new SingStatsReport[statsReport.length];

                    for(int i = 0; i < statsReport.length; ++i) {
                        SingStatsReport.Value[] values = new SingStatsReport.Value[statsReport[i].values.length];

                        for(int j = 0; j < statsReport[i].values.length; ++j) {
                            values[j] = new SingStatsReport.Value(statsReport[i].values[j].name, statsReport[i].values[j].value);
                        }

                        reports[i] = new SingStatsReport(statsReport[i].id, statsReport[i].type, statsReport[i].timestamp, values);
                    }

                    statsEvents.onReceived(reports);
                }, null);
                if (!result) {
                    Log.e(TAG, "getStats() returns false!");
                }
            }

        });
    }

    /**
     * Muted means the local track is disabled; with no track yet it reports false.
     */
    public boolean isMuted() {
        return this.localAudioTrack != null ? !this.localAudioTrack.enabled() : false;
    }

    /**
     * The paused state lives in remoteAudioTracks; a second pause only logs that it is already
     * paused.
     */
    public void pauseRemoteAudioTracks() {
        if (this.remoteAudioTracks != null) {
            if (this.remoteAudioTracks.isPaused()) {
                this.context.getTracer().info(SingTracer
                        .builder()
                        .add(SingTracer.LogParams.TYPE,
                                SingTracer.Type.AUDIO.getType())
                        .add(SingTracer.LogParams.DESCRIPTION,
                                "RemoteAudioTrack is already paused"));
            } else {
                this.context.getTracer().info(SingTracer
                        .builder()
                        .add(SingTracer.LogParams.TYPE,
                                SingTracer.Type.AUDIO.getType())
                        .add(SingTracer.LogParams.DESCRIPTION,
                                "pause remoteAudioTrack"));
                this.remoteAudioTracks.pause();
            }
        }
    }

    /**
     * Mirror of pauseRemoteAudioTracks: plays only when not already playing, otherwise just logs.
     */
    public void playRemoteAudioTracks() {
        if (this.remoteAudioTracks != null) {
            if (this.remoteAudioTracks.isPlaying()) {
                this.context.getTracer().info(SingTracer
                        .builder()
                        .add(SingTracer.LogParams.TYPE,
                                SingTracer.Type.AUDIO.getType())
                        .add(SingTracer.LogParams.DESCRIPTION,
                                "RemoteAudioTrack is already playing"));
            } else {
                this.context.getTracer().info(SingTracer
                        .builder()
                        .add(SingTracer.LogParams.TYPE,
                                SingTracer.Type.AUDIO.getType())
                        .add(SingTracer.LogParams.DESCRIPTION,
                                "play remoteAudioTrack"));
                this.remoteAudioTracks.play();
            }
        }
    }

    /**
     * Affects only connections created later by getOrCreatePeerConnection.
     */
    public void setAudioMode(AudioMode audioMode) {
        this.audioMode = audioMode;
    }

    /**
     * Lazy like getAudioOutputLevel. Emits the track's enabled flag after the change, so
     * setMute(true) emits false and setMute(false) emits true; with no local track yet it errors
     * with NullPointerException.
     */
    public Single<Boolean> setMute(boolean mute) {
        return Single.create(emitter -> {
            if (localAudioTrack != null) {
                Log.d(TAG, "setMute: " + mute);
                localAudioTrack.setEnabled(!mute);
                emitter.onSuccess(localAudioTrack.enabled());
            } else {
                emitter.onError(new NullPointerException("localAudioTrack is null"));
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike createOffer and createAnswer. Only OFFER and ANSWER are
     * handled, and the text is applied unchanged, without the bandwidth rewrite used for local
     * descriptions.
     */
    public void setRemoteDescription(PeerConnection peerConnection, SingSessionDescriptionType sdpType, String sdpDescription,
                                     String mediaSessionId) {
        SessionDescription sdp;
        switch (sdpType) {
            case OFFER:
                sdp = new SessionDescription(SessionDescription.Type.OFFER,
                        sdpDescription);
                peerConnection.setRemoteDescription(new SingSdpAdapter("setRemoteSdp:" + mediaSessionId) {
                    public void onSetSuccess() {
                        Log.d(TAG, "onSetSuccess remote offer");
                    }
                }, sdp);
                Log.d(TAG, "sdp from offer received: " + sdpDescription);
                break;
            case ANSWER:
                sdp = new SessionDescription(SessionDescription.Type.ANSWER,
                        sdpDescription);
                peerConnection.setRemoteDescription(new SingSdpAdapter("setRemoteSdp:" + mediaSessionId), sdp);
                Log.d(TAG, "sdp from answer received: " + sdpDescription);
        }
    }

    /**
     * Lighter than close: the factories, local source and track, and the executor stay alive, so
     * new connections can be created afterwards.
     */
    public void softClose(SingPeerConnectionManager.CloseEvents closeEvents) {
        disposeAllRemoteAudioTrack();
        closeAllPeerConnection();

        closeEvents.onClose();
    }

    /**
     * Disposes every remote track, including the excluded id's, but keeps that id's connection
     * open; no close callback is made.
     */
    public void softCloseExceptMe(String excludeMsid) {
        disposeAllRemoteAudioTrack();
        closeAllPeerConnectionExceptMe(excludeMsid);
    }
}
