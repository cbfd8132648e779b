package daldaRel;

import account.manager.AuthManager;
import co.elvovik.settings.AppSettings;
import dagger.MembersInjector;

/**
 * Sets the injected fields of DaldaRelFragment one by one. Each field must be visible from this package.
 */
public final class DaldaRelFragment_MembersInjector implements MembersInjector<DaldaRelFragment> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(DaldaRelFragment instance) {
    ((DaldaRelFragment_GeneratedInjector) instance.generatedComponent()).injectDaldaRelFragment(instance);
  }

  public static void injectAuthManager(DaldaRelFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectServerCommonSettings(DaldaRelFragment instance, AppSettings serverCommonSettings) {
    instance.serverCommonSettings = serverCommonSettings;
  }
}
