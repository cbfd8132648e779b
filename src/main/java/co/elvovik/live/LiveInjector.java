/*
 * Declares the component method that fills a LiveCallFragment's fields.
 */
package co.elvovik.live;

public interface LiveInjector {
  void inject(LiveCallFragment fragment);
}
