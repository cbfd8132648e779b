package co.elvovik.talk;

import ap.b_2;

import lp.a_2;

public final class TalkViewModelKey implements a_2 {
  /**
   * Derived from the class name string, so the key changes whenever that string changes.
   */
  public static String viewModelKey() {
    return b_2.c(TalkViewModelClassName.viewModelClassName());
  }
}
