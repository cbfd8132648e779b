/*
 * Declares the one call through which the component fills a LiveListFragment.
 */
package co.elvovik.home.live.detail;

public interface LiveDetailInjectorA {

  void inject(LiveListFragment fragment);
}
