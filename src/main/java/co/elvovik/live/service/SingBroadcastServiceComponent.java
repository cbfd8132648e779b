/*
 * Declares the one call that injects a SingBroadcastService's fields.
 */
package co.elvovik.live.service;

public interface SingBroadcastServiceComponent {
    void injectSingBroadcastService(SingBroadcastService singBroadcastService);
}
