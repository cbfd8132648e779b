package app.melmetix;

/**
 * Injection entry point for MelmeTixFragment, which FragmentInjectorBase exposes.
 */
public interface MelmeTixFragment_GeneratedInjector {
    void injectMelmeTixFragment(MelmeTixFragment fragment);
}
