/*
 * Implemented by the component object; it fills a SignUpActivity's fields.
 */
package co.elvovik.signup;

public interface SignUpInjector {
  void injectSignUp(SignUpActivity unsafeCastedGeneratedComponent);
}
