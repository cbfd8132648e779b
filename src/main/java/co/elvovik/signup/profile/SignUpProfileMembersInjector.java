package co.elvovik.signup.profile;

import app.events.EventBus;

import app.local.CountryManager;

/**
 * Plain field assignments. A null argument is stored unchanged, and a repeat call overwrites the
 * field.
 */
public final class SignUpProfileMembersInjector implements dagger.MembersInjector<ProfileFragment> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(ProfileFragment instance) {
        ((SignUpProfileFragmentComponent) instance.generatedComponent()).injectSignUpProfileFragment(instance);
    }


    public static void injectSession(ProfileFragment instance, EventBus rxEventBus) {
        instance.rxEventBus = rxEventBus;
    }

    public static void injectAnalytics(ProfileFragment instance, CountryManager localInfo) {
        instance.local = localInfo;
    }
}
