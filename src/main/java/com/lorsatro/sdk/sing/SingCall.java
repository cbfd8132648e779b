/*
 * Runs one audio session against a signalling server, wiring an API client, a signal handler and a
 * peer-connection manager around a shared SingConfig and SingContext. The builder constructs the
 * call and runs init, which creates the tracer and clients and moves the state from IDLE to READY.
 * start() obtains a room token (owners create a room), opens a session and connects signalling;
 * signalling and ICE callbacks then drive peer connections and the publishers map, while every
 * state change goes through setAndCallbackSingState to the application callback. Broken sessions
 * are retried on a one-second RxJava interval, and close or abnormalClose tears everything down,
 * ending with the private handler thread's looper.
 */
package com.lorsatro.sdk.sing;

import android.os.Handler;
import android.os.HandlerThread;

import com.lorsatro.sdk.common.errors.SORIError;
import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.common.utils.SORIVersionInfo;
import com.lorsatro.sdk.sing.api.SingApiClient;
import com.lorsatro.sdk.sing.data.SingAudioLevel;
import com.lorsatro.sdk.sing.data.GuestPayload;
import com.lorsatro.sdk.sing.data.SingMessage;
import com.lorsatro.sdk.sing.data.SingMute;
import com.lorsatro.sdk.sing.data.SingPubSubEvent;
import com.lorsatro.sdk.sing.data.SingPublishers;
import com.lorsatro.sdk.sing.data.SingUserInfo;
import com.lorsatro.sdk.sing.pc.SingPeerConnectionClient;
import com.lorsatro.sdk.sing.pc.SingPeerConnectionManager;
import com.lorsatro.sdk.sing.pc.data.SingSessionDescriptionType;
import com.lorsatro.sdk.sing.signal.SingSignalHandler;
import com.lorsatro.sdk.sing.signal.SingWebSocketRTCClient;
import com.lorsatro.sdk.sing.signal.data.SingSignalResponseData;
import com.lorsatro.sdk.sing.signal.data.SingWebSocketCloseCode;
import com.lorsatro.sdk.sing.status.SingState;
import com.lorsatro.sdk.sing.status.SingStatus;
import com.lorsatro.sdk.sing.utils.SingTracer;
import com.lorsatro.sdk.sing.utils.SingUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.webrtc.PeerConnection;

/**
 * Acts as tracer observer, signalling callback and peer-connection event sink for the helpers it
 * creates, so they call straight back into it; many of these callbacks post onto the private
 * handler thread before touching shared state.
 */
final class SingCall implements SingTracer.Observer, SingSignalHandler.Callback,
    SingPeerConnectionManager.ConnectionEvents {
  private static final String TAG = "SingCall";
  private static final String ENTER_TYPE_NEW = "new";
  private static final String ENTER_TYPE_RECONNECT = "reconnect";
  private static final String ENTER_TYPE_MOVE = "move";
  /**
   * One-shot limit of 60,000 ms armed by startReconnectTimer; when it fires it only reports an
   * error through the tracer, and the retry interval keeps running until reconnectDisposable is
   * cleared.
   */
  private static final int RECONNECT_TIMEOUT_MS = 60 * 1000;              //세션 복구 시도 최대 1분
  /**
   * Period of the reconnect interval: one retry tick every 1,000 ms.
   */
  private static final int RECONNECT_INTERVAL_TIME = 1000;                //세션 복구 시도 간격
  /**
   * After an owner publishes, onSingCompleted must arrive within 10,000 ms or the posted runnable
   * reports an error.
   */
  private static final int SING_CONNECT_TIMEOUT_MS = 10 * 1000;           //Publish 완료 시점 대기시간
  private final SingStatus singStatus;
  private final SingContext singContext;
  private final SingConfig config;
  private final Sing.SingEventCallback callback;
  /**
   * Bound to the HandlerThread started in the constructor; closePeerConnectionClient quits its
   * looper, and Looper.quit discards pending messages, so nothing posted afterwards runs.
   */
  private final Handler handler;
  /**
   * Holds both the retry interval and the reconnect timeout, so one clear() stops both while
   * leaving the composite usable for the next reconnect.
   */
  private final CompositeDisposable reconnectDisposable;
  private SingPeerConnectionManager peerConnectionManager;
  private SingSignalHandler signalHandler;
  private SingApiClient apiClient;
  private SingPublishers publishers;
  /**
   * Keeps the last posted timeout runnable so cancelSingConnectTimer can remove exactly that
   * instance from the handler.
   */
  private Runnable singConnectTimeoutRunnable;
  /**
   * Set by reconnectPublishers and consumed once by onCompleteSetAudioMode, which refetches the
   * publisher list for non-owners after the audio mode switch finishes.
   */
  private boolean isReconnectPublisher;

  public static SingCall.Builder builder() {
    return new SingCall.Builder();
  }

  /**
   * Because the interval and the timeout share reconnectDisposable, this stops retries as well as
   * the 60 s error report.
   */
  private void cancelReconnectTimer() {
    Log.d(TAG, "cancelReconnectTimer");
    singContext.getTracer().info(SingTracer.builder()
        .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "Cancel reconnect timer"));
    reconnectDisposable.clear();
  }

  private void cancelSingConnectTimer() {
    Log.d(TAG, "cancelSingConnectTimer");
    // Both checks matter because the runnable stays null until the first owner publish calls
    // startSingConnectTimer.
    if (handler != null && singConnectTimeoutRunnable != null) {
      handler.removeCallbacks(singConnectTimeoutRunnable);
      singContext.getTracer().info(SingTracer.builder()
          .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
          .add(SingTracer.LogParams.DESCRIPTION, "Cancel sing connect timer"));
    }
  }

  private void closeApiClient() {
    if (apiClient != null) {
      apiClient.unsubscribe();
    }
  }

  /**
   * Drops every publisher mapping, then quits the handler thread only from the manager's
   * close-completion callback, so this has to be the last teardown step.
   */
  private void closePeerConnectionClient() {
    publishers.clear();
    peerConnectionManager.close(() -> {
          handler.getLooper().quit();
        }
    );
  }

  /**
   * Only notifies the application on the handler thread; it releases nothing itself.
   */
  private void closeRoom() {
    if (handler != null && callback != null) {
      handler.post(callback::onClose);
    }
  }

  /**
   * Owners unpublish the service first; keep-alive is stopped before disconnecting so no
   * keep-alive follows the disconnect. close passes true and abnormalClose passes false for the
   * mute flag.
   */
  private void closeSession(boolean mute) {
    if (signalHandler != null) {
      if (config.isOwner()) {
        signalHandler.unPublishService();
      }
      signalHandler.stopKeepAlive();
      signalHandler.disconnectFromRoom(mute);
    }
  }

  /**
   * Runs when this user's own ICE connection comes up: keeps only its own peer connection and
   * switches to voice mode.
   */
  private void completePublishGuest() {
    reconnectPublishers(true);
  }

  /**
   * If the room token does not decode as a JWT an error is traced and nothing else happens, so the
   * state stays START. Otherwise the server version is read from the token and a session is
   * created asynchronously.
   */
  private void connectToRoom() {
    singContext.getTracer().info(SingTracer.builder()
        .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "createSession"));
    // apiClient is created in initClients, so this holds once the builder's build() has run init.
    SingUtils.assertIsTrue(apiClient != null);
    if (SingUtils.decodeJwtToken(config.getRoomToken()) == null) {
      singContext.getTracer().error(SingTracer.builder()
          .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
          .add(SingTracer.LogParams.ERROR_CODE, 220102)
          .add(SingTracer.LogParams.DESCRIPTION, "Room Token decoding is failed"));
    } else {
      setSingVersion(config.getRoomToken());
      apiClient.createSession(sessionToken -> {
        // The signal handler was built with this same config, so the session token must be stored
        // before connectToSession uses it.
        config.setSessionToken(sessionToken);
        connectToSession();
      });
    }
  }

  private void connectToSession() {
    if (signalHandler != null) {
      signalHandler.connectToSession();
    }
  }

  /**
   * Owner-only path from start(); the new token is given to the application before it is stored
   * and used to join the room.
   */
  private void createRoom() {
    singContext.getTracer().info(SingTracer.builder()
        .add(SingTracer.LogParams.TYPE, SingTracer.Type.ROOM.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "createRoom"));
    if (apiClient != null) {
      apiClient.createRoom(roomToken -> {
        callback.onRoomTokenReceived(roomToken);
        config.setRoomToken(roomToken);
        connectToRoom();
      });
    }
  }

  /**
   * Only prepares fields and starts the handler thread; the clients do not exist until init() runs
   * from Builder.build.
   */
  private SingCall(SingContext singContext, SingConfig config, Sing.SingEventCallback callback) {
    HandlerThread handlerLooper = new HandlerThread(TAG);
    handlerLooper.start();
    handler = new Handler(handlerLooper.getLooper());
    this.reconnectDisposable = new CompositeDisposable();
    this.singContext = singContext;
    this.config = config;
    this.callback = callback;
    singContext.setConfig(config);
    singStatus = new SingStatus();
  }

  /**
   * The runnable only reports an error; it changes no state and does not stop the session.
   */
  private Runnable createSingConnectRunnable(final SingContext singContext) {
    return () -> singContext.getTracer().error(SingTracer.builder()
        .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.ERROR_CODE, 280102)
        .add(SingTracer.LogParams.DESCRIPTION, "No Sing complete event received."));
  }

  /**
   * The tracer is created first because setAndCallbackSingState and every later trace call read it
   * from singContext.
   */
  private void init() {
    Log.v(TAG, SingUtils.getSdkLogo());
    initTracer();
    singContext.getTracer().info(SingTracer.builder()
        .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "sing sdk version v" + SORIVersionInfo.getInstance().toString()));
    setAndCallbackSingState(SingState.IDLE);
    initClients();
    initPublishers();
    setAndCallbackSingState(SingState.READY);
  }

  private void initClients() {
    apiClient = new SingApiClient(singContext, config);
    // The signal handler gets this call as its callback and is also registered in the shared
    // context for other users of it.
    signalHandler = new SingSignalHandler(singContext, config, new SingWebSocketRTCClient(), this);
    signalHandler.createSignalFactory();
    peerConnectionManager = new SingPeerConnectionManager(singContext, new SingPeerConnectionClient(), this);
    peerConnectionManager.createPeerConnectionFactory();
    singContext.setSignalHandler(signalHandler);
  }

  private void initPublishers() {
    publishers = new SingPublishers();
  }

  private void initTracer() {
    SingTracer tracer = new SingTracer(this);
    singContext.setTracer(tracer);
  }

  /**
   * Example: an owner with id A sees user B's connection fail, so this returns false and no
   * reconnect starts; a guest gets true for any user.
   */
  private boolean needToReconnectUser(SingUserInfo user) {
    //Owner가 아니면 바로 세션 복구를 시도하고
    //Owner일 때는 자신의 연결이 끊겼을 때만 세션 복구를 한다.
    return !config.isOwner()
        || user.getUserId().equals(config.getUserId());
  }

  /**
   * Republishes only if this user's msid was still mapped, then rebuilds remote subscriptions from
   * a fresh publisher list and resumes keep-alive.
   */
  private void onSessionConnectedOnReconnecting() {
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "onSessionConnected reconnect"));
    cancelReconnectTimer();
    if (wasPublishing()) {
      publish(ENTER_TYPE_RECONNECT);
    }
    // Must come after wasPublishing, which reads the map this call empties.
    publishers.clear();
    signalHandler.getPublisherList();
    signalHandler.startKeepAlive();
  }

  /**
   * Reached only through reStart, which connects only for owners; it always republishes with the
   * reconnect type and, unlike the reconnect path, keeps the publishers map.
   */
  private void onSessionConnectedOnRestart() {
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "onSessionConnected restart"));
    cancelReconnectTimer();
    publish(ENTER_TYPE_RECONNECT);
    signalHandler.getPublisherList();
    signalHandler.startKeepAlive();
  }

  /**
   * Owners publish right away; guests ask for the publisher list so they can subscribe to existing
   * publishers.
   */
  private void onSessionConnectedOnStart() {
    cancelReconnectTimer();
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "onSessionConnected initial"));
    if (config.isOwner()) {
      publish(ENTER_TYPE_NEW);
    } else {
      signalHandler.getPublisherList();
    }
    signalHandler.startKeepAlive();
  }

  /**
   * Logs and returns when signalHandler was never created; for owners it replaces any pending
   * connect timeout so only one runnable is queued.
   */
  private void publish(String type) {
    if (signalHandler == null) {
      Log.e(TAG, "RTC client is not allocated for a call.");
      return;
    }
    Log.d(TAG, "enterPub type: " + type);
    signalHandler.publish(type);
    if (config.isOwner()) {
      cancelSingConnectTimer();
      startSingConnectTimer();
    }
  }

  /**
   * The guard depends on the RECONNECTING state, which is only set on the interval's first tick,
   * so a call before that tick passes the guard and restarts the interval.
   */
  private void reconnect() {
    if (singStatus.isReconnecting()) {
      //이미 재연결 중이면 중복 실행하지 않는다.
      return;
    }
    // Drops any earlier interval and timeout so only one retry loop runs.
    reconnectDisposable.clear();
    Disposable
        disposable = Observable.interval(RECONNECT_INTERVAL_TIME, TimeUnit.MILLISECONDS)
        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          // Example: in RUNNING, the tick at 1 s sets RECONNECTING, arms the 60 s timeout and
          // soft-closes peers, then falls through to the next check in the same tick; from 2 s on,
          // each tick closes the session and reconnects when closing succeeds. In other states
          // such as CONNECTED the ticks do nothing.
          if (singStatus.isRunning()) {
            setAndCallbackSingState(SingState.RECONNECTING);
            startReconnectTimer();
            softClose();
          }
          if (singStatus.isReconnecting()) {
            // Reconnection only follows a successful close; a false result simply waits for the
            // next tick.
            apiClient.closeSession(result -> {
              if (result) {
                connectToSession();
              }
            });
          }
        });
    // Stays active until onSessionConnected in RECONNECTING calls cancelReconnectTimer, or close
    // or abnormalClose clears it.
    reconnectDisposable.add(disposable);
  }

  /**
   * true switches to voice mode after this user's publish connects, false to music mode after
   * unpublishing; either way the flag makes onCompleteSetAudioMode refetch publishers.
   */
  private void reconnectPublishers(boolean moveState) {
    softCloseExceptMe();
    if (moveState) {
      peerConnectionManager.setVoiceMode();
    } else {
      peerConnectionManager.setMusicMode();
    }
    isReconnectPublisher = true;
  }

  /**
   * The first enter received while moving confirms the move: the server is told, and the state
   * returns to CONNECTED so onSingCompleted can move it on to RUNNING.
   */
  private void sendMovedIfOnMoving() {
    if (singStatus.isMoving()) {
      if (signalHandler != null) {
        signalHandler.moved();
      }
      setAndCallbackSingState(SingState.CONNECTED);
    }
  }

  /**
   * The callback receives the same mutable SingStatus instance each time, not a copy.
   */
  private void setAndCallbackSingState(SingState state) {
    singStatus.setState(state);
    if (callback != null) {
      callback.onStatus(singStatus);
    }
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.STATE.getType())
        .add(SingTracer.LogParams.DESCRIPTION, state.name()));
  }

  /**
   * The version parsed from the room token is traced and stored in config.
   */
  private void setSingVersion(String roomToken) {
    String version = SingUtils.getVersionFromRoomToken(roomToken);
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "sing server version " + version));
    config.setSingVersion(version);
  }

  /**
   * Asynchronous; the completion is only logged and does not change state.
   */
  private void softClose() {
    Log.d(TAG, "softClose");
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "start soft close"));
    peerConnectionManager.softClose(() -> singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "soft close completed")));
  }

  /**
   * With no own msid mapped, every peer connection is soft-closed and the map emptied; otherwise
   * only the own publisher's connection and mapping survive.
   */
  private void softCloseExceptMe() {
    String myPub = publishers.getMsidByUserId(config.getUserId());

    if (myPub == null) {
      publishers.clear();
      peerConnectionManager.softClose(() -> singContext.getTracer().info(SingTracer.builder()
              .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
          .add(SingTracer.LogParams.DESCRIPTION, "soft close completed")));
    } else {
      publishers.removeAllExceptMe(myPub);
      peerConnectionManager.softCloseExceptMe(myPub);
    }
  }

  /**
   * One-shot timer that only reports an error; it shares reconnectDisposable so it is cancelled
   * with the interval.
   */
  private void startReconnectTimer() {
    Log.d(TAG, "startReconnectTimer");
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "Start reconnect timer"));
    Disposable
        disposable = Observable.timer(RECONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(aLong -> singContext.getTracer().error(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
            .add(SingTracer.LogParams.ERROR_CODE, 240301)
            .add(SingTracer.LogParams.DESCRIPTION, "Sing reconnect Timeout")));
    reconnectDisposable.add(disposable);
  }

  /**
   * Runs on the handler thread, so cancelSingConnectTimer can remove it there with the stored
   * reference.
   */
  private void startSingConnectTimer() {
    Log.d(TAG, "startSingConnectTimer");
    singConnectTimeoutRunnable = createSingConnectRunnable(singContext);
    handler.postDelayed(singConnectTimeoutRunnable, SING_CONNECT_TIMEOUT_MS);
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "Start sing connect timer"));
  }

  /**
   * Logs and returns when signalHandler was never created.
   */
  private void subscribe(String gfi) {
    if (signalHandler == null) {
      Log.e(TAG, "RTC client is not allocated for a call.");
      return;
    }
    Log.d(TAG, "subscribe gfi: " + gfi);
    signalHandler.subscribe(gfi);
  }

  /**
   * Does nothing if this user has no mapped msid; otherwise tells the server first, then drops the
   * mapping and closes that connection.
   */
  private void unPublish() {
    Log.d(TAG, "unPublish");
    String myPub = publishers.getMsidByUserId(config.getUserId());
    if (myPub != null) {
      signalHandler.sendUnpub(myPub);
      publishers.remove(myPub);
      peerConnectionManager.closePeerConnection(myPub);
    }
  }

  /**
   * A mapped msid for this user is taken as proof that it had published before the session
   * dropped.
   */
  private boolean wasPublishing() {
    String myPubMsid = publishers.getMsidByUserId(config.getUserId());
    Log.d(TAG, "onSessionOpened called after reconnecting msid: " + myPubMsid);
    return myPubMsid != null;
  }

  /**
   * Same teardown as close except for the ABNORMAL_CLOSED state and a false mute flag on
   * disconnect; the peer close stays last because it ends the handler thread.
   */
  public void abnormalClose() {
    Log.d(TAG, "abnormalClose");
    setAndCallbackSingState(SingState.ABNORMAL_CLOSED);
    reconnectDisposable.clear();
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "abnormal close"));
    closeSession(false);
    closeApiClient();
    closePeerConnectionClient();
  }

  /**
   * State is reported first, then retries stop, then signalling, the API client and finally peers
   * are closed.
   */
  public void close() {
    Log.d(TAG, "close");
    setAndCallbackSingState(SingState.CLOSED);
    reconnectDisposable.clear();
    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "close"));
    closeSession(true);
    closeApiClient();
    closePeerConnectionClient();
  }

  /**
   * Unlike getStats this reads the publishers map on the caller's thread; it works only in RUNNING
   * and for mapped users, and the third argument is true when the level is for this user.
   */
  public void getAudioLevel(final String userId) {
    if (!singStatus.isRunning()) {
      return;
    }
    final String msid = publishers.getMsidByUserId(userId);
    if (msid != null) {
      peerConnectionManager.getAudioOutputLevel(userId, msid, userId.equals(config.getUserId()))
          .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<SingAudioLevel>() {
            // Each request uses a single-shot observer that disposes itself after an error or a
            // result.
            @Override
            public void onError(Throwable e) {
              Log.e(TAG, "onError " + e.getMessage());
              dispose();
            }

            @Override
            public void onSuccess(SingAudioLevel level) {
              callback.onAudioLevelReceived(level);
              dispose();
            }
          });
    }
  }

  public void getStats(String userId) {
    // The state check and the map lookup run on the handler thread when the task executes, not
    // when getStats is called.
    handler.post(() -> {
      if (singStatus.isRunning()) {
        final String msid = publishers.getMsidByUserId(userId);
        if (msid != null) {
          peerConnectionManager.getStats(msid, callback::onPeerConnectionStatsReady);
        }
      } else {
        Log.d(TAG, "getAudioLevel Not Available state : " + singStatus.getState());
      }
    });
  }

  public SingStatus getStatus() {
    return singStatus;
  }

  /**
   * Delegated so the signalling side can query the local mute state.
   */
  @Override
  public boolean isMuted() {
    return peerConnectionManager.isMuted();
  }

  @Override
  public void onAnswerReceived(String msid, String sdp) {
    // A null peer connection means the answer is dropped without any trace.
    handler.post(() -> {
      PeerConnection pc = peerConnectionManager.getOrCreatePeerConnection(msid);
      if (pc != null) {
        peerConnectionManager.setRemoteDescription(pc, SingSessionDescriptionType.ANSWER, sdp, msid);
      }
    });
  }

  /**
   * Only non-owners with a pending flag refetch publishers, 1,000 ms later; clearing the flag at
   * once means a second mode change does not refetch again.
   */
  @Override
  public void onCompleteSetAudioMode() {
    if (!config.isOwner() && isReconnectPublisher) {
      handler.postDelayed(() -> signalHandler.getPublisherList(), 1000);
      isReconnectPublisher = false;
    }
  }

  /**
   * Records the msid's user, attaches the local track and starts an offer for that peer
   * connection; a pending move is confirmed first.
   */
  @Override
  public void onEnterReceived(String msid, String type, String userId) {
    handler.post(() -> {
      sendMovedIfOnMoving();
      Log.d(TAG, "onEnterReceived: " + msid + " userId : " + userId);
      publishers.put(msid, new SingUserInfo(userId, msid));
      PeerConnection pc = peerConnectionManager.getOrCreatePeerConnection(msid);
      if (pc != null) {
        peerConnectionManager.addTrack(pc);
        peerConnectionManager.createOffer(pc, msid);
      }
    });
  }

  /**
   * An exit tagged with the owner id closes the room; any other tag with a mapped publisher is
   * passed on as an Unsubscribed event, leaving its peer connection open.
   */
  @Override
  public void onExit(SingSignalResponseData.Exit response) {
    Log.d(TAG, "onExit");
    final String tag = response.getTag();
    if (tag.equals(config.getOwnerId())) {
      singContext.getTracer().info(SingTracer.builder()
              .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
          .add(SingTracer.LogParams.DESCRIPTION, "closed due to exit received from owner"));
      closeRoom();
    } else {
      final String msid = publishers.getMsidByUserId(tag);
      if (msid != null) {
        final SingPubSubEvent.Unsubscribed event = new SingPubSubEvent.Unsubscribed(tag, tag.equals(config.getOwnerId()));
        callback.onPubSubEvent(event);
      }
    }
  }

  @Override
  public void onGuest(boolean status, String userId, GuestPayload.Result result) {
    // The application callback runs on the handler thread.
    handler.post(() -> callback.onGuest(status, userId, result));
  }

  @Override
  public void onIceCandidateReceived(String msid, String sdpMid, int sdpMLineIndex, String sdp) {
    // A null peer connection means the candidate is silently dropped.
    handler.post(() -> {
      PeerConnection pc = peerConnectionManager.getOrCreatePeerConnection(msid);
      if (pc != null) {
        peerConnectionManager.addIceCandidate(pc, sdpMid, sdpMLineIndex, sdp);
      }
    });
  }

  /**
   * Unknown msids are ignored. This user's own connection yields Published and a switch to voice
   * mode; anyone else's yields Subscribed, flagged when that user is the owner, plus a mute-state
   * request.
   */
  @Override
  public void onIceConnected(String msid) {
    SingUserInfo user = publishers.getUserInfo(msid);
    if (user == null) {
      return;
    }

    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.ICE.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "onIceConnected MSID(" + msid + ") userId(" + user.getUserId() + ")"));

    if (user.getUserId().equals(config.getUserId())) {
      SingPubSubEvent.Published event = new SingPubSubEvent.Published(user.getUserId(), config.isOwner());
      callback.onPubSubEvent(event);
      completePublishGuest();
    } else {
      SingPubSubEvent.Subscribed event = new SingPubSubEvent.Subscribed(user.getUserId(), user.getUserId().equals(config.getOwnerId()));
      callback.onPubSubEvent(event);
      if (signalHandler != null) {
        signalHandler.sendIsMute(user.getUserId(), config.getUserId());
      }
    }
  }

  /**
   * Only remote users are removed here; this user's own connection is left for the ICE failure and
   * reconnect path.
   */
  @Override
  public void onIceDisconnected(String msid) {
    SingUserInfo user = publishers.getUserInfo(msid);

    if (user == null) {
      return;
    }

    Log.d(TAG, "onIceDisconnected: userId: " + user.getUserId() + " ownerId: " + config.getOwnerId());

    singContext.getTracer().info(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.ICE.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "ice disconnected MSID(" + msid + ") userId(" + user.getUserId() + ")"));

    if (!user.getUserId().equals(config.getUserId())) {
      publishers.remove(msid);
      peerConnectionManager.disposeRemoteAudioTrack(msid);
      peerConnectionManager.closePeerConnection(msid);
    }
  }

  /**
   * The error is traced whether or not needToReconnectUser starts a reconnect; unknown msids
   * return before either.
   */
  @Override
  public void onIceFailed(String msid) {
    Log.d(TAG, "onIceFailed " + msid);
    SingUserInfo user = publishers.getUserInfo(msid);

    if (user == null) {
      return;
    }
    Log.d(TAG, "onIceFailed: userId: " + user.getUserId() + " ownerId: " + config.getOwnerId());

    if (needToReconnectUser(user)) {
      reconnect();
    }

    Log.e(TAG, "ICE connection failed.");

    singContext.getTracer().error(SingTracer.builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.ICE.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "ICE Connection failed(" + msid + ")")
        .add(SingTracer.LogParams.ERROR_CODE, 280100));
  }

  /**
   * This and the neighbouring forwarding callbacks post to the handler thread so the application
   * callback runs there.
   */
  @Override
  public void onMaxPub() {
    handler.post(callback::onMaxPub);
  }

  @Override
  public void onMessage(Object data) {
    handler.post(() -> callback.onMessage(data));
  }

  /**
   * Only an owner in RUNNING reacts: peers are soft-closed, the state becomes MOVING, and the
   * service is republished with the move enter type; sendMovedIfOnMoving later restores CONNECTED.
   */
  @Override
  public void onMoving() {
    if (config.isOwner() && singStatus.isRunning()) {
      Log.d(TAG, "moving");
      singContext.getTracer().info(SingTracer.builder()
              .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
          .add(SingTracer.LogParams.DESCRIPTION, "Move sing server to another sing server on connected state"));
      softClose();
      setAndCallbackSingState(SingState.MOVING);
      if (signalHandler != null) {
        signalHandler.publishService();
      }
      publish(ENTER_TYPE_MOVE);
    }
  }

  @Override
  public void onMuteStateReceived(SingMute muteState) {
    handler.post(() -> callback.onMuteState(muteState));
  }

  @Override
  public void onOfferReceived(String msid, String userId, String sdp) {
    // Maps the remote msid to its user before creating the connection, then applies the offer and
    // sends an answer.
    handler.post(() -> {
      publishers.put(msid, new SingUserInfo(userId, msid));
      PeerConnection pc = peerConnectionManager.getOrCreatePeerConnection(msid);
      if (pc != null) {
        peerConnectionManager.setRemoteDescription(pc, SingSessionDescriptionType.OFFER, sdp, msid);
        peerConnectionManager.createAnswer(pc, msid);
      }
    });
  }

  @Override
  public void onPubSubEvent(Object eventData) {
    handler.post(() -> callback.onPubSubEvent(eventData));
  }

  /**
   * Example: in RUNNING with any code but SESSION_DUP this reconnects, while during RECONNECTING
   * the reconnect call returns at its guard; outside both states, or on a duplicate session, the
   * room is closed.
   */
  @Override
  public void onSessionClosed(SingWebSocketCloseCode code) {
    handler.post(() -> {
      signalHandler.stopKeepAlive();
      singContext.getTracer().info(SingTracer.builder()
              .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
          .add(SingTracer.LogParams.DESCRIPTION, "onSessionClosed"));
      if (!singStatus.isRunning() && !singStatus.isReconnecting()) {
        singContext.getTracer().info(SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
            .add(SingTracer.LogParams.DESCRIPTION, "close due to Session closed"));
        closeRoom();
      } else if (code == SingWebSocketCloseCode.SESSION_DUP) {
        closeRoom();
      } else {
        reconnect();
      }
    });
  }

  /**
   * Dispatches on the current state; any state other than START, RECONNECTING or RESTART is traced
   * and left unchanged, since the return skips CONNECTED.
   */
  @Override
  public void onSessionConnected() {
    handler.post(() -> {
      SingState state = singStatus.getState();
      Log.d(TAG, "onSessionConnected state : " + state);
      switch (state) {
        case START:
          onSessionConnectedOnStart();
          break;
        case RECONNECTING:
          onSessionConnectedOnReconnecting();
          break;
        case RESTART:
          onSessionConnectedOnRestart();
          break;
        default:
          Log.w(TAG, "onSessionConnected abnormal sing state " + state);
          singContext.getTracer().info(SingTracer.builder()
                  .add(SingTracer.LogParams.TYPE, SingTracer.Type.SESSION.getType())
              .add(SingTracer.LogParams.DESCRIPTION, "onSessionConnected abnormal sing state " + state));
          return;
      }
      setAndCallbackSingState(SingState.CONNECTED);
    });
  }

  /**
   * Accepted only in CONNECTED; it stops the connect timeout, enters RUNNING and, for owners,
   * republishes the service.
   */
  @Override
  public void onSingCompleted() {
    if (singStatus.isConnected()) {
      cancelSingConnectTimer();
      setAndCallbackSingState(SingState.RUNNING);
      if (config.isOwner()) {
        signalHandler.publishService();
      }
    }
  }

  @Override
  public void onTrace(SingTracer.LogBuilder log) {
    // Example: with a configured trace level of 4, a level 3 entry is dropped and a level 4 entry
    // is forwarded. Levels parse from string parameters, and entries at level 6 or above must also
    // carry an ERROR_CODE that Integer.parseInt accepts.
    handler.post(() -> {
      int level = Integer.parseInt((String) log.getParams().get(SingTracer.LogParams.LEVEL));
      if (config.getTraceLevel() > level) {
        return;
      }
      String type = (String) log.getParams().get(SingTracer.LogParams.TYPE);
      String description = (String) log.getParams().get(SingTracer.LogParams.DESCRIPTION);
      SingTracer.Log traceLog = new SingTracer.Log(level, type, config.getUserId(), config.getUserTx(), description);
      if (callback != null) {
        callback.onTrace(traceLog);
        if (level >= 6) {
          int errorCode = Integer.parseInt((String) log.getParams().get(SingTracer.LogParams.ERROR_CODE));
          SORIError error = new SORIError(errorCode, description);
          callback.onError(error);
        }
      }
    });
  }

  @Override
  public void onUnpub(String msid) {
    // Unlike onUnsub, this leaves the publishers map unchanged.
    handler.post(() -> {
      peerConnectionManager.disposeRemoteAudioTrack(msid);
      peerConnectionManager.closePeerConnection(msid);
    });
  }

  /**
   * Runs on the caller's thread; does nothing if the user has no mapped msid.
   */
  @Override
  public void onUnsub(String userId) {
    String msid = publishers.getMsidByUserId(userId);
    if (msid != null) {
      publishers.remove(msid);
      peerConnectionManager.disposeRemoteAudioTrack(msid);
      peerConnectionManager.closePeerConnection(msid);
    }
  }

  /**
   * Pauses and resumes remote audio only; the local track is untouched.
   */
  public void pause() {
    peerConnectionManager.pauseRemoteAudioTracks();
  }

  public void play() {
    peerConnectionManager.playRemoteAudioTracks();
  }

  /**
   * Guests publish with the new enter type; since they are not owners, no connect timeout is
   * armed.
   */
  public void publishGuest() {
    publish(ENTER_TYPE_NEW);
  }

  /**
   * The RESTART state is set before the checks, so a refused restart leaves it at RESTART. Only an
   * owner whose token's live id matches the one set by updateLiveId reconnects.
   */
  public void reStart() {
    Log.d(TAG, "sing restart");
    setAndCallbackSingState(SingState.RESTART);
    if (config.isOwner()) {
      String liveId = SingUtils.getLiveIdFromRoomToken(config.getRoomToken());
      if (SingUtils.isEqualLiveIds(liveId, config.getLiveId())) {
        connectToSession();
        peerConnectionManager.start();
      } else {
        singContext.getTracer().error(SingTracer.builder()
                .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
            .add(SingTracer.LogParams.ERROR_CODE, 200101)
            .add(SingTracer.LogParams.DESCRIPTION, "Can't restart due to invalid liveId"));
      }
    } else {
      singContext.getTracer().error(SingTracer.builder()
              .add(SingTracer.LogParams.TYPE, SingTracer.Type.COMMON.getType())
          .add(SingTracer.LogParams.ERROR_CODE, 200100)
          .add(SingTracer.LogParams.DESCRIPTION, "Can't restart if actor is not owner."));
    }
  }

  public void sendMessage(Object data) {
    // Sent from the handler thread; dropped if signalHandler was never created.
    handler.post(() -> {
      if (signalHandler != null) {
        signalHandler.sendMessage(data);
      }
    });
  }

  public void setMute(boolean mute) {
    peerConnectionManager.setMute(mute);
  }

  public void setSpeakerPhone() {
    peerConnectionManager.setSpeakerPhone();
  }

  /**
   * Room and session setup is asynchronous, while the peer manager is started and its audio mode
   * set right away: voice for owners, music for guests.
   */
  public void start() {
    Log.d(TAG, "sing start");
    setAndCallbackSingState(SingState.START);
    if (config.isOwner()) {
      createRoom();
    } else {
      connectToRoom();
    }
    peerConnectionManager.start();
    if (config.isOwner()) {
      peerConnectionManager.setVoiceMode();
    } else {
      peerConnectionManager.setMusicMode();
    }
  }

  public void subscribeGuest(String gfi) {
    subscribe(gfi);
  }

  /**
   * Example: unPublish removes this user's msid, so softCloseExceptMe finds none and closes every
   * peer; onCompleteSetAudioMode then refetches publishers so guests resubscribe.
   */
  public void unPublishGuest() {
    unPublish();
    reconnectPublishers(false);
  }

  /**
   * Stored for the live id check in reStart.
   */
  public void updateLiveId(String newLiveId) {
    config.setLiveId(newLiveId);
  }

  /**
   * build() runs init so clients and the tracer exist before start() is called.
   */
  public static class Builder extends SingCallInternalBuilder {
    Builder() {
    }

    @Override
    public SingCall build() {
      SingCall singCall = super.build();
      singCall.init();
      return singCall;
    }
  }

  /**
   * The setters do no checks, so any field left unset reaches the constructor as null.
   */
  public static class SingCallInternalBuilder {
    private SingContext singContext;
    private SingConfig singConfig;
    private Sing.SingEventCallback callback;

    SingCallInternalBuilder() {
    }

    SingCall.SingCallInternalBuilder setSingContext(SingContext context) {
      this.singContext = context;
      return this;
    }

    SingCall.SingCallInternalBuilder setConfig(SingConfig config) {
      this.singConfig = config;
      return this;
    }

    SingCall.SingCallInternalBuilder setEventCallback(Sing.SingEventCallback callback) {
      this.callback = callback;
      return this;
    }

    public SingCall build() {
      return new SingCall(singContext, singConfig, callback);
    }

    @Override
    public String toString() {
      // Calls isOwner on the config, so setConfig must have been called first.
      return "SingCallInternalBuilder(singContext=" + this.singContext + ", isInitiator=" + this.singConfig.isOwner() + ")";
    }
  }
}
