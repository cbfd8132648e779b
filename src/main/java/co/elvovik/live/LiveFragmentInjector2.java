/*
 * Declares the component method that fills a LiveSubscribeFragment's fields.
 */
package co.elvovik.live;

public interface LiveFragmentInjector2 {
  void inject(LiveSubscribeFragment fragment);
}
