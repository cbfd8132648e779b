/*
 * Declares the one call that injects a QuickMessageRegisterFragment's fields.
 */
package co.elvovik.live.quickmessage;

public interface QuickMessageFragmentComponent {
    void injectFragment(QuickMessageRegisterFragment quickMessageRegisterFragment);
}
