package co.elvovik.hashtag.view;

/**
 * Injection entry point for HashtagActivity, which ActivityInjectorBase exposes.
 */
public interface HashtagActivityComponent {
    void injectHashtagActivity(HashtagActivity activity);
}
