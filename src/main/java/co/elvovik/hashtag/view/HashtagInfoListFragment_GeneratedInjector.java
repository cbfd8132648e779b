package co.elvovik.hashtag.view;

/**
 * Injection entry point for HashtagInfoListFragment, which FragmentInjectorBase exposes.
 */
public interface HashtagInfoListFragment_GeneratedInjector {
    void injectHashtagInfoListFragment(HashtagInfoListFragment fragment);
}
