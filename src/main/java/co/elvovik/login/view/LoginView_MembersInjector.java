package co.elvovik.login.view;

import app.local.CountryManager;

public final class LoginView_MembersInjector implements dagger.MembersInjector<LoginView> {
  /**
   * The setter writes the field directly, so LoginView.local must stay package-visible.
   */
  public static void injectLocal(LoginView instance, CountryManager local) {
    instance.local = local;
  }
}
