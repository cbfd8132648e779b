/*
 * Declares the single call that injects a FanSelectActivity; Hilt_FanSelectActivity casts its
 * component to this type to make that call.
 */
package co.elvovik.user.fanselect;

public interface FanSelectActivity_GeneratedInjector {
  void injectFanSelectActivity(FanSelectActivity fanSelectActivity);
}
