/*
 * Injection entry point that HiltEmailLoginFragment and the members injector both cast to.
 */
package co.elvovik.login.new_email;

public interface EmailLoginFragmentComponent {
  void inject(EmailLoginFragment fragment);
}
