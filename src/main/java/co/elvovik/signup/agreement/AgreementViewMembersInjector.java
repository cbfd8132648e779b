package co.elvovik.signup.agreement;

import co.elvovik.settings.AppSettings;

import po.a_2;

/**
 * Writes commonSettings directly. A null argument is stored as is.
 */
public final class AgreementViewMembersInjector implements a_2<AgreementView> {

  public static void injectSettings(AgreementView instance, AppSettings settings) {
    instance.commonSettings = settings;
  }
}
