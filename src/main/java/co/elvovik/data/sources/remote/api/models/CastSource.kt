package co.elvovik.data.sources.remote.api.models

/**
 * Container for string constants that identify the origin of a cast.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CastSource {
    /**
     * Constants sit in the companion so callers can write them as CastSource.FROM_LIVE.
     */
    companion object {
        /** Cast that comes from a live broadcast. */
        const val FROM_LIVE = "FROMLIVE"

        /** Cast from any other source. */
        const val GENERAL = "GENERAL"
    }
}
