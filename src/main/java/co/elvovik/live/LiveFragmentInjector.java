/*
 * Declares the one method through which the component fills in a LivePopupFragment's injected
 * fields.
 */
package co.elvovik.live;

public  interface LiveFragmentInjector {
  void injectLiveFragment(LivePopupFragment LivePopupFragment);
}
