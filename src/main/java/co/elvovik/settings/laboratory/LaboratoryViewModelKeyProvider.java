package co.elvovik.settings.laboratory;

import ap.b_2;

import lp.a_2;

public final class LaboratoryViewModelKeyProvider implements a_2 {

  /**
   * Takes no arguments. Its only input is the hard-coded class-name string.
   */
  public static String viewModelKey() {
    return b_2.c(LaboratoryViewModelClassName.viewModelClassName());
  }
}
