/*
 * Exposes the UserDiscoveryViewModel class name as a non-null key, statically via key() and via
 * Provider.get().
 */
package co.elvovik.discovery.user;

public final class UserDiscoveryViewModelKey implements javax.inject.Provider {
    public static String key() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(UserDiscoveryViewModelClassName.getClassName());
    }

    @Override
    public String get() {
        return key();
    }
}
