package cast.signature.ui;

/**
 * Injection entry point for CastSignatureFragment, which FragmentInjectorBase exposes.
 */
public interface CastSignatureFragment_GeneratedInjector {
    void injectCastSignatureFragment(CastSignatureFragment fragment);
}
