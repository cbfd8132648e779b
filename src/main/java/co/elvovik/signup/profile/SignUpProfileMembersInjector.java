package co.elvovik.signup.profile;

import app.events.EventBus;

import app.local.CountryManager;

/**
 * Plain field assignments. A null argument is stored unchanged, and a repeat call overwrites the
 * field.
 */
public final class SignUpProfileMembersInjector implements dagger.MembersInjector<ProfileFragment> {

    public static void injectSession(ProfileFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static void injectAnalytics(ProfileFragment instance, CountryManager localInfo) {
        instance.localInfo = localInfo;
    }
}
