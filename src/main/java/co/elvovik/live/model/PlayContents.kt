/*
 * Server names of play content types, in a source-only annotation.
 */
package co.elvovik.live.model

@Retention(AnnotationRetention.SOURCE)
annotation class PlayContents {
    companion object {
        const val MAILBOX = "mailbox"
        const val VOTE = "poll"

        /**
         * Unknown or null names give null.
         */
        fun getType(serverName: String?) = when (serverName) {
            VOTE -> VOTE
            MAILBOX -> MAILBOX
            else -> null
        }
    }
}
