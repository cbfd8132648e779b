/*
 * Holds daily, weekly and monthly DJ rankings in mutable lists that are emptied or refilled in
 * place rather than replaced.
 */
package co.elvovik.domain.models

import co.elvovik.search.ranking.RankingType

data class CastRanking(
    val dailyUsers: MutableList<RankUser> = mutableListOf(),
    val weeklyUsers: MutableList<RankUser> = mutableListOf(),
    val monthlyUsers: MutableList<RankUser> = mutableListOf()
) {
    fun clear() {
        dailyUsers.clear()
        weeklyUsers.clear()
        monthlyUsers.clear()
    }

    /**
     * Returns only the non-empty periods, in daily, weekly, monthly order, each paired with its
     * ranking type. For example, an empty weekly list gives two pairs.
     */
    fun getItems(): List<Pair<RankingType, List<RankUser>>> {
        val list = arrayListOf<Pair<RankingType, List<RankUser>>>()
        if (dailyUsers.isNotEmpty()) list.add(RankingType.BEST_CAST_DJ_DAILY to dailyUsers)
        if (weeklyUsers.isNotEmpty()) list.add(RankingType.BEST_CAST_DJ_WEEKLY to weeklyUsers)
        if (monthlyUsers.isNotEmpty()) list.add(RankingType.BEST_CAST_DJ_MONTHLY to monthlyUsers)
        return list
    }

    fun isEmpty() = dailyUsers.isEmpty() && weeklyUsers.isEmpty() && monthlyUsers.isEmpty()

    /**
     * Each list is cleared and then refilled, so it keeps its identity. Any pair returned earlier
     * by getItems therefore still holds the same list object.
     */
    fun update(castRank: CastRanking) {
        dailyUsers.apply {
            clear()
            addAll(castRank.dailyUsers)
        }
        weeklyUsers.apply {
            clear()
            addAll(castRank.weeklyUsers)
        }
        monthlyUsers.apply {
            clear()
            addAll(castRank.monthlyUsers)
        }
    }
}
