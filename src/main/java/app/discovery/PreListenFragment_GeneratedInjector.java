package app.discovery;

/**
 * Injection entry point for PreListenFragment, which FragmentInjectorBase exposes.
 */
public interface PreListenFragment_GeneratedInjector {
    void injectPreListenFragment(PreListenFragment fragment);
}
