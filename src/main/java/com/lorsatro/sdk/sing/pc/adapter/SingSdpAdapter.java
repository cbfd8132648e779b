/*
 * Implements every SdpObserver callback by logging it under the tag given at construction:
 * failures at error level and successes at debug level. It takes no other action, so it suits SDP
 * operations whose outcome only needs to be recorded.
 */
package com.lorsatro.sdk.sing.pc.adapter;

import com.lorsatro.sdk.common.logging.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class SingSdpAdapter implements SdpObserver {

  private String tag;

  public SingSdpAdapter(String tag) {
    this.tag = tag;
  }

  private void log(String message) {
    Log.d(tag, message);
  }

  @Override
  public void onCreateFailure(String s) {
    Log.e(tag, "onCreateFailure " + s);
  }

  @Override
  public void onCreateSuccess(SessionDescription sessionDescription) {
    log("onCreateSuccess " + sessionDescription);
  }

  @Override
  public void onSetFailure(String s) {
    Log.e(tag, "onSetFailure " + s);
  }

  @Override
  public void onSetSuccess() {
    log("onSetSuccess ");
  }

}
