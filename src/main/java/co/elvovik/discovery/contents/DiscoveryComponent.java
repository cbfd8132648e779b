/*
 * Declares the single method that injects a DiscoveryActivity's dependencies.
 */
package co.elvovik.discovery.contents;

public interface DiscoveryComponent {
    void injectDiscoveryActivity(DiscoveryActivity activity);
}
