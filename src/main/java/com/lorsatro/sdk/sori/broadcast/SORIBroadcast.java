/*
 * Runs a one-way audio broadcast. startBroadcast stores the config, makes a main-looper handler,
 * installs an error callback on the config, starts a background HandlerThread and tries the
 * protocols in SORIProtocol.SUPPORTED_PROTOCOLS until one connects. A message on that thread then
 * starts audio capture, the audio manager and the effector, and encoded frames from
 * onAudioDataEncoded are written on the same thread. A failed write starts a reconnect loop that
 * retries on the protocol thread, spaced by an RxJava timer, until a configured timeout.
 * endBroadcast tears down in order: audio handler, protocol close and thread quit, then reconnect
 * state, audio manager and effector.
 */
package com.lorsatro.sdk.sori.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.lorsatro.sdk.common.device.SpoonAudioEffector;
import com.lorsatro.sdk.common.errors.SORIError;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.sori.configuration.SORIAudioConfig;
import com.lorsatro.sdk.sori.configuration.SORIBroadcastConfig;
import com.lorsatro.sdk.sori.configuration.SORIConfig;
import com.lorsatro.sdk.sori.configuration.SORIServerConfig;
import com.lorsatro.sdk.sori.device.SORIAudioHandler;
import com.lorsatro.sdk.sori.device.SORIAudioManager;
import com.lorsatro.sdk.sori.protocol.SORIProtocol;
import com.lorsatro.sdk.sori.protocol.SORIRtmpMuxer;
import com.lorsatro.sdk.sori.protocol.SORISrtClient;
import com.lorsatro.sdk.sori.protocol.adapter.SORIProtocolCallbackAdapter;
import com.lorsatro.sdk.sori.status.SORIStatus;
import com.lorsatro.sdk.sori.utils.SORICompleteListener;
import com.lorsatro.sdk.sori.utils.SORIStatusCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/*
 * SORIBroadcast class is a class that manages audio transmission.
 * It communicates with the SORIAudioHandler class to create audio data.
 * This class is connected according to the parameters (URL, port) set by the user.
 */
public class SORIBroadcast implements SORIAudioHandler.AudioHandlerListener {
    /**
     * Also used as the name of the HandlerThread created in startProtocolHandlerThread.
     */
    private static final String TAG = "Broadcast";

    /**
     * Message codes for protocolHandler: MSG_CONNECTED carries the Context in obj;
     * MSG_SEND_ENCODED_AUDIO_DATA carries the frame bytes in obj, the size in arg1 and the pts
     * cast to int in arg2.
     */
    private static final int MSG_CONNECTED = 0;
    private static final int MSG_CLOSED = 1;
    private static final int MSG_SEND_ENCODED_AUDIO_DATA = 2;

    /**
     * Written only inside Runnables posted to the main looper; getStatus hands out a copy, so
     * callers never hold this object except through statusCallback.
     */
    private final SORIStatus broadcastStatus;

    private SORIConfig config;
    private SORIAudioHandler audioHandler;
    private SORICompleteListener completeListener;
    private SORIStatusCallback statusCallback;

    private HandlerThread handlerThread;
    /**
     * The client that connected; stays null when every protocol fails, which is why each use
     * checks for null first.
     */
    private SORIProtocol protocol;
    private SORIAudioManager audioManager;
    private Handler uiHandler;
    private Handler protocolHandler;
    private SpoonAudioEffector audioEffector;

    /**
     * Name of the protocol that connected; it chooses the branch in isProtocolReconnected and is
     * appended to the timeout and write error descriptions.
     */
    private String defaultUseProtocol = "RTMP";
    /**
     * Volatile because it is written from the thread calling startBroadcast and from the protocol
     * thread, where the audio write path reads it.
     */
    private volatile boolean isReconnectRunning = false;
    /**
     * Holds pending retry timers; clear() cancels any timer that has not fired yet.
     */
    private final CompositeDisposable reconnectDisposable;
    /**
     * Set once per reconnect run in startReconnect, so the timeout is measured from the first
     * failure, not from each attempt.
     */
    private long reconnectStartTime;
    /**
     * Attempt number sent with state 7; startReconnect makes it 1 and each failure that still has
     * time left adds one.
     */
    private int reconnectCounter;

    /**
     * Installed on the config by setErrorCallback; sendConnectionTimeOut and sendSessionWriteError
     * report through the copy the config holds.
     */
    public interface BroadcastErrorCallback {
        void onBroadcastError(SORIError err);
    }

    /**
     * Only the status (state 0) and the disposable container exist here; the handlers are made by
     * startBroadcast, which must run before anything posts a status.
     */
    public SORIBroadcast() {
        Log.d(TAG, "SORIBroadcast()");
        broadcastStatus = new SORIStatus(0);
        reconnectDisposable = new CompositeDisposable();
    }

    /**
     * Starts broadcast.
     *
     * @param context Android context
     * @param config  Broadcast parameters
     */
    public void startBroadcast(Context context, SORIConfig config) {
        Log.d(TAG, "startBroadcast()");
        setConfig(config);
        setUiHandler();
        setErrorCallback();
        // The thread must exist before connectProtocol, which sends MSG_CONNECTED to
        // protocolHandler; if protocolHandler were null the connection would succeed but audio
        // would never start.
        startProtocolHandlerThread();
        initReconnectParameters();
        // The connection attempts run on the caller's thread, not on the protocol thread.
        connectProtocol(context);
    }

    /**
     * Ends broadcast.
     *
     * @param listener SORICompleteListener
     */
    public void endBroadcast(final SORICompleteListener listener) {
        Log.d(TAG, "endBroadcast() 1");
        // Teardown is a chain of callbacks: audio capture stops first, then the protocol thread
        // closes the connection and quits, and only after that are the remaining parts released.
        stopAudioHandler(() -> {
            Log.d(TAG, "stopAudioHandler() onComplete 13");
            closeProtocol(() -> {
                Log.d(TAG, "closeProtocol() onComplete 16");
                // The state-0 update is sent from any state other than 0, so a failure that
                // already set 0 gets no second one.
                if (broadcastStatus.getState() != 0) {
                    Log.d(TAG, "endBroadcast() SORIState.IDLE");
                    sendBroadcastState(0);
                }

                // Cancels any pending retry timer and resets the counter so a later startBroadcast
                // begins clean.
                initReconnectParameters();
                stopAudioManager();
                stopAudioEffector();

                if (listener != null) {
                    listener.onComplete();
                }
            });
        });
    }

    /**
     * Sets the callback that receives broadcast status updates.
     *
     * @param callback Callback Status
     */
    public void setStatusCallback(SORIStatusCallback callback) {
        // A null callback is logged and ignored, leaving the previous one; the status posts call
        // statusCallback directly, so one must be set before startBroadcast.
        if (callback != null) {
            statusCallback = callback;
        } else {
            Log.e(TAG, "StatusCallback is null");
        }
    }

    /**
     * Returns a copy built from the live status, so changes by the caller do not reach
     * broadcastStatus.
     */
    public SORIStatus getStatus() {
        return new SORIStatus(broadcastStatus);
    }

    /**
     * Set audio effector mode
     *
     * @param effectMode Audio effect mode
     */
    public void setAudioEffectMode(SpoonAudioEffector.SpoonEffectMode effectMode) {
        // Does nothing until MSG_CONNECTED has created the effector, and again after endBroadcast
        // clears it; effectMode must not be null since name() is called on it.
        if (audioEffector != null) {
            Log.d(TAG, "setAudioEffectMode " + effectMode + "[" + effectMode.name() + "]");
            audioEffector.setEffectMode(effectMode.getValue());
        }
    }

    /**
     * Set audio effector parameters.
     *
     * @param currentMode        Current audio effector mode
     * @param spoonEffectSetting Effector's parameters
     */
    public void setAudioEffectValues(SpoonAudioEffector.SpoonEffectMode currentMode, SpoonAudioEffector.SpoonEffectConfig spoonEffectSetting) {
        if (audioEffector != null) {
            // Values are applied only when currentMode equals the effector's mode; on a mismatch
            // they are logged and dropped.
            if (audioEffector.getCurrentEffectMode() != currentMode) {
                Log.e(TAG, "audio mode is not match. current[" + audioEffector.getCurrentEffectMode() + "], new[" + currentMode + "]");
            } else {
                audioEffector.setAudioEffectValues(currentMode, spoonEffectSetting);
            }
        }
    }

    /**
     * If protocolHandler is not null, sends the encoded data to protocolHandler.
     *
     * @param data the encoded data
     * @param size the size of the data
     * @param pts  time stamp presentation
     */
    @Override
    public void onAudioDataEncoded(byte[] data, int size, long pts) {
        // Called by SORIAudioHandler as its listener; each frame is handed to the protocol thread
        // so writes happen there in arrival order, and frames are dropped once closeProtocol has
        // cleared protocolHandler.
        if (protocolHandler != null) {
            Message message = protocolHandler.obtainMessage(MSG_SEND_ENCODED_AUDIO_DATA, data);
            message.arg1 = size;
            // arg2 is an int, so the cast keeps only the low 32 bits of pts; a pts of 4294967301
            // arrives as 5.
            message.arg2 = (int) pts;
            protocolHandler.sendMessage(message);
        }
    }

    @Override
    public void onAudioHandlerStatus(SORIStatus status) {
        // A running audio handler moves the broadcast to state 3; any other status resets the
        // state to 0 and reports error 101100.
        if (status.isRunning()) {
            Log.d(TAG, "onAudioHandlerStatus: " + status.getState());
            sendBroadcastState(3);
        } else {
            onAudioRecorderInitializationFailure();
        }
    }

    /**
     * Set broadcast config
     *
     * @param config SORIConfig: Broadcast settings information
     */
    private void setConfig(SORIConfig config) {
        this.config = config;
    }

    /**
     * Set UI handler.
     */
    private void setUiHandler() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Set BroadcastErrorCallback as listener of SORIBroadcastConfig.
     */
    private void setErrorCallback() {
        // Runs on the reporting component's thread; the status change and the callback are posted
        // so they happen on the main thread, with the status replaced by a new state-4 status.
        BroadcastErrorCallback callback = (error) -> {
            Log.d(TAG, "A broadcast component reported the following during the broadcast\n" + error.toString());
            uiHandler.post(() -> {
                broadcastStatus.set(new SORIStatus(4));
                statusCallback.onSORIError(error);
            });
        };
        SORIBroadcastConfig broadcastConfig = this.config;
        // With a null config no error callback is installed.
        if (broadcastConfig != null) {
            broadcastConfig.setErrorCallback(callback);
        }
    }

    /**
     * Create ProtocolHandlerThread and set the callback to handle the message.
     */
    private void startProtocolHandlerThread() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // Messages and posted Runnables both run one at a time on handlerThread, so frame writes,
        // the close and reconnect attempts never overlap.
        protocolHandler = new Handler(handlerThread.getLooper(), msg -> {
            switch (msg.what) {
                case MSG_CONNECTED:
                    Log.d(TAG, "startProtocolHandlerThread() connectProtocol()");
                    Context context = (Context) msg.obj;
                    // Audio starts only after a protocol has connected; the effector is created
                    // after the audio handler and audio manager.
                    startAudioHandler(context);
                    startAudioManager(context);
                    createAudioEffector();
                    return true;
                case MSG_SEND_ENCODED_AUDIO_DATA:
                    // Frames that arrive while the protocol is null or not connected are dropped
                    // without starting a reconnect.
                    if (protocol != null && protocol.isConnected()) {
                        // A return of zero or less counts as a failed write; only the first such
                        // failure starts a reconnect, and later failures during the run are
                        // ignored.
                        if (protocol.writeAudio((byte[]) msg.obj, 0, msg.arg1, msg.arg2) <= 0) {
                            if (!isReconnectRunning) {
                                // Reset first so the run starts from counter 0 and a fresh start
                                // time.
                                initReconnectParameters();
                                startReconnect();
                            }
                        }
                    }
                    return true;
                case MSG_CLOSED:
                    // close() is called only on a connected protocol, but completeListener runs in
                    // both branches.
                    if (protocol != null && protocol.isConnected()) {
                        Log.d(TAG, "startProtocolHandlerThread() closeProtocol() 15");
                        int ret = protocol.close();
                        // completeListener is called whatever close() returns, so the thread quits
                        // and the endBroadcast listener is called.
                        Log.d(TAG, "startProtocolHandlerThread() close result: " + ret);
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                    } else {
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                    }
                    return true;
                default:
                    break;
            }

            // Unknown message codes are left unhandled.
            return false;
        });
    }

    /**
     * Audio handler start and connection to server.
     *
     * @param context Android context
     */
    private void connectProtocol(Context context) {
        Log.d(TAG, "connectProtocolAndStartAudioHandler()");
        // State 1 is posted before any attempt, and state 2 with the protocol name after a
        // success.
        sendBroadcastState(1);

        selectAvailableProtocol(); // Select one of the protocols supported by the broadcast server and connect.

        if (protocol != null && protocol.isConnected()) {
            sendBroadcastState(2, defaultUseProtocol);
            if (protocolHandler != null) {
                Message message = protocolHandler.obtainMessage(MSG_CONNECTED, context);
                protocolHandler.sendMessage(message);
            }
        } else {
            // The status is reset to 0 and error 103103 reported; the protocol thread keeps
            // running until endBroadcast.
            onProtocolConnectionFailure();
        }
    }

    private void connectRtmp() {
        Log.d(TAG, "setDefaultProtocolRtmpIfItConnected()");
        // The stream path is the base URL and the name joined by a slash, so "base" and "name"
        // give "base/name".
        final String url = config.getRtmpUrl() + "/" + config.getRtmpName();
        SORIRtmpMuxer rtmpClient = new SORIRtmpMuxer(url, new SORIProtocolCallbackAdapter(config));
        rtmpClient.open();
        // protocol is assigned only when open() leaves the client connected; otherwise it keeps
        // its previous value.
        if (rtmpClient.isConnected()) {
            defaultUseProtocol = "RTMP";
            protocol = rtmpClient;
        }
    }

    private void connectSrt() {
        Log.d(TAG, "connectSrt: " + config.getTransports().size());
        SORISrtClient srtClient = new SORISrtClient();
        // A non-empty transports list takes the multi-address path; otherwise the single address
        // and port from the config are used.
        if (config.getTransports().size() > 0) {
            connectSrtForSeveralIpVersions(srtClient);
        } else {
            connectSrtForSingleIpVersion(srtClient);
        }
    }

    private void connectSrtForSeveralIpVersions(SORISrtClient srtClient){
        Log.d(TAG, "connectSrtForSeveralIpVersions()");
        // The same client is re-initialised for each entry in list order, and the loop stops at
        // the first that connects; if none do, protocol is not set.
        for (SORIServerConfig.transport info : config.getTransports()) {
            srtClient.init(info.getAddress(), info.getPort(), new SORIProtocolCallbackAdapter(config));
            srtClient.open();
            if (srtClient.isConnected()) {
                defaultUseProtocol = "SRT";
                protocol = srtClient;
                break;
            }
        }
    }

    private void connectSrtForSingleIpVersion(SORISrtClient srtClient){
        Log.d(TAG, "connectSrtForSingleIpVersion()");
        // Skipped entirely when the address is null or the port is 0, leaving protocol unset.
        if (null != config.getAddress()
                && 0 != config.getPort()) {
            srtClient.init(config.getAddress(), config.getPort(), new SORIProtocolCallbackAdapter(config));
            srtClient.open();
            if (srtClient.isConnected()) {
                defaultUseProtocol = "SRT";
                protocol = srtClient;
            }
        }
    }

    /**
     * Iterates SUPPORTED_PROTOCOLS and it attempts to connect Broadcast server.
     */
    private void selectAvailableProtocol() {
        Log.d(TAG, "selectProtocolCanConnect()");
        // The order of SUPPORTED_PROTOCOLS sets preference, and the loop stops as soon as one
        // protocol is connected; unknown names are only logged.
        for (String protocolName : SORIProtocol.SUPPORTED_PROTOCOLS) {
            switch (protocolName) {
                case "SRT":
                    connectSrt();
                    break;
                case "RTMP":
                    connectRtmp();
                    break;
                default:
                    Log.e(TAG, protocolName + " cannot use protocol");
                    break;
            }
            if (protocol != null && protocol.isConnected()) {
                break;
            }
        }
    }

    /**
     * Set AudioEffector
     */
    private void createAudioEffector() {
        audioEffector = SpoonAudioEffector.builder()
                .setSampleRate(config.getAudioSampleRate() * 1.0F)
                .createAudioEffector();

        // The supplier reads the field each time it is called, so after stopAudioEffector nulls
        // the field it yields null.
        SpoonAudioEffector.setSpoonEffector(() -> audioEffector);
    }

    /**
     * Create and start SORIAudioHandler, with this class listening
     * for the encoded audio data.
     *
     * @param context Android context
     */
    private void startAudioHandler(Context context) {
        Log.d(TAG, "startAudioHandler()");
        SORIAudioConfig soriAudioConfig = new SORIAudioConfig();
        // The audio config is placed on the shared config before the handler is built from it.
        config.set(soriAudioConfig);

        audioHandler = new SORIAudioHandler(context, config, this);
        // Makes the handler reachable from the config as well.
        config.setAudioHandler(audioHandler);
        audioHandler.start();
    }

    /**
     * Starting the audio manager
     */
    private void startAudioManager(Context context) {
        if (context != null) {
            // Initialize the audio manager
            audioManager = SORIAudioManager.create(context);

            // Start audio device monitoring
            Log.d(TAG, "Starting the audio manager...");
            // Device changes arrive through onAudioManagerDevicesChanged.
            audioManager.start(this::onAudioManagerDevicesChanged);
        } else {
            Log.d(TAG, "soriContext is null");
        }
    }

    /**
     * AudioManager listener
     *
     * @param device        Selected audio device
     * @param devices       Available audio devices
     * @param whereUseIt    Where the audio device is used
     */
    private void onAudioManagerDevicesChanged(SORIAudioManager.AudioDevice device,
                                              Set<SORIAudioManager.AudioDevice> devices,
                                              SORIAudioManager.WhereUseIt whereUseIt) {
        Log.d(TAG, "onAudioManagerDevicesChanged: " + devices
                + ", selected: " + device
                + ", Where Use It: " + whereUseIt);

        // Forwarded only when the callback, device and place are all non-null, and called directly
        // rather than posted to the main looper.
        if (null != statusCallback && null != device && null != whereUseIt) {
            statusCallback.onSORIDeviceInfo(device, whereUseIt);
        }
    }

    /**
     * Sends disconnection message to protocolHandler.
     *
     * @param listener SORICompleteListener
     */
    private void closeProtocol(SORICompleteListener listener) {
        Log.d(TAG, "closeProtocol() 14");
        // Replaced on each call and run on the protocol thread by MSG_CLOSED; quitting the thread
        // and nulling protocolHandler makes later frames and reconnect posts be skipped before the
        // caller's listener runs.
        completeListener = () -> {
            Log.d(TAG, "closeProtocol() MSG_CLOSE COMPLETE");
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
                protocolHandler = null;
            }
            listener.onComplete();
        };

        if (protocolHandler != null) {
            Log.d(TAG, "send close protocol message");
            protocolHandler.sendEmptyMessage(MSG_CLOSED);
        } else {
            Log.d(TAG, "stop() handler is null 14-1");
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Initialize reconnect parameters.
     */
    private void initReconnectParameters() {
        // Cancels pending timers and clears the run flag, start time and counter.
        reconnectDisposable.clear();
        isReconnectRunning = false;
        reconnectStartTime = 0L;
        reconnectCounter = 0;
    }

    /**
     * Set reconnection start time and call reconnect().
     */
    private void startReconnect() {
        Log.d(TAG, "startReconnectProtocol() isConnected: " + protocol.isConnected());
        // Runs on the protocol thread from the write path; the pre-increment makes the first
        // attempt report "1" with state 7.
        isReconnectRunning = true;
        reconnectStartTime = System.currentTimeMillis();
        sendBroadcastState(7, Integer.toString(++reconnectCounter));
        reconnect();
    }

    /**
     * Request reconnect to thread handler.
     */
    private void reconnect() {
        if (protocolHandler != null) {
            // The attempt runs on the protocol thread, serialised with the queued frames.
            protocolHandler.post(() -> {
                if (isProtocolReconnected()) {
                    onReconnectSuccess();
                } else {
                    onReconnectFailure();
                }
            });
        }
    }

    /**
     * Reconnect to broadcast server.
     *
     * @return the reconnect status
     */
    private boolean isProtocolReconnected() {
        // Starts true; RTMP fails only when open() returns a negative value, and SRT returns early
        // on the first success.
        boolean result = true;
        Log.d(TAG, "isProtocolReconnected() reconnect: (" + defaultUseProtocol + "), count: (" + reconnectCounter + ")");

        if ("RTMP".equals(defaultUseProtocol)) {
            // Closes and recreates the session only if it still reports connected.
            resetProtocol();
            int ret = protocol.open();
            if (ret < 0) {
                result = false;
            }
        } else if ("SRT".equals(defaultUseProtocol)) {
            // SRT is retried over the transports list, in order, stopping at the first open()
            // that returns zero or more. With an empty list, the single address the protocol was
            // opened with is retried.
            if(config.getTransports().size() > 0){
                // With two transports, if the first open() returns -1 and the second 0, true is
                // returned with the protocol left on the second address and port.
                for (int i = 0; i < config.getTransports().size(); i++) {
                    Log.d(TAG, " isProtocolReconnected() [" + i + "]["+ config.getTransports().get(i).getAddress() + "]["+ config.getTransports().get(i).getPort() + "]");
                    protocol.changeAddress(config.getTransports().get(i).getAddress());
                    protocol.changePort(config.getTransports().get(i).getPort());
                    resetProtocol();
                    int ret = protocol.open();
                    if (ret >= 0) {
                        return result;
                    }
                }
            } else {
                resetProtocol();
                if (protocol.open() >= 0) {
                    return result;
                }
            }

            // Reached only when every SRT attempt returned a negative value.
            result = false;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Reset protocol session
     */
    private void resetProtocol() {
        // A session no longer connected is reopened as is, without close and create.
        if (protocol.isConnected()) {
            Log.d(TAG, "resetProtocol() disconnect old session.");
            protocol.close();
            protocol.create();
        }
    }

    private void onReconnectSuccess() {
        Log.d(TAG, "onReconnectSuccess()");
        // Both posts reach the main looper in order, so the callback sees state 6 with the attempt
        // count, then state 3.
        sendBroadcastState(6, Integer.toString(reconnectCounter));
        initReconnectParameters();
        sendBroadcastState(3);
    }

    /**
     * Report timeout, or schedule another reconnect attempt.
     */
    private void onReconnectFailure() {
        // With a 10000 ms timeout and 2000 ms retry time, a failed attempt ending more than 10000
        // ms after reconnectStartTime reports the timeout and schedules nothing further.
        if (isReconnectTimeOut()) {
            sendConnectionTimeOut();
            reconnectDisposable.clear();
        } else {
            // The write error is reported once per run, after the first failed attempt and before
            // the counter moves to 2.
            if (1 == reconnectCounter) {
                sendSessionWriteError();
            }

            sendBroadcastState(7, Integer.toString(++reconnectCounter));
            Log.d(TAG, "onReconnectFailure() retry time = " + config.getBroadcastRetryTimeValue());

            // The timer fires on the main thread, and reconnect() then posts the next attempt back
            // to the protocol thread.
            reconnectDisposable.add(Observable.timer(config.getBroadcastRetryTimeValue(), TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(n -> reconnect()));
        }
    }

    /**
     * Stop audio manager.
     */
    private void stopAudioManager() {
        Log.d(TAG, "stopAudioManager()");
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
    }

    /**
     * Send new broadcast SORIStatus
     *
     * @param state broadcast state
     */
    private void sendBroadcastState(int state) {
        // The change is applied and reported on the main thread, and the same broadcastStatus
        // object is passed to the callback each time.
        uiHandler.post(() -> {
            broadcastStatus.setState(state);
            statusCallback.onSORIStatus(broadcastStatus);
        });
    }

    /**
     * Check timeout.
     *
     * @return timeout status
     */
    private boolean isReconnectTimeOut() {
        // Strictly greater, so an attempt ending exactly at the limit still gets another retry.
        if (System.currentTimeMillis() - reconnectStartTime > config.getBroadcastReconnectTimeOutValue()) {
            Log.d(TAG, "isReconnectTimeOut() reconnect timeout");
            return true;
        }

        return false;
    }

    /**
     * Reset broadcast SORIStatus and report the server connection error
     */
    private void onProtocolConnectionFailure() {
        Log.e(TAG, "onProtocolConnectionFailure() native startBroadcast fail");

        // Replaces the whole status with a new state-0 status before reporting the error.
        SORIError error = new SORIError(103103);
        uiHandler.post(() -> {
            broadcastStatus.set(new SORIStatus(0));
            statusCallback.onSORIError(error);
        });
    }

    /**
     * Reset broadcast SORIStatus and report the audio recorder initialization error
     */
    private void onAudioRecorderInitializationFailure() {
        Log.e(TAG, "onAudioRecorderInitializationFailure() initRecording invalid state");
        SORIError error = new SORIError(101100);
        uiHandler.post(() -> {
            broadcastStatus.set(new SORIStatus(0));
            statusCallback.onSORIError(error);
        });
    }

    /**
     * Stop audio handler.
     *
     * @param listener SORICompleteListener
     */
    private void stopAudioHandler(SORICompleteListener listener) {
        Log.d(TAG, "stopAudioHandler() 2");
        if (audioHandler != null) {
            // Completion comes from the audio handler's own stop callback.
            audioHandler.stop(() -> {
                Log.d(TAG, "audioHandler stop() onComplete 12");
                if (listener != null) {
                    listener.onComplete();
                }
            });
        } else {
            Log.d(TAG, "audioHandler null by pass");
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Stop audio effector.
     */
    private void stopAudioEffector() {
        Log.d(TAG, "stopAudioEffector");
        if (audioEffector != null) {
            // After this the supplier registered in createAudioEffector returns null.
            audioEffector.stop();
            audioEffector = null;
        }
    }

    /**
     * Report the connection time out error to the error callback
     */
    private void sendConnectionTimeOut() {
        SORIError error = new SORIError(103105);
        // The description gets "[RTMP]" or "[SRT]" appended, and the config's error callback then
        // posts state 4.
        error.setErrorDescription(error.getErrorDescription() + "[" + defaultUseProtocol + "]");
        config.getErrorCallback().onBroadcastError(error);
    }

    /**
     * Report the session write error to the error callback
     */
    private void sendSessionWriteError() {
        SORIError error = new SORIError(103108);
        error.setErrorDescription(error.getErrorDescription() + "[" + defaultUseProtocol + "]");
        config.getErrorCallback().onBroadcastError(error);
    }

    /**
     * Carries extra text: the protocol name with state 2, or the attempt count with states 6 and
     * 7.
     */
    private void sendBroadcastState(int state, String stateInfo) {
        uiHandler.post(() -> {
            broadcastStatus.setState(state, stateInfo);
            statusCallback.onSORIStatus(broadcastStatus);
        });
    }
}
