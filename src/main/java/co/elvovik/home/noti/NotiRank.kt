package co.elvovik.home.noti

import androidx.fragment.app.FragmentActivity
import app.ranking.RankFragment

/**
 * Opens the ranking screen for items[1].
 * Falls back to "dj" when items has no element at index 1.
 */
data class NotiRank(val items: List<String>) : NoticeDestination() {

    /**
     * An empty list and a one-element list both open the "dj" ranking.
     */
    override fun navigate(activity: FragmentActivity) {
        val genre = items.getOrNull(1) ?: "dj"
        val fragment = RankFragment.newInstance(genre)
        with(RankFragment) { fragment.showIn(activity) }
    }
}
