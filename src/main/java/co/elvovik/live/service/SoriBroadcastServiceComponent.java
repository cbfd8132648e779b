/*
 * Declares the one call that injects a SoriBroadcastService's fields.
 */
package co.elvovik.live.service;

public interface SoriBroadcastServiceComponent {
    void injectSoriBroadcastService(SoriBroadcastService soriBroadcastService);
}
