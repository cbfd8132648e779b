package app.alvito;

/**
 * Injection entry point for AlviToBottomSheet, which FragmentInjectorBase exposes.
 */
public interface AlviToBottomSheet_GeneratedInjector {
    void injectAlviToBottomSheet(AlviToBottomSheet fragment);
}
