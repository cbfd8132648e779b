/*
 * Negotiates a publish session with a media server over HTTP and records the server's answers in
 * the shared SORIConfig. connectSession() starts a chain: the option request fills in versions,
 * protocols and formats, and its success triggers the publish request, whose reply supplies the
 * session cookie, transports, media settings and RTMP details before onSessionConnected() fires.
 * disconnectSession() sends teardown with the cookie saved by publish, so it depends on a prior
 * successful publish. Every request runs on an I/O thread and delivers results on the Android main
 * thread, and failures go both to the status callback and to onSessionConnectError().
 */
package com.lorsatro.sdk.sori.session;

import com.lorsatro.sdk.common.errors.SORIError;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.common.server.SpoonRetrofit;
import com.lorsatro.sdk.common.utils.SORIPlatformInfo;
import com.lorsatro.sdk.common.utils.SORIVersionInfo;
import com.lorsatro.sdk.sori.configuration.SORIConfig;
import com.lorsatro.sdk.sori.configuration.SORIServerConfig;
import com.lorsatro.sdk.sori.session.data.SoriApiRequestData;
import com.lorsatro.sdk.sori.session.data.SoriApiResponseData;
import com.lorsatro.sdk.sori.utils.SORICompleteListener;
import com.lorsatro.sdk.sori.utils.SORIStatusCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.StringTokenizer;

import okhttp3.Headers;

public class SORISession {

    private static final String TAG = "Session";

    /**
     * Retrofit client built against the base URL computed in the constructor; the field shares its
     * name with its interface type.
     */
    private final SORISessionService SORISessionService;
    /**
     * Holds each request subscription so clear() can cancel all pending requests together.
     */
    private final CompositeDisposable compositeDisposable;
    private final SORIConfig config;
    private final SORIStatusCallback mStatusCallback;

    private SORICompleteListener completeListener;
    /**
     * Set by connectSession() and checked for null before each use in the request handlers.
     */
    private SORISessionCallback mCallback;

    /**
     * The base URL is derived from the host and port already in the config before the Retrofit
     * client is created, so those must be set before construction.
     */
    public SORISession(SORIConfig config, SORIStatusCallback statusCallback) {
        SORIServerConfig inputConfig = new SORIServerConfig();
        this.config = config;
        this.config.set(inputConfig);
        this.config.setBasicUrl(config.getHostAddress(), config.getPortNumber());
        this.config.setStreamName(config.getStreamName());
        SORISessionService = new SpoonRetrofit<SORISessionService>().create(
                this.config.getBasicUrl(), SORISessionService.class);
        mStatusCallback = statusCallback;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Skips reporting when no status callback was given.
     */
    private void sendSessionErrorStatus(final SORIError error) {
        if (mStatusCallback != null) {
            mStatusCallback.onSORIError(error);
        }
    }

    /**
     * Stores the callback first so the asynchronous option and publish handlers can reach it.
     */
    public void connectSession(final SORISessionCallback callback) {
        mCallback = callback;
        option();
    }

    private void option() {
        Disposable disposableOption = SORISessionService.option()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            config.setVersions((ArrayList<Integer>) response.versions);
                            config.setProtocols((ArrayList<String>) response.protocols);
                            config.setFormats((ArrayList<String>) response.formats);
                            // Publish starts only after option succeeds, so the config holds the
                            // server's capabilities before publishing.
                            publish();
                        },
                        error -> {
                            Log.e(TAG, "option error e: " + error);

                            // The 103109 status error is sent only when a session callback is set.
                            if (mCallback != null) {
                                sendSessionErrorStatus(new SORIError(103109,
                                        "UNKNOWN_HOST_URL IN OPTION CMD"));
                                mCallback.onSessionConnectError();
                            } else {
                                Log.e(TAG, "Callback is null");
                            }
                        }
                );
        if (compositeDisposable != null) {
            compositeDisposable.add(disposableOption);
        }
    }

    private void publish() {
        Disposable disposablePublish = SORISessionService.publish(
                SORIServerConfig.SUPPORTED_VERSION,
                config.getStreamName(),
                config.getToken(),
                getPublishParameters())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            SoriApiResponseData.PublishData data = response.body();
                            if (data != null) {
                                Headers headers = response.headers();
                                // Only the text before the first semicolon of the set-cookie
                                // header is kept, e.g. "SID=abc; Path=/" stores "SID=abc";
                                // teardown later sends it as the Cookie header.
                                StringTokenizer st = new StringTokenizer(headers.get("set-cookie"));
                                config.setSession(st.nextToken(";"));
                                // Transports from any earlier publish are dropped so the list
                                // mirrors this reply only.
                                config.clearTransports();

                                for (SoriApiResponseData.PublishData.Publish.Transport tran : data.publish.transports) {
                                    SORIServerConfig.transport temp = new SORIServerConfig.transport();
                                    temp.setIpVersion(tran.type);
                                    temp.setAddress(tran.address);
                                    temp.setPort(tran.port);
                                    config.addTransports(temp);
                                }

                                config.setMediaType(data.publish.media.type);
                                config.setProtocol(data.publish.media.protocol);
                                config.setMediaFormat(data.publish.media.format);
                                config.setRtmpUrl(data.publish.rtmp.url);
                                config.setRtmpName(data.publish.rtmp.name);

                                if (mCallback != null) {
                                    mCallback.onSessionConnected();
                                } else {
                                    Log.e(TAG, "Callback is null");
                                }
                            } else {
                                // A reply with no body counts as a failed publish, reported as
                                // 103102 with a message, while a request failure reports 103102
                                // with no message.
                                sendSessionErrorStatus(new SORIError(103102,
                                        "PUBLISH DATA IS NULL"));

                                if (mCallback != null) {
                                    mCallback.onSessionConnectError();
                                } else {
                                    Log.e(TAG, "Callback is null");
                                }
                            }
                        },
                        error -> {
                            Log.e(TAG, "publish error()");
                            sendSessionErrorStatus(new SORIError(103102));
                            if (mCallback != null) {
                                mCallback.onSessionConnectError();
                            } else {
                                Log.e(TAG, "Callback is null");
                            }
                        }
                );
        if (compositeDisposable != null) {
            compositeDisposable.add(disposablePublish);
        }
    }

    /**
     * Uses the session stored by publish; the completion listener runs only on a successful reply
     * with a body, so on failure the caller learns of it through onSessionConnectError() instead.
     */
    private void teardown() {
        Disposable disposableTeardown = SORISessionService.teardown(
                SORIServerConfig.SUPPORTED_VERSION,
                config.getSession())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            SoriApiResponseData.TeardownData data = response.body();

                            if (data != null) {
                                Log.d(TAG, "teardown name: " + data.teardown.name);

                                // The session callback and the completion listener are both
                                // notified, each only when set.
                                if (mCallback != null) {
                                    mCallback.onSessionDisconnected();
                                }
                                if (completeListener != null) {
                                    completeListener.onComplete();
                                }
                            } else {
                                sendSessionErrorStatus(new SORIError(103106,

                                        "TEARDOWN DATA IS NULL"));
                                if (mCallback != null) {
                                    mCallback.onSessionConnectError();
                                } else {
                                    Log.e(TAG, "Callback is null");
                                }
                            }
                        }, error -> {
                            Log.e(TAG, "teardown error() " + error.getMessage());
                            sendSessionErrorStatus(new SORIError(103106));

                            if (mCallback != null) {
                                mCallback.onSessionConnectError();
                            } else {
                                Log.e(TAG, "Callback is null");
                            }
                        }
                );
        if (compositeDisposable != null) {
            compositeDisposable.add(disposableTeardown);
        }
    }

    /**
     * Saves the listener before the request starts so the teardown handler can call it.
     */
    public void disconnectSession(final SORICompleteListener callback) {
        completeListener = callback;
        teardown();
    }

    /**
     * Disposes pending requests so their results are never delivered; the container stays usable
     * for later calls.
     */
    public void clear() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Builds the publish body: media is always audio over srt in aac, and the props describe the
     * stream from config and the device from the platform and version helpers.
     */
    private SoriApiRequestData.Publish getPublishParameters() {
        SoriApiRequestData.Publish data = new SoriApiRequestData.Publish();

        SoriApiRequestData.Publish.Media media = new SoriApiRequestData.Publish.Media();
        media.setType("audio");
        media.setProtocol("srt");
        media.setFormat("aac");

        SoriApiRequestData.Publish.Props props = new SoriApiRequestData.Publish.Props();
        props.setCountry(config.getCountry());
        props.setStage(config.getServerType());
        props.setLiveId(config.getLiveId());
        props.setUserId(config.getUserId());
        props.setUserTag(config.getUserTag());
        props.setPlatform("android");
        props.setOs("android " + SORIPlatformInfo.getInstance().getAndroidOSVersion());
        props.setSdkVersion(SORIVersionInfo.getInstance().getVersion());
        props.setMeariVersion(config.getMediaServerVersion());
        props.setModelName(SORIPlatformInfo.getInstance().getModel());

        data.setMedia(media);
        data.setProps(props);

        return data;
    }

    /**
     * Reports the outcome of connectSession() and disconnectSession(); onSessionConnectError()
     * also covers teardown failures.
     */
    public interface SORISessionCallback {

        void onSessionConnected();

        void onSessionConnectError();

        void onSessionDisconnected();
    }
}
