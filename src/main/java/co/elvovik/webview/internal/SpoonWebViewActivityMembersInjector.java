package co.elvovik.webview.internal;

import account.manager.AuthManager;

public final class SpoonWebViewActivityMembersInjector implements dagger.MembersInjector<SpoonWebViewActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SpoonWebViewActivity instance) {
    ((SpoonWebViewActivityComponent) instance.generatedComponent()).injectSpoonWebViewActivity(instance);
  }

  /**
   * The AuthManager argument is stored into authManager without any check.
   */
  public static void injectSessionProvider(SpoonWebViewActivity instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }
}
