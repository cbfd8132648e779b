package co.elvovik.settings.sub;

import api.ServerRepo;

import dagger.MembersInjector;

/**
 * The only setter writes serverRepo directly, with no null check.
 */
public final class SubSettingsMembersInjector implements MembersInjector<SubSettingsActivity> {

  public static void injectSession(SubSettingsActivity instance, ServerRepo session) {
    instance.serverRepo = session;
  }
}
