/*
 * Declares the one call that fills a LiveDetailFragmentB's fields.
 */
package co.elvovik.home.live.detail;

public interface LiveDetailInjectorB {

  void inject(LiveDetailFragmentB fragment);
}
