/*
 * Holds the icon and label string resources for the two fixed live option rows, in the order
 * LiveOptionAdapter shows them.
 */
package co.elvovik.adapter

import co.elvovik.R

internal enum class LiveOptionType(
    val buttonImg: Int,
    val text: Int
) {
    CREATE_VOTE(
        R.drawable.ic_livedetail_more_vote,
        R.string.live_vote_short
    ),
    MAIL_BOX(
        R.drawable.ic_livedetail_more_mailbox,
        R.string.live_mailbox
    ),
}
