/*
 * Declares the single method that injects a UserDiscoveryActivity's dependencies.
 */
package co.elvovik.discovery.user;

public interface UserDiscoveryComponent {
    void injectUserDiscoveryActivity(UserDiscoveryActivity activity);
}
