/*
 * Source-retained annotation collecting the upload type strings; it is kept only in source, so it
 * adds nothing at runtime.
 */
package co.elvovik.core.model.http.queryparams

@Retention(AnnotationRetention.SOURCE)
annotation class UploadType {
    companion object {
        /**
         * Callers pass these plain strings directly as the upload type value.
         */
        const val PROFILE = "profile"
        const val PROFILE_COVER = "profile_cover"
        const val LIVE = "live"
        const val CAST = "cast"
        const val TALK = "talk"
        const val VOICE_PROFILE = "voice_profile"
        const val COMMENT = "comment"
        const val POST = "post"
    }
}
