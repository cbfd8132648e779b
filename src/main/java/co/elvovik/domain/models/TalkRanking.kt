/*
 * Keeps daily, weekly and monthly user rankings in three lists that are refilled in place and
 * handed out as labeled, non-empty groups.
 */
package co.elvovik.domain.models

import co.elvovik.search.model.RankingType

data class TalkRanking(
    val dailyUsers: MutableList<RankUser> = ArrayList(),
    val weeklyUsers: MutableList<RankUser> = ArrayList(),
    val monthlyUsers: MutableList<RankUser> = ArrayList()
) {
    fun clear() {
        dailyUsers.clear()
        weeklyUsers.clear()
        monthlyUsers.clear()
    }

    /**
     * Each list is cleared, then refilled from talkRank, so this object keeps its own list
     * instances.
     */
    fun update(talkRank: TalkRanking) {
        dailyUsers.clear()
        dailyUsers.addAll(talkRank.dailyUsers)

        weeklyUsers.clear()
        weeklyUsers.addAll(talkRank.weeklyUsers)

        monthlyUsers.clear()
        monthlyUsers.addAll(talkRank.monthlyUsers)
    }

    fun isEmpty(): Boolean {
        return dailyUsers.isEmpty() && weeklyUsers.isEmpty() && monthlyUsers.isEmpty()
    }

    /**
     * Pairs keep the fixed daily, weekly, monthly order and skip empty lists; for example, empty
     * daily and three weekly users yield one weekly pair.
     */
    fun getItems(): List<Pair<RankingType, List<RankUser>>> {
        val rankUser = ArrayList<Pair<RankingType, List<RankUser>>>()

        if (dailyUsers.isNotEmpty()) rankUser.add(Pair(RankingType.BEST_TALK_DJ_DAILY, dailyUsers))
        if (weeklyUsers.isNotEmpty()) rankUser.add(Pair(RankingType.BEST_TALK_DJ_WEEKLY, weeklyUsers))
        if (monthlyUsers.isNotEmpty()) rankUser.add(Pair(RankingType.BEST_TALK_DJ_MONTHLY, monthlyUsers))

        return rankUser
    }
}
