package co.elvovik.hashtag.view;

/**
 * Injection entry point for HashtagFragment, which FragmentInjectorBase exposes.
 */
public interface HashtagFragment_GeneratedInjector {
    void injectHashtagFragment(HashtagFragment fragment);
}
