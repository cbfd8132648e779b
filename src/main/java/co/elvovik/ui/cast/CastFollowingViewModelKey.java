package co.elvovik.ui.cast;

import ap.b_2;

import lp.a_2;

public final class CastFollowingViewModelKey implements a_2 {
  /**
   * Derived from the class name string; changes whenever that string changes.
   */
  public static String viewModelKey() {
    return b_2.c(CastFollowingViewModelClassName.viewModelClassName());
  }
}
