/*
 * Declares the component method that fills an AddLiveActivity's fields.
 */
package co.elvovik.live.addedit;

public interface AddLiveActivityInjector {
  void inject(AddLiveActivity activity);
}
