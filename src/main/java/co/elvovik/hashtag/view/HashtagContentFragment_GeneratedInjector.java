package co.elvovik.hashtag.view;

/**
 * Injection entry point for HashtagContentFragment, which FragmentInjectorBase exposes.
 */
public interface HashtagContentFragment_GeneratedInjector {
    void injectHashtagContentFragment(HashtagContentFragment fragment);
}
