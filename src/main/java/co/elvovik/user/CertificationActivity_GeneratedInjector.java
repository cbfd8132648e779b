/*
 * Declares the method a component uses to inject a CertificationActivity.
 */
package co.elvovik.user;

public interface CertificationActivity_GeneratedInjector {
  void injectCertificationActivity(CertificationActivity certificationActivity);
}
