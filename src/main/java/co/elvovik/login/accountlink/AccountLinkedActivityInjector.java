/*
 * Contract the generated component implements to inject an AccountLinkedActivity's fields.
 */
package co.elvovik.login.accountlink;

public interface AccountLinkedActivityInjector {
    void inject(AccountLinkedActivity activity);
}
