/*
 * Declares the component method that fills a LiveSettingsActivity's fields.
 */
package co.elvovik.live;

public interface LiveSettingsActivityInjector {
  void inject(LiveSettingsActivity activity);
}
