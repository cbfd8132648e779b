package app.login;

/**
 * Injection entry point for PinRequestFragment, which FragmentInjectorBase exposes.
 */
public interface PinRequestFragment_GeneratedInjector {
    void injectPinRequestFragment(PinRequestFragment fragment);
}
