/*
 * Declares the call that fills a SettingsActivity's injected fields.
 */
package co.elvovik.settings;

public interface SettingsComponent {
  void injectSettings(SettingsActivity activity);
}
