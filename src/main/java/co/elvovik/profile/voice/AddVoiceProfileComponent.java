/*
 * Declares the call that fills an AddVoiceProfileActivity's injected fields.
 */
package co.elvovik.profile.voice;

public interface AddVoiceProfileComponent {
  void injectAddVoiceProfile(AddVoiceProfileActivity activity);
}
