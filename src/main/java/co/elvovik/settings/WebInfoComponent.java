/*
 * Declares the call that fills a WebInfoActivity's injected fields.
 */
package co.elvovik.settings;

public interface WebInfoComponent {
  void injectWebInfo(WebInfoActivity activity);
}
