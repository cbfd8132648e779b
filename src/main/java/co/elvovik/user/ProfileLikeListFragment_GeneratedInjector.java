/*
 * Declares the method a component uses to inject a ProfileLikeListFragment.
 */
package co.elvovik.user;

public interface ProfileLikeListFragment_GeneratedInjector {
  void injectProfileLikeListFragment(ProfileLikeListFragment profileLikeListFragment);
}
