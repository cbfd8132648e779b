package co.elvovik.hashtag.view;

/**
 * Injection entry point for HashtagInfoListActivity, which ActivityInjectorBase exposes.
 */
public interface HashtagListActivityComponent {
    void injectHashtagInfoListActivity(HashtagInfoListActivity activity);
}
