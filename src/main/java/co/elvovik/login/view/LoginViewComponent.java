/*
 * Injection entry point that HiltLoginView casts its generated component to.
 */
package co.elvovik.login.view;

public interface LoginViewComponent {
  void inject(LoginView view);
}
