package co.elvovik.webview.internal;

import app.api.ServerConfig2;

public final class SpoonWebViewActivityMembersInjector implements dagger.MembersInjector<SpoonWebViewActivity> {
  /**
   * The ServerConfig2 argument is stored into authManager without any check.
   */
  public static void injectSessionProvider(SpoonWebViewActivity instance,
      ServerConfig2 authManager) {
    instance.authManager = authManager;
  }
}
