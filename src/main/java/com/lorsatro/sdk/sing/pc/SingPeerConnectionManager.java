/*
 * Sits between a SingPeerConnectionClient and the session's signalling, tracing and audio layers.
 * Most public methods hand the call straight to the client, while the client's callbacks, which
 * come back here once createPeerConnectionFactory has passed this object in, are turned into
 * outgoing signalling messages, tracer entries or calls on the ConnectionEvents listener. A
 * SingAudioManager is created by start() and torn down by close(). The audio-mode and speakerphone
 * methods need that manager, so start() has to run before them.
 */
package com.lorsatro.sdk.sing.pc;

import com.lorsatro.sdk.common.logging.Log;
import com.lorsatro.sdk.sing.SingContext;
import com.lorsatro.sdk.sing.data.SingAudioLevel;
import com.lorsatro.sdk.sing.data.SingStatsReport;
import com.lorsatro.sdk.sing.device.SingAudioManager;
import com.lorsatro.sdk.sing.pc.data.SingSessionDescriptionType;
import com.lorsatro.sdk.sing.utils.SingTracer;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public class SingPeerConnectionManager implements SingPeerConnectionEvents {

  private static final String TAG = "SingPeerConnectionManager";

  /**
   * Receives ICE state changes and audio-mode completion, which this class relays unchanged.
   */
  private final ConnectionEvents pcEvents;
  private final SingPeerConnectionClient pcClient;
  private final SingContext singContext;
  /**
   * Null until start() runs and set back to null by close(). setMusicMode, setVoiceMode and
   * setSpeakerPhone use it without a null check, so they throw NullPointerException outside that
   * window.
   */
  private SingAudioManager audioManager;

  public interface ConnectionEvents {
    /**
     * Callback fired once ice is connected.
     */
    void onIceConnected(String msId);

    /**
     * Callback fired once ice is disconnected.
     */
    void onIceDisconnected(String msId);

    /**
     * Callback fired once ice is failed.
     */
    void onIceFailed(String msId);

    /**
     * Callback fired once the audio mode has changed.
     */
    void onCompleteSetAudioMode();
  }

  public interface CloseEvents {
    /**
     * Callback fired once PeerConnection is closed.
     */
    void onClose();
  }

  public interface StatsEvents {
    /**
     * Callback fired once PeerConnection stats are received.
     */
    void onReceived(SingStatsReport[] reports);
  }

  /**
   * Only stores its collaborators. No listener is registered and no audio manager is started until
   * createPeerConnectionFactory() and start() are called.
   */
  public SingPeerConnectionManager(SingContext singContext, SingPeerConnectionClient pcClient,
      ConnectionEvents pcEvents) {
    Log.v(TAG, "PeerConnectionManager constructor is called");
    this.singContext = singContext;
    this.pcClient = pcClient;
    this.pcEvents = pcEvents;
  }

  private void pausePlayer() {
    if (pcClient != null) {
      if (!singContext.getConfig().isOwner()) {
        pauseRemoteAudioTracks();
      }
    }
  }

  /**
   * Builds a fresh audio manager from the context on every call. Its mode-change callback is the
   * only route by which ConnectionEvents.onCompleteSetAudioMode fires, and route selections are
   * traced using only the "when" argument.
   */
  private void startAudioManager() {
    audioManager = SingAudioManager.create(singContext);
    // Start AudioManager (local audio device monitoring).
    Log.d(TAG, "Starting the audio manager...");
    audioManager.start(new SingAudioManager.AudioManagerEvents() {
      @Override
      public void onAudioDeviceChanged(SingAudioManager.AudioDevice audioDevice,
          Set<SingAudioManager.AudioDevice> availableAudioDevices) {
        Log.d(TAG, "AudioDeviceChanged selected: " + audioDevice.toString());
      }

      @Override
      public void onAudioModeChanged() {
        pcEvents.onCompleteSetAudioMode();
      }

      @Override
      public void onAudioRouteSelected(String when, String how) {
        singContext.getTracer().info(SingTracer
            .builder()
            .add(SingTracer.LogParams.TYPE, SingTracer.Type.DEVICE.getType())
            .add(SingTracer.LogParams.DESCRIPTION, when));
      }
    });
  }

  /**
   * The null check makes a second close, or a close without start, do nothing here.
   */
  private void stopAudioManager() {
    if (audioManager != null) {
      audioManager.stop();
      audioManager = null;
    }
  }

  public void addIceCandidate(PeerConnection pc, String sdpMid, int sdpMLineIndex,
      String candidate) {
    pcClient.addIceCandidate(pc, new IceCandidate(sdpMid, sdpMLineIndex, candidate));
  }

  public void addTrack(PeerConnection pc) {
    pcClient.addTrack(pc);
  }

  /**
   * Closes the client's connections first, then stops and drops the audio manager.
   */
  public void close(CloseEvents events) {
    pcClient.close(events);
    stopAudioManager();
  }

  public void closePeerConnection(String msId) {
    pcClient.closePeerConnection(msId);
  }

  public void createAnswer(PeerConnection pc, String msId) {
    pcClient.createAnswer(pc, msId);
  }

  public void createOffer(PeerConnection pc, String msId) {
    pcClient.createOffer(pc, msId);
  }

  /**
   * Passing this as the event sink is what routes the client's SDP, ICE and connection callbacks
   * into the overrides below.
   */
  public void createPeerConnectionFactory() {
    pcClient.createPeerConnectionFactory(singContext, singContext.getConfig(), this);
  }

  public void disposeRemoteAudioTrack(String msId) {
    pcClient.disposeRemoteAudioTrack(msId);
  }

  public Single<SingAudioLevel> getAudioOutputLevel(String trackId, String type,
      boolean isRemote) {
    return pcClient.getAudioOutputLevel(trackId, type, isRemote);
  }

  public PeerConnection getOrCreatePeerConnection(String sessionId) {
    return pcClient.getOrCreatePeerConnection(sessionId);
  }

  public void getStats(String sessionId, StatsEvents events) {
    pcClient.getStats(sessionId, events);
  }

  public boolean isMuted() {
    return pcClient.isMuted();
  }

  public void pauseRemoteAudioTracks() {
    pcClient.pauseRemoteAudioTracks();
  }

  public void playRemoteAudioTracks() {
    pcClient.playRemoteAudioTracks();
  }

  /**
   * Switches the device audio manager before telling the client the new mode, which requires
   * start() to have run.
   */
  public void setMusicMode() {
    audioManager.setMusicMode();
    pcClient.setAudioMode(SingPeerConnectionClient.AudioMode.MUSIC);
  }

  /**
   * The client's mute change is applied on the io scheduler and its result handled on the
   * computation scheduler. This method therefore returns before the signalling side learns the new
   * state.
   */
  public void setMute(boolean mute) {
    pcClient.setMute(mute)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .subscribe(new DisposableSingleObserver<Boolean>() {
          @Override
          public void onError(Throwable t) {
            Log.e(TAG, "onError: " + t.getMessage());
            dispose();
          }

          @Override
          public void onSuccess(Boolean enabled) {
            Log.d(TAG, "enabled: " + enabled);
            // A true result means audio is now enabled, so the server is told unmute. False sends
            // mute, and each case writes a matching MUTE tracer entry.
            if (enabled) {
              singContext.getSignalHandler().unMute();
              singContext.getTracer().info(SingTracer
                  .builder()
                  .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.getType())
                  .add(SingTracer.LogParams.DESCRIPTION, "audio enabled"));
            } else {
              singContext.getSignalHandler().mute();
              singContext.getTracer().info(SingTracer
                  .builder()
                  .add(SingTracer.LogParams.TYPE, SingTracer.Type.MUTE.getType())
                  .add(SingTracer.LogParams.DESCRIPTION, "audio disabled"));
            }
            // The observer disposes itself after its single result, in both the success and the
            // error path.
            dispose();
          }
        });
  }

  public void setRemoteDescription(PeerConnection pc, SingSessionDescriptionType type,
      String sdp, String msId) {
    pcClient.setRemoteDescription(pc, type, sdp, msId);
  }

  public void setSpeakerPhone() {
    audioManager.setSpeakerPhone();
  }

  public void setVoiceMode() {
    audioManager.setVoiceMode();
    pcClient.setAudioMode(SingPeerConnectionClient.AudioMode.VOICE);
  }

  public void softClose(CloseEvents events) {
    pcClient.softClose(events);
  }

  public void softCloseExceptMe(String msId) {
    pcClient.softCloseExceptMe(msId);
  }

  public void start() {
    startAudioManager();
  }

  /**
   * Sends the locally created SDP to the signalling handler as an offer or an answer, depending on
   * its type. A null type throws NullPointerException at the switch.
   */
  @Override
  public void onLocalDescription(SingSessionDescriptionType type, String sdp,
      String msId) {
    switch (type) {
      case OFFER:
        singContext.getSignalHandler().sendOfferSdp(sdp, msId);
        break;
      case ANSWER:
        singContext.getSignalHandler().sendAnswerSdp(sdp, msId);
        break;
      // Any other description type is only logged and never sent.
      default:
        Log.w(TAG, "unknown type");
    }
  }

  @Override
  public void onIceCandidate(IceCandidate candidate, String msId) {
    singContext.getSignalHandler().sendLocalIceCandidate(candidate, msId);
  }

  /**
   * Connection-level up and down events are only traced as DTLS entries with the stream id. Unlike
   * the ICE events, they are not passed to the listener.
   */
  @Override
  public void onConnected(String msId) {
    singContext.getTracer().info(SingTracer
        .builder()
        .add(SingTracer.LogParams.TYPE, SingTracer.Type.DTLS.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "onConnected MSID(" + msId + ")"));
  }

  @Override
  public void onDisconnected(String msId) {
    singContext.getTracer().info(SingTracer
        .builder()
        .add(SingTracer.LogParams.TYPE, SingTracer.Type.DTLS.getType())
        .add(SingTracer.LogParams.DESCRIPTION, "onDisconnected MSID(" + msId + ")"));
  }

  /**
   * ICE state callbacks are forwarded one-to-one to the listener given at construction.
   */
  @Override
  public void onIceConnected(String msId) {
    pcEvents.onIceConnected(msId);
  }

  @Override
  public void onIceDisconnected(String msId) {
    pcEvents.onIceDisconnected(msId);
  }

  @Override
  public void onIceFailed(String msId) {
    pcEvents.onIceFailed(msId);
  }

  @Override
  public void onAddTrack() {

  }
}
