/*
 * Declares the component method that fills an AddLiveFragment's fields.
 */
package co.elvovik.live.addedit;

public interface AddLiveFragmentInjector {
  void inject(AddLiveFragment fragment);
}
