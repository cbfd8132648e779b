package co.elvovik.signup.agreement;

import co.elvovik.settings.AppSettings;

import dagger.MembersInjector;

/**
 * Writes commonSettings directly. A null argument is stored as is.
 */
public final class AgreementViewMembersInjector implements MembersInjector<AgreementView> {

  public static void injectSettings(AgreementView instance, AppSettings settings) {
    instance.commonSettings = settings;
  }
}
