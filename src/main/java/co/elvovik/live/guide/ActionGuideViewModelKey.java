package co.elvovik.live.guide;

import ap.b_2;

import lp.a_2;

public final class ActionGuideViewModelKey implements a_2 {
  /**
   * The key is derived from ActionGuideViewModelName, so the two must change together.
   */
  public static String key() {
    return b_2.c(ActionGuideViewModelName.className());
  }
}
