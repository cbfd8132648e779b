package co.elvovik.live.service;

import account.manager.AuthManager;

import dagger.MembersInjector;

/**
 * Fills the authManager field directly, so that field must stay visible to this package.
 */
public final class SoriBroadcastServiceInjector implements MembersInjector<SoriBroadcastService> {
    /**
     * Hands the instance to the Hilt component it belongs to, which calls the setters below.
     */
    @Override
    public void injectMembers(SoriBroadcastService instance) {
        ((SoriBroadcastServiceComponent) instance.generatedComponent()).injectSoriBroadcastService(instance);
    }


    public static void injectAuthManager(SoriBroadcastService instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
