package search2;

/**
 * Injection entry point for TalkFragment, which FragmentInjectorBase exposes.
 */
public interface TalkFragmentInjector {
    void injectInto(TalkFragment fragment);
}
