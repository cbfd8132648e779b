/*
 * Declares the single injection call that fills a DeepLinkActivity's fields.
 */
package co.elvovik.analytics.deeplink;

public interface DeepLinkActivityComponent {
    void inject(DeepLinkActivity view);
}
