/*
 * Contract the generated component implements to inject a PasswordActivity's fields.
 */
package co.elvovik.login;

public interface PasswordActivityInjector {
    void inject(PasswordActivity activity);
}
