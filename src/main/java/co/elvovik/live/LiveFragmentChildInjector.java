/*
 * Declares the one method through which the component fills in a StaffMessageFragment's injected
 * fields.
 */
package co.elvovik.live;

public  interface LiveFragmentChildInjector {
  void injectLiveRoom(StaffMessageFragment StaffMessageFragment);
}
