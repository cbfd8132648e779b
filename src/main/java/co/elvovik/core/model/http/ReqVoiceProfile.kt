/*
 * Request carrying a required title and an optional voice profile key.
 */
package co.elvovik.core.model.http

data class ReqVoiceProfile(
    val title: String,
    val voice_profile_key: String? = null,
)
