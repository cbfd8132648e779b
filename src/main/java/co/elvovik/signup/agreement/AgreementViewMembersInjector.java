package co.elvovik.signup.agreement;

import co.elvovik.settings.AppSettings;

import dagger.MembersInjector;

/**
 * Writes commonSettings directly. A null argument is stored as is.
 */
public final class AgreementViewMembersInjector implements MembersInjector<AgreementView> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(AgreementView instance) {
    ((AgreementViewInjector) instance.generatedComponent()).injectAgreementView(instance);
  }


  public static void injectSettings(AgreementView instance, AppSettings settings) {
    instance.commonSettings = settings;
  }
}
