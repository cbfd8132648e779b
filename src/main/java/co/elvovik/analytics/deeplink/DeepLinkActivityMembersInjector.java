package co.elvovik.analytics.deeplink;

import co.elvovik.settings.SettingsPrefs;

import po.a_2;

public final class DeepLinkActivityMembersInjector implements a_2<DeepLinkActivity> {
    /**
     * Overwrites spoonSettings with the given value; nothing is checked for null.
     */
    public static void injectSettings(DeepLinkActivity instance, SettingsPrefs settings) {
        instance.spoonSettings = settings;
    }
}
