package co.elvovik.settings.account;

import ap.b_2;

public final class AccountViewModelKeyProvider implements lp.a_2 {
  /**
   * The key depends only on the class name string from AccountViewModelName.
   */
  public static String viewModelKey() {
    return b_2.c(AccountViewModelName.viewModelClassName());
  }
}
