/*
 * Declares the one method through which the fragment component fills in a ProfileFragment's
 * injected fields.
 */
package co.elvovik.home.profile.view;

public  interface ProfileFragmentInjector {
  void injectProfileFragment(ProfileFragment ProfileFragment);
}
