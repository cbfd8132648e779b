package app.notification;

/**
 * Injection entry point for NotificationFragment, which FragmentInjectorBase exposes.
 */
public interface NotificationFragment_GeneratedInjector {
    void injectNotificationFragment(NotificationFragment fragment);
}
