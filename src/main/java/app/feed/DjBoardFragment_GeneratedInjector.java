package app.feed;

/**
 * Injection entry point for DjBoardFragment, which FragmentInjectorBase exposes.
 */
public interface DjBoardFragment_GeneratedInjector {
    void injectDjBoardFragment(DjBoardFragment fragment);
}
