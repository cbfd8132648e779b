/*
 * Builds request bodies from SingConfig and sends room-create, session-create and session-close
 * calls to the REST host through a Retrofit service, handing results to SingApiEvents callbacks on
 * the Android main thread. Each call runs its network work on the io scheduler, treats any status
 * other than 200 as an error, and records success or failure through the context's tracer. Every
 * subscription goes into one CompositeDisposable, so unsubscribe cancels whatever is still
 * pending. Session creation sends the id decoded from the room token held in config, not the token
 * itself.
 */
package com.lorsatro.sdk.sing.api;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;
import com.google.gson.Gson;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.common.server.SpoonRetrofit;
import com.lorsatro.sdk.sing.SingConfig;
import com.lorsatro.sdk.sing.SingContext;
import com.lorsatro.sdk.sing.api.data.SingApiRequestData;
import com.lorsatro.sdk.sing.utils.SingTracer;
import com.lorsatro.sdk.sing.utils.SingUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class SingApiClient {

    private static final String TAG = "SingApiClient";

    /**
     * Fixed values put into every room-create body; the owner, publisher and invite limits, live
     * id, cast flag, stream name and transaction are read per call instead.
     */
    private static final String ROOM_TOKEN_TYPE_CREATE = "create";
    private static final String ROOM_TOKEN_RTC_MODEL = "";
    private static final boolean ROOM_TOKEN_TAKE_OVER_OWNER = false;
    private static final int ROOM_TOKEN_EXP_DURATION_TIME = 7200;
    private static final boolean ROOM_TOKEN_NOTI = true;
    private static final boolean ROOM_TOKEN_BNOTI = true;

    /**
     * Fixed values put into every session-create body; tag, room token id, owner flag, SDK type,
     * user agent, version and transaction are filled per call.
     */
    private static final String SESSION_TOKEN_TYPE_CREATE = "create";
    private static final String SESSION_TOKEN_PEER_TYPE = "sndrecv";
    private static final int SESSION_TOKEN_EXP_DURATION_TIME = 7200;
    private static final int SESSION_TOKEN_DUPLICATION = 1;
    private static final int SESSION_TOKEN_KEEP_ALIVE_TIME = 5;
    private static final int SESSION_TOKEN_LOUNGE_TIME = 30;

    /**
     * Proxy bound to the REST host read once in the constructor, so a later host change in config
     * does not move it.
     */
    private final SingApiService singServerRetrofit;
    /**
     * Holds the subscriptions from all three calls until unsubscribe clears them.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Used only to serialize responses for debug logging.
     */
    private final Gson gson;

    private final SingContext singContext;
    private final SingConfig singConfig;

    /**
     * The service is created here, so singConfig must already hold the REST host when the client
     * is built.
     */
    public SingApiClient(SingContext singContext, SingConfig singConfig) {
        this.singContext = singContext;
        this.singConfig = singConfig;
        this.gson = new Gson();
        this.singServerRetrofit = new SpoonRetrofit<SingApiService>()
                .create(singConfig.getRestHost(), SingApiService.class);
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * A new body is built on each createRoom call, so it reflects config as it is at call time and
     * gets a fresh transaction value from SingUtils.
     */
    private SingApiRequestData.RoomConnectionParameters getRoomConnectionParameters() {
        SingApiRequestData.RoomConnectionParameters roomConnectionParameters = new SingApiRequestData.RoomConnectionParameters();
        roomConnectionParameters.setType(ROOM_TOKEN_TYPE_CREATE);
        roomConnectionParameters.setOwner(singConfig.getUserId());
        roomConnectionParameters.setTakeOverOwner(ROOM_TOKEN_TAKE_OVER_OWNER);
        roomConnectionParameters.setExpirationDurationTime(ROOM_TOKEN_EXP_DURATION_TIME);
        roomConnectionParameters.setRtcModel(ROOM_TOKEN_RTC_MODEL);
        roomConnectionParameters.setMaxPublisher(singConfig.getMaxPublisher());
        roomConnectionParameters.setNotification(ROOM_TOKEN_NOTI);
        roomConnectionParameters.setBusinessNotification(ROOM_TOKEN_BNOTI);
        roomConnectionParameters.setLiveId(singConfig.getLiveId());
        roomConnectionParameters.setCast(singConfig.isCastEnabled());
        roomConnectionParameters.setSid(singConfig.getStreamName());
        roomConnectionParameters.setMaxInvite(singConfig.getMaxInvite());
        roomConnectionParameters.setTx(SingUtils.getTransaction());
        Log.d(TAG, "RoomConnectionParameters\n", roomConnectionParameters.toString());
        return roomConnectionParameters;
    }

    // Extracts the token id claim from the room JWT; null if it cannot be decoded
    private String getRoomTokenId(String token) {
        // Only DecodeException is caught; on that path the failure is traced with error code
        // 220102 and null goes into the session request's room token field.
        try {
            return new JWT(token).getId();
        } catch (DecodeException e) {
            singContext.getTracer().error(SingTracer.builder()
                    .add(SingTracer.LogParams.TYPE, SingTracer.Type.ROOM.getType())
                    .add(SingTracer.LogParams.ERROR_CODE, 220102)
                    .add(SingTracer.LogParams.DESCRIPTION, e.getMessage()));
            return null;
        }
    }

    /**
     * The session token is read from config when closeSession is called, not when the client is
     * built.
     */
    private SingApiRequestData.SessionClose getSessionCloseParameters() {
        SingApiRequestData.SessionClose sessionClose = new SingApiRequestData.SessionClose();
        sessionClose.setToken(singConfig.getSessionToken());
        sessionClose.setTx(SingUtils.getTransaction());
        Log.d(TAG, "SessionCloseParameters\n", sessionClose.toString());
        return sessionClose;
    }

    /**
     * Built on each createSession call; it decodes the room token in config at that moment, so the
     * room token must be set first for a non-null id to be sent.
     */
    private SingApiRequestData.SessionConnectionParameters getSessionConnectionParameters() {
        SingApiRequestData.SessionConnectionParameters sessionConnectionParameters = new SingApiRequestData.SessionConnectionParameters();
        sessionConnectionParameters.setType(SESSION_TOKEN_TYPE_CREATE);
        sessionConnectionParameters.setTag(singConfig.getUserId());
        // Puts the JWT id claim, not the whole room token, into the request.
        sessionConnectionParameters.setRoomToken(getRoomTokenId(singConfig.getRoomToken()));
        sessionConnectionParameters.setDuplication(SESSION_TOKEN_DUPLICATION);
        sessionConnectionParameters.setExpirationDurationTime(SESSION_TOKEN_EXP_DURATION_TIME);
        sessionConnectionParameters.setPeerType(SESSION_TOKEN_PEER_TYPE);
        sessionConnectionParameters.setSdkType(SingUtils.getSdkType());
        sessionConnectionParameters.setOwner(singConfig.isOwner());
        sessionConnectionParameters.setUserAgent(SingUtils.getUserAgent());
        sessionConnectionParameters.setVersion(singConfig.getSingVersion());
        sessionConnectionParameters.setTx(SingUtils.getTransaction());
        sessionConnectionParameters.setKeepAliveCount(SESSION_TOKEN_KEEP_ALIVE_TIME);
        sessionConnectionParameters.setLoungeTime(SESSION_TOKEN_LOUNGE_TIME);
        Log.d(TAG, "SessionConnectionParameters\n", sessionConnectionParameters.toString());
        return sessionConnectionParameters;
    }

    /**
     * Reports the outcome only as a boolean: true when the status parses to 200, false on any
     * other status, a non-numeric status or a transport error. Both outcomes are traced at info
     * level.
     */
    public void closeSession(final SingApiEvents.CloseSessionEvents events) {
        Disposable disposable = singServerRetrofit.closeSession(getSessionCloseParameters())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(sessionResponse -> {
                    // The map step runs after observeOn, so this check and the log run on the main
                    // thread.
                    Log.d(TAG, "(S->C) closeSession post json String: " + gson.toJson(sessionResponse));
                    // parseInt throws NumberFormatException for a null or non-numeric status,
                    // which reaches the error handler the same way as the RuntimeException below.
                    if (Integer.parseInt(((sessionResponse.getStatus()))) != 200) {
                        // The server's response text becomes the exception message, and therefore
                        // the traced description.
                        throw new RuntimeException(sessionResponse.getResponse());
                    }
                    return sessionResponse;
                })
                .subscribe(sessionResponse -> {
                    singContext.getTracer().info(SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                            .add(SingTracer.LogParams.DESCRIPTION, "closeSession status(" + sessionResponse.getStatus() + ") (response=" + (sessionResponse.getResponse() != null ? sessionResponse.getResponse() : null) + ")"));
                    events.onResponse(true);
                }, throwable -> {
                    singContext.getTracer().info(SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                            .add(SingTracer.LogParams.DESCRIPTION, throwable.getMessage()));
                    events.onResponse(false);
                });
        // Kept so unsubscribe can cancel the call before its callback fires.
        compositeDisposable.add(disposable);
    }

    /**
     * On success the response string is passed to events; on any failure only an error with code
     * 220100 is traced and events receives no callback.
     */
    public void createRoom(final SingApiEvents.RoomEvents events) {
        Disposable disposable = singServerRetrofit.createRoom(getRoomConnectionParameters())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(sessionResponse -> {
                    Log.d(TAG, "(S->C) createRoomInternal post response: " + gson.toJson(sessionResponse));
                    // A status of "201", for example, parses to 201 and is failed like a transport
                    // error.
                    if (Integer.parseInt(((sessionResponse.getStatus()))) != 200) {
                        throw new RuntimeException(sessionResponse.getResponse());
                    }
                    return sessionResponse;
                })
                .subscribe(sessionResponse -> {
                    singContext.getTracer().info(SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.ROOM.getType())
                            .add(SingTracer.LogParams.DESCRIPTION, "onCreateRoomSuccess"));
                    events.onResponse(sessionResponse.getResponse());
                }, throwable -> singContext.getTracer().error(SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.ROOM.getType())
                        .add(SingTracer.LogParams.ERROR_CODE, 220100)
                        .add(SingTracer.LogParams.DESCRIPTION, throwable.getMessage())));
        // Kept so unsubscribe can cancel the call before its callback fires.
        compositeDisposable.add(disposable);
    }

    /**
     * On success the response string is passed to events; on any failure only an error with code
     * 220200 is traced and events receives no callback.
     */
    public void createSession(final SingApiEvents.CreateSessionEvents events) {
        Disposable disposable = singServerRetrofit.createSession(getSessionConnectionParameters())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(sessionResponse -> {
                    Log.d(TAG, "(S->C) createSessionInternal post json String: " + gson.toJson(sessionResponse));
                    // Same status rule as the other calls: only a status that parses to exactly
                    // 200 reaches the success handler.
                    if (Integer.parseInt(((sessionResponse.getStatus()))) != 200) {
                        throw new RuntimeException(sessionResponse.getResponse());
                    }
                    return sessionResponse;
                })
                .subscribe(sessionResponse -> {
                    singContext.getTracer().info(SingTracer.builder()
                            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                            .add(SingTracer.LogParams.DESCRIPTION, "onCreateSessionSuccess"));
                    events.onResponse(sessionResponse.getResponse());
                }, throwable -> singContext.getTracer().error(SingTracer.builder()
                        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
                        .add(SingTracer.LogParams.ERROR_CODE, 220200)
                        .add(SingTracer.LogParams.DESCRIPTION, throwable.getMessage())));
        // Kept so unsubscribe can cancel the call before its callback fires.
        compositeDisposable.add(disposable);
    }

    /**
     * clear disposes every pending subscription, so no callbacks arrive afterwards, but unlike
     * dispose it leaves the container open, so the client can still make new calls.
     */
    public void unsubscribe() {
        if (compositeDisposable != null) {
            Log.d(TAG, "unsubscribe");
            compositeDisposable.clear();
        }
    }
}
