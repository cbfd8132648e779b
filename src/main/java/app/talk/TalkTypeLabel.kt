/*
 * Picks a string resource for a talk feed filter and resolves it through the given context.
 */
package app.talk

import android.content.Context
import co.elvovik.R
import co.elvovik.core.model.talk.TalkRankingType
import co.elvovik.core.model.talk.TalkType

/**
 * The label of a talk feed filter; empty without a context.
 */
fun talkTypeLabel(type: TalkType, context: Context?): String {
    val labelRes = when (type) {
        is TalkType.Popular ->
            if (type.rankingType == TalkRankingType.WEEKLY) R.string.talk_main_group_ranking_weekly else R.string.talk_main_group_ranking
        TalkType.Recent -> R.string.talk_main_group_latest
        TalkType.Joined -> R.string.talk_main_group_recent
        TalkType.Following -> R.string.talk_main_group_follow
    }
    return context?.getString(labelRes).orEmpty()
}
