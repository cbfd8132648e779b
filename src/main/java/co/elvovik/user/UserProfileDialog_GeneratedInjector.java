/*
 * Declares the method a component uses to inject a UserProfileDialog.
 */
package co.elvovik.user;

public interface UserProfileDialog_GeneratedInjector {
  void injectUserProfileDialog(UserProfileDialog userProfileDialog);
}
