/*
 * Nullable voice profile key and title, both null by default.
 */
package co.elvovik.server.model

data class VoiceProfile(
    val voice_profile_key: String? = null,
    val title: String? = null,
)
