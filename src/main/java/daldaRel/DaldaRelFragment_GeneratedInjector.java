package daldaRel;

/**
 * Injection entry point for DaldaRelFragment, which FragmentInjectorBase exposes.
 */
public interface DaldaRelFragment_GeneratedInjector {
    void injectDaldaRelFragment(DaldaRelFragment fragment);
}
