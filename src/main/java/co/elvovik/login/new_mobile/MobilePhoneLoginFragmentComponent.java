/*
 * Injection entry point for MobileLoginFragment, used by its Hilt base and injector.
 */
package co.elvovik.login.new_mobile;

public interface MobilePhoneLoginFragmentComponent {
  void inject(MobileLoginFragment fragment);
}
