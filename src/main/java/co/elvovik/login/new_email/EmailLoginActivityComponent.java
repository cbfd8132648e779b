/*
 * Injection entry point that HiltEmailLoginActivity casts its generated component to.
 */
package co.elvovik.login.new_email;

public interface EmailLoginActivityComponent {
  void inject(EmailLoginActivity activity);
}
