/*
 * Implemented by the component object; it fills an AgreementView's fields.
 */
package co.elvovik.signup.agreement;

public interface AgreementViewInjector {
  void injectAgreementView(AgreementView unsafeCastedGeneratedComponent);
}
