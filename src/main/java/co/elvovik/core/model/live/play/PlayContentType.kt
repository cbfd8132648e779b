/*
 * Lists the play type strings allowed by StringDef checks and turns server type names into those
 * constants.
 */
package co.elvovik.core.model.live.play

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    PlayContentType.VOTE,
    PlayContentType.MAILBOX
)
annotation class PlayContentType {
    companion object {
        const val VOTE = "poll"
        const val MAILBOX = "mailbox"

        /**
         * Null or unknown names give null.
         */
        fun getType(serverName: String?) = when (serverName) {
            VOTE -> VOTE
            MAILBOX -> MAILBOX
            else -> null
        }
    }
}
