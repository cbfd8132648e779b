/*
 * Contract the generated component implements to inject a LoginActivity's fields.
 */
package co.elvovik.login;

public interface LoginActivityInjector {
    void inject(LoginActivity activity);
}
