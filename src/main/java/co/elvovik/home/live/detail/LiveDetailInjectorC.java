/*
 * Declares the one call that fills a LiveMainListFragment's fields.
 */
package co.elvovik.home.live.detail;

public interface LiveDetailInjectorC {

  void inject(LiveMainListFragment fragment);
}
