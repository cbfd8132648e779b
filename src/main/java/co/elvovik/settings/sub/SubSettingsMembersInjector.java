package co.elvovik.settings.sub;

import app.api.ServerConfig2;

import dagger.MembersInjector;

/**
 * The only setter writes serverRepo directly, with no null check.
 */
public final class SubSettingsMembersInjector implements MembersInjector<SubSettingsActivity> {
  /**
   * Hands the instance to the Hilt component it belongs to, which calls the setters below.
   */
  @Override
  public void injectMembers(SubSettingsActivity instance) {
    ((SubSettingsInjector) instance.generatedComponent()).injectSubSettings(instance);
  }


  public static void injectSession(SubSettingsActivity instance, ServerConfig2 session) {
    instance.spoonServerRepo = session;
  }
}
