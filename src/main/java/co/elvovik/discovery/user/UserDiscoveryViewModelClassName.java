/*
 * Returns the fully qualified UserDiscoveryViewModel class name as a constant string.
 */
package co.elvovik.discovery.user;

public final class UserDiscoveryViewModelClassName {
    public static String getClassName() {
        return "co.elvovik.discovery.user.UserDiscoveryViewModel";
    }
}
