package co.elvovik.home.create;

/**
 * Injection entry point for AddContentsActivity, which ActivityInjectorBase exposes.
 */
public interface CreateActivityComponent {
    void injectAddContentsActivity(AddContentsActivity activity);
}
