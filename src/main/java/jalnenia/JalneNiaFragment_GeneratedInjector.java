package jalnenia;

/**
 * Injection entry point for JalneNiaFragment, which FragmentInjectorBase exposes.
 */
public interface JalneNiaFragment_GeneratedInjector {
    void injectJalneNiaFragment(JalneNiaFragment fragment);
}
