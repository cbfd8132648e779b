/*
 * Lists the two pages of the search screen, before and after a search. Each page creates a new
 * fragment with empty arguments whenever asked. tabItems fixes their page order for
 * SearchTabPagerAdapter, and index matches each entry's place there.
 */
package search

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import search2.SearchAfterFragment
import search2.SearchHomeFragment as SearchBeforeFragment

enum class SearchTab(val index: Int, val screenName: String) {
    SEARCH_BEFORE(0, "search_before") {
        override fun getFragment(): Fragment {
            return SearchBeforeFragment::class.java.newInstance().apply {
                arguments = bundleOf()
            }
        }
    },
    SEARCH_AFTER(1, "search_after") {
        override fun getFragment(): Fragment {
            return SearchAfterFragment::class.java.newInstance().apply {
                arguments = bundleOf()
            }
        }
    };

    abstract fun getFragment(): Fragment

    companion object {
        val tabItems = listOf(SEARCH_BEFORE, SEARCH_AFTER)
    }
}
