/*
 * Contract the generated component implements to inject an AppleCertificationWebActivity's fields.
 */
package co.elvovik.login.apple;

public interface AppleCertificationInjector {
    void inject(AppleCertificationWebActivity activity);
}
