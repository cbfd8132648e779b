/*
 * Declares the method a component uses to inject a ProfileActivity.
 */
package co.elvovik.user;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
