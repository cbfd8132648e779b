package co.elvovik;

/**
 * Injection entry point for RequestPermissionActivity, which ActivityInjectorBase exposes.
 */
public interface AppActivityInjector {
    void injectRequestPermissionActivity(RequestPermissionActivity activity);
}
