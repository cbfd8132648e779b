package co.elvovik.signup.agreement;

import domain.AuthManager;

import account.manager.ServerUrls;

import po.a_2;

/**
 * Direct field writes with no null check. Repeated calls keep only the last value.
 */
public final class ParentAgreementMembersInjector implements a_2<ParentAgreementActivity> {

  public static void injectPolicy(ParentAgreementActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectConfig(ParentAgreementActivity instance, ServerUrls serverUrls) {
    instance.urlManager = serverUrls;
  }
}
