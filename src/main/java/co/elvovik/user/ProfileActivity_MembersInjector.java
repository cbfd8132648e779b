/*
 * A Dagger members injector for ProfileActivity: create wraps an AuthManager Provider, and
 * injectMembers takes one instance from it on each call and writes it into the activity's
 * authManager field through the static injectAuthManager, which can also be called directly.
 */
package co.elvovik.user;

import account.manager.AuthManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
    private final Provider<AuthManager> authManagerProvider;

    public ProfileActivity_MembersInjector(Provider<AuthManager> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    public static MembersInjector<ProfileActivity> create(Provider<AuthManager> authManagerProvider) {
        return new ProfileActivity_MembersInjector(authManagerProvider);
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        injectAuthManager(instance, authManagerProvider.get());
    }

    public static void injectAuthManager(ProfileActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
