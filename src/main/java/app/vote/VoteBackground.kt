/*
 * Gives each vote-result style two drawable resource ids, one for the process state and one for
 * the finished state; VoteResultViewData.getVoteStyle picks the entry.
 */
package app.vote

import co.elvovik.R

enum class VoteBackground(
    val processBgRes: Int,
    val finishBgRes: Int
) {
    NORMAL(
        processBgRes = R.drawable.vote_finish_field_corner2_gray5,
        finishBgRes = R.drawable.common_corner2_white
    ),
    MOST_SELECTION(
        processBgRes = R.drawable.vote_finish_field_corner2_gray80,
        finishBgRes = R.drawable.common_corner2_gray50
    ),
    MY_SELECTION(
        processBgRes = R.drawable.vote_finish_field_corner2_gray20,
        finishBgRes = R.drawable.common_corner2_gray5
    )
}
