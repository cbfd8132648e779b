/*
 * Holds three live DJ ranking lists (daily, weekly, monthly) in mutable lists that callers refill
 * in place. clear and update reset them, isEmpty reports whether all three are empty, and getItems
 * turns them into type-tagged pairs for display.
 */
package co.elvovik.domain.models

import co.elvovik.search.ranking.RankingType

data class LiveRanking(
        val dailyUsers: MutableList<RankUser>    = mutableListOf(),
        val weeklyUsers: MutableList<RankUser>   = mutableListOf(),
        val monthlyUsers: MutableList<RankUser>  = mutableListOf()
) {
    fun clear() {
        dailyUsers.clear()
        weeklyUsers.clear()
        monthlyUsers.clear()
    }

    /**
     * Returns pairs in a fixed order (daily, weekly, monthly) and skips any empty list. Each pair
     * holds this object's own list, not a copy.
     */
    fun getItems() : List<Pair<RankingType, List<RankUser>>> {
        val result = mutableListOf<Pair<RankingType, List<RankUser>>>()

        if (dailyUsers.isNotEmpty()) {
            result.add(Pair(RankingType.BEST_LIVE_DJ_DAILY, dailyUsers))
        }

        if (weeklyUsers.isNotEmpty()) {
            result.add(Pair(RankingType.BEST_LIVE_DJ_WEEKLY, weeklyUsers))
        }

        if (monthlyUsers.isNotEmpty()) {
            result.add(Pair(RankingType.BEST_LIVE_DJ_MONTHLY, monthlyUsers))
        }

        return result
    }

    val isEmpty : Boolean
        get() = dailyUsers.isEmpty() && weeklyUsers.isEmpty() && monthlyUsers.isEmpty()

    /**
     * Each list is cleared and refilled rather than replaced, so the lists keep their identity.
     * Pairs already returned by getItems therefore see the new contents.
     */
    fun update(liveRank: LiveRanking) {
        dailyUsers.clear()
        dailyUsers.addAll(liveRank.dailyUsers)
        weeklyUsers.clear()
        weeklyUsers.addAll(liveRank.weeklyUsers)
        monthlyUsers.clear()
        monthlyUsers.addAll(liveRank.monthlyUsers)
    }
}
