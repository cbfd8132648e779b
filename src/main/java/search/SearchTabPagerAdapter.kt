/*
 * Pages between the two SearchTab fragments and remembers which fragment the pager currently
 * shows.
 */
package search

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SearchTabPagerAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, 1) {
    private var currentFragment: Fragment? = null

    override fun getItem(position: Int): Fragment {
        return SearchTab.tabItems[position].getFragment()
    }

    override fun getCount(): Int {
        return SearchTab.tabItems.size
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    /**
     * The pager calls this with the fragment of the page being shown. Caching it lets
     * getCurrentFragment answer, and getCurrentFragment returns null until the first call.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        if (currentFragment != item) {
            currentFragment = item as Fragment
        }
        super.setPrimaryItem(container, position, item)
    }
}
