/*
 * Builds one NotificationFragment per tab, each filtered by the category string at that tab's
 * index; the tab count comes from the caller.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.notification.NotificationFragment

class TabPagerAdapter(
    private val fm: FragmentManager,
    private val tabCount: Int
) : FragmentPagerAdapter(fm, 1) {

    private val categories: List<String?> by lazy {
        listOf(null, "bj", "user")
    }

    /**
     * Tab 0 passes a null category, tab 1 "bj", tab 2 "user".
     */
    override fun getItem(index: Int): Fragment = NotificationFragment.newInstance(categories[index])

    override fun getCount(): Int = tabCount
}
