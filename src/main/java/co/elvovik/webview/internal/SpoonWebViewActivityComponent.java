/*
 * Declares the single call that sets a SpoonWebViewActivity's members.
 */
package co.elvovik.webview.internal;

public interface SpoonWebViewActivityComponent {
  void injectSpoonWebViewActivity(SpoonWebViewActivity spoonWebViewActivity);
}
