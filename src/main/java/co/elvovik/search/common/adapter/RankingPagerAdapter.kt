/*
 * Builds one RankDetailFragment per RankingType, ordered by tabIndex, and titles each tab with
 * that type's string. The fragment manager creates pages through getItem and getCount.
 */
package co.elvovik.search.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import app.rank.detail.RankDetailFragment
import co.elvovik.search.rank.RankingType

/**
 * One ranking list per tab, in tab order; the tab of [type] shows that ranking.
 */
class RankingPagerAdapter(
    private val activity: FragmentActivity,
    type: RankingType
) : FragmentStatePagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position p shows types[p]. With the four entries, positions 0 to 3 are the fan, live, cast
     * and talk rankings, and the entry sharing the type argument's tabIndex is taken as that
     * argument.
     */
    private val types = RankingType.values().sortedBy { it.tabIndex }
        .map { if (it.tabIndex == type.tabIndex) type else it }

    override fun getItem(position: Int): Fragment =
        types[position].let { RankDetailFragment.newInstance(it.subject, it.type, it.period) }

    override fun getCount(): Int = types.size

    override fun getPageTitle(position: Int): CharSequence = activity.getString(types[position].titleRes)
}
