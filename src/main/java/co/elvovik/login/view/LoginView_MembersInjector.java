package co.elvovik.login.view;

import app.local.CountryManager;

public final class LoginView_MembersInjector implements dagger.MembersInjector<LoginView> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(LoginView instance) {
    ((LoginViewComponent) instance.generatedComponent()).inject(instance);
  }

  /**
   * The setter writes the field directly, so LoginView.local must stay package-visible.
   */
  public static void injectLocal(LoginView instance, CountryManager local) {
    instance.local = local;
  }
}
