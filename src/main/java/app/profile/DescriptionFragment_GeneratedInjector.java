package app.profile;

/**
 * Injection entry point for DescriptionFragment, which FragmentInjectorBase exposes.
 */
public interface DescriptionFragment_GeneratedInjector {
    void injectDescriptionFragment(DescriptionFragment fragment);
}
