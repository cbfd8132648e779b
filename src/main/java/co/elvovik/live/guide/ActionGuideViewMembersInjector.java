package co.elvovik.live.guide;

import account.manager.AuthManager;

import dagger.MembersInjector;

/**
 * Only authManager is set, and ActionGuideView must keep that field non-private.
 */
public final class ActionGuideViewMembersInjector implements MembersInjector<ActionGuideView> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(ActionGuideView instance) {
    ((ActionGuideViewInjector) instance.generatedComponent()).inject(instance);
  }

  public static void injectAuthManager(ActionGuideView instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
