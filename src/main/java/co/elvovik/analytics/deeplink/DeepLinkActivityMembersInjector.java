package co.elvovik.analytics.deeplink;

import co.elvovik.settings.SettingsPrefs;

import dagger.MembersInjector;

public final class DeepLinkActivityMembersInjector implements MembersInjector<DeepLinkActivity> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(DeepLinkActivity instance) {
        ((DeepLinkActivityComponent) instance.generatedComponent()).inject(instance);
    }

    /**
     * Overwrites spoonSettings with the given value; nothing is checked for null.
     */
    public static void injectSettings(DeepLinkActivity instance, SettingsPrefs settings) {
        instance.spoonSettings = settings;
    }
}
