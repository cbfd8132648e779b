package co.elvovik.live.guide;

import account.manager.AuthManager;

import dagger.MembersInjector;

/**
 * Only authManager is set, and ActionGuideView must keep that field non-private.
 */
public final class ActionGuideViewMembersInjector implements MembersInjector<ActionGuideView> {
  public static void injectAuthManager(ActionGuideView instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
