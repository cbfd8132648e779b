package co.elvovik.live.guide;

import account.manager.AuthManager;

import po.a_2;

/**
 * Only authManager is set, and ActionGuideView must keep that field non-private.
 */
public final class ActionGuideViewMembersInjector implements a_2<ActionGuideView> {
  public static void injectAuthManager(ActionGuideView instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
