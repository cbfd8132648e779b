package agreement;

/**
 * Injection entry point for AgreementBottomSheet, which FragmentInjectorBase exposes.
 */
public interface AgreementBottomSheet_GeneratedInjector {
    void injectAgreementBottomSheet(AgreementBottomSheet fragment);
}
