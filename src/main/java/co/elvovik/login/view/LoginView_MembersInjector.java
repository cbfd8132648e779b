package co.elvovik.login.view;

import app.local.CountryManager;

public final class LoginView_MembersInjector implements po.a_2<LoginView> {
  /**
   * The setter writes the field directly, so LoginView.local must stay package-visible.
   */
  public static void injectLocal(LoginView instance, CountryManager local) {
    instance.local = local;
  }
}
