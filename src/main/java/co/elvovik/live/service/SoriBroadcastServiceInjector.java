package co.elvovik.live.service;

import account.manager.AuthManager;

import dagger.MembersInjector;

/**
 * Fills the authManager field directly, so that field must stay visible to this package.
 */
public final class SoriBroadcastServiceInjector implements MembersInjector<SoriBroadcastService> {

    public static void injectAuthManager(SoriBroadcastService instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
