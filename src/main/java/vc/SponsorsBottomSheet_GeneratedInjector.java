package vc;

/**
 * Injection entry point for SponsorsBottomSheet, which FragmentInjectorBase exposes.
 */
public interface SponsorsBottomSheet_GeneratedInjector {
    void injectSponsorsBottomSheet(SponsorsBottomSheet fragment);
}
