/*
 * Enumerates four talk lists, each pairing a title string with an optional description string; a
 * null description hides the list screen's app bar.
 */
package app.talk.feed

import co.elvovik.R

/**
 * 토크 리스트 유형
 */
enum class TalkListType(val titleRes: Int, val descriptionRes: Int?) {
    JOINED(R.string.talk_main_group_recent, R.string.talk_main_group_recent_text),
    FOLLOWING(R.string.talk_main_group_follow, R.string.talk_main_group_follow_text),
    POPULAR(R.string.talk_main_group_ranking, R.string.talk_main_group_ranking_text),
    RECENT(R.string.talk_main_group_latest, R.string.talk_main_group_latest_text),
}
