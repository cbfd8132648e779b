/*
 * Declares the one method through which the activity component fills in a LiveActivity's injected
 * fields.
 */
package co.elvovik.live;

public  interface LiveActivityInjector {
  void injectLiveActivity(LiveActivity LiveActivity);
}
