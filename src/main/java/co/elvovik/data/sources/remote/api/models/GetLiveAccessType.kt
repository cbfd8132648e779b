package co.elvovik.data.sources.remote.api.models

/**
 * Container for string constants that describe how a live stream was accessed.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GetLiveAccessType {
    /**
     * DEFAULT is the string "0", not a number; DISCOVER is lowercase.
     */
    companion object {
        /** Access through discovery. */
        const val DISCOVER = "discover"

        /** Default access type. */
        const val DEFAULT = "0"
    }
}
