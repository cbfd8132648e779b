package app.livelike;

/**
 * Injection entry point for LiveLikeFragment, which FragmentInjectorBase exposes.
 */
public interface LiveLikeFragment_GeneratedInjector {
    void injectLiveLikeFragment(LiveLikeFragment fragment);
}
