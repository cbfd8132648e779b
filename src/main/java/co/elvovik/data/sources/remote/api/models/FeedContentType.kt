package co.elvovik.data.sources.remote.api.models

/**
 * Container for string constants that describe the type of a [FeedContent] item.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FeedContentType {
    /**
     * Constants sit in the companion, so callers read them as FeedContentType.CAST.
     */
    companion object {
        /** A cast. */
        const val CAST = "CAST"

        /** A post. */
        const val POST = "POST"

        /** A talk. */
        const val TALK = "TALK"
    }
}
