/*
 * Implemented by the component object; it fills a SubSettingsActivity's fields.
 */
package co.elvovik.settings.sub;

public interface SubSettingsInjector {
  void injectSubSettings(SubSettingsActivity unsafeCastedGeneratedComponent);
}
