/*
 * Declares the single method that injects members into a SubscriptionWebViewActivity.
 */
package co.elvovik.store;

public interface SubscriptionWebComponent {

    void injectSubscriptionWebViewActivity(SubscriptionWebViewActivity activity);
}
