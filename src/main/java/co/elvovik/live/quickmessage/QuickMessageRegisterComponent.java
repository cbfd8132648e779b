/*
 * Declares the one call that injects a QuickMessageRegisterActivity's fields.
 */
package co.elvovik.live.quickmessage;

public interface QuickMessageRegisterComponent {
    void injectRegisterActivity(QuickMessageRegisterActivity registerActivity);
}
