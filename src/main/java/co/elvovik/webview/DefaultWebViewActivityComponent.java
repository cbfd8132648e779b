/*
 * Declares the single call that sets a DefaultWebViewActivity's members.
 */
package co.elvovik.webview;

public interface DefaultWebViewActivityComponent {
  void injectDefaultWebViewActivity(DefaultWebViewActivity defaultWebViewActivity);
}
