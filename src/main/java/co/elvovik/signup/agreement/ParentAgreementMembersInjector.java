package co.elvovik.signup.agreement;

import account.manager.AuthManager;

import account.manager.ServerUrls;

import dagger.MembersInjector;

/**
 * Direct field writes with no null check. Repeated calls keep only the last value.
 */
public final class ParentAgreementMembersInjector implements MembersInjector<ParentAgreementActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(ParentAgreementActivity instance) {
    ((ParentAgreementInjector) instance.generatedComponent()).injectParentAgreement(instance);
  }


  public static void injectPolicy(ParentAgreementActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectConfig(ParentAgreementActivity instance, ServerUrls serverUrls) {
    instance.urlManager = serverUrls;
  }
}
