/*
 * Source-only StringDef annotation that limits annotated String values to the six upload category
 * constants; it is checked by lint and does not exist at runtime.
 */
package co.elvovik.server

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    UploadType.PROFILE, UploadType.TALK, UploadType.CAST,
    UploadType.COMMENT, UploadType.POST, UploadType.VOICE_PROFILE
)
annotation class UploadType {
    companion object {
        const val PROFILE = "profile"
        const val TALK = "talk"
        const val CAST = "cast"
        const val COMMENT = "comment"
        const val POST = "post"
        const val VOICE_PROFILE = "voice_profile"
    }
}
