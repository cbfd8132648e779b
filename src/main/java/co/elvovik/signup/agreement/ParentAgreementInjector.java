/*
 * Implemented by the component object; it fills a ParentAgreementActivity's fields.
 */
package co.elvovik.signup.agreement;

public interface ParentAgreementInjector {
  void injectParentAgreement(ParentAgreementActivity unsafeCastedGeneratedComponent);
}
