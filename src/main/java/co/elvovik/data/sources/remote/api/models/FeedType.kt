package co.elvovik.data.sources.remote.api.models

/**
 * Container for string constants that identify which audience category a feed belongs to.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FeedType {
    /**
     * Constants sit in the companion, so callers write FeedType.DJ or FeedType.FAN.
     */
    companion object {
        /** Feed of DJs. */
        const val DJ = "DJ"

        /** Feed of fans. */
        const val FAN = "FAN"
    }
}
