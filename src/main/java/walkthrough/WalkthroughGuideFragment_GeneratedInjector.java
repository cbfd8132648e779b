package walkthrough;

/**
 * Injection entry point for WalkthroughGuideFragment, which FragmentInjectorBase exposes.
 */
public interface WalkthroughGuideFragment_GeneratedInjector {
    void injectWalkthroughGuideFragment(WalkthroughGuideFragment fragment);
}
