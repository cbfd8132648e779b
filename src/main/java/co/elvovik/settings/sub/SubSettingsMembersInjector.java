package co.elvovik.settings.sub;

import api.ServerRepo;

import po.a_2;

/**
 * The only setter writes serverRepo directly, with no null check.
 */
public final class SubSettingsMembersInjector implements a_2<SubSettingsActivity> {

  public static void injectSession(SubSettingsActivity instance, ServerRepo session) {
    instance.serverRepo = session;
  }
}
