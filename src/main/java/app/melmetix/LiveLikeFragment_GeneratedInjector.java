package app.melmetix;

/**
 * Injection entry point for LiveLikeFragment, which FragmentInjectorBase exposes.
 */
public interface LiveLikeFragment_GeneratedInjector {
    void injectLiveLikeFragment(LiveLikeFragment fragment);
}
