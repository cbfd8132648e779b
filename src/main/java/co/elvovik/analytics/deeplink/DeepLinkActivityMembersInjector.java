package co.elvovik.analytics.deeplink;

import co.elvovik.settings.SettingsPrefs;

import dagger.MembersInjector;

public final class DeepLinkActivityMembersInjector implements MembersInjector<DeepLinkActivity> {
    /**
     * Overwrites spoonSettings with the given value; nothing is checked for null.
     */
    public static void injectSettings(DeepLinkActivity instance, SettingsPrefs settings) {
        instance.spoonSettings = settings;
    }
}
