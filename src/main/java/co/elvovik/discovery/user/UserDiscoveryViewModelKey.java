package co.elvovik.discovery.user;

public final class UserDiscoveryViewModelKey implements lp.a_2 {
    /**
     * Computed from the class name string, so changing that string changes the key.
     */
    public static String key() {
        return ap.b_2.c(UserDiscoveryViewModelClassName.getClassName());
    }
}
