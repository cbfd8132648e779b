package co.elvovik.live.service;

import domain.AuthManager;

import po.a_2;

/**
 * Fills the authManager field directly, so that field must stay visible to this package.
 */
public final class SoriBroadcastServiceInjector implements a_2<SoriBroadcastService> {

    public static void injectAuthManager(SoriBroadcastService instance, AuthManager authManager) {
        instance.authManager = authManager;
    }
}
