/*
 * Declares the single call that sets an ExternalWebViewActivity's members.
 */
package co.elvovik.webview.external;

public interface ExternalWebViewActivityComponent {
  void injectExternalWebViewActivity(ExternalWebViewActivity externalWebViewActivity);
}
