/*
 * Injection entry point that HiltEmailResetActivity casts its generated component to.
 */
package co.elvovik.login.new_email_reset;

public interface EmailResetActivityComponent {
  void inject(EmailResetActivity activity);
}
