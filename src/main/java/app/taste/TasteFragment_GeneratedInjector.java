package app.taste;

/**
 * Injection entry point for TasteFragment, which FragmentInjectorBase exposes.
 */
public interface TasteFragment_GeneratedInjector {
    void injectTasteFragment(TasteFragment fragment);
}
