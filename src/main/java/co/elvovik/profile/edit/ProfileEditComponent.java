/*
 * Declares the call that fills a ProfileEditActivity's injected fields.
 */
package co.elvovik.profile.edit;

public interface ProfileEditComponent {
  void injectProfileEdit(ProfileEditActivity activity);
}
