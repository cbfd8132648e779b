/*
 * Declares the method a component uses to inject a ProfilePictureActivity.
 */
package co.elvovik.user;

public interface ProfilePictureActivity_GeneratedInjector {
  void injectProfilePictureActivity(ProfilePictureActivity profilePictureActivity);
}
