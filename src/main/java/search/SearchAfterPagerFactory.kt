/*
 * Describes the six result tabs of the search-after screen and builds the FragmentPagerAdapter
 * that shows them. Each SearchAfterTab constant carries a title string resource and a screen name.
 * Each constant also creates a new fragment for its tab, with an empty argument bundle.
 * SearchAfterPagerAdapter reads tabItems by page position for fragments and the page count, but
 * reads values() by position for titles, so the two must keep the same order.
 */
package search

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.elvovik.R
import co.elvovik.SpoonApplication
import search2.SearchFragment as SearchAfterAllFragment
import search2.CastSearchFragment as SearchAfterCastFragment
import search2.SearchUserFragment as SearchAfterDjFragment
import search2.LiveSearchFragment as SearchAfterLiveFragment
import search2.SearchFragment4 as SearchAfterTagFragment
import search2.TalkFragment as SearchAfterTalkFragment

object SearchAfterPagerFactory {

    /**
     * index equals each constant's place both in declaration order and in tabItems.
     */
    enum class SearchAfterTab(val index: Int, val titleRes: Int, val screenName:String) {

        SEARCH_AFTER_ALL(0, R.string.common_all, "search_after_all") {
            override fun getFragment(): Fragment {
                // Class.newInstance needs a public no-argument constructor and builds a new
                // fragment on every call; the empty bundle gives the fragment non-null arguments.
                return SearchAfterAllFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        },
        SEARCH_AFTER_DJ(1, R.string.common_bj_en, "search_after_dj") {
            override fun getFragment(): Fragment {
                return SearchAfterDjFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        },
        SEARCH_AFTER_TAG(2, R.string.common_tag_input_title, "search_after_tag") {
            override fun getFragment(): Fragment {
                return SearchAfterTagFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        },
        SEARCH_AFTER_LIVE(3, R.string.common_live, "search_after_live") {
            override fun getFragment(): Fragment {
                return SearchAfterLiveFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        },
        SEARCH_AFTER_CAST(4, R.string.common_cast, "search_after_cast") {
            override fun getFragment(): Fragment {
                return SearchAfterCastFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        },
        SEARCH_AFTER_TALK(5, R.string.common_talk, "search_after_talk") {
            override fun getFragment(): Fragment {
                return SearchAfterTalkFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                }
            }
        };

        abstract fun getFragment(): Fragment

        companion object {
            /**
             * Page positions index this list, so its order sets the tab order. It repeats
             * declaration order, which keeps it aligned with the values() array used for titles.
             */
            val tabItems = listOf(
                SEARCH_AFTER_ALL,
                SEARCH_AFTER_DJ,
                SEARCH_AFTER_TAG,
                SEARCH_AFTER_LIVE,
                SEARCH_AFTER_CAST,
                SEARCH_AFTER_TALK
            )
        }
    }

    fun createPagerAdapter(fm: FragmentManager): FragmentPagerAdapter {
        return SearchAfterPagerAdapter(fm)
    }

    class SearchAfterPagerAdapter(private val fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, 1) {
        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // attached to fragmentManager, so a new fragment is not built on every swipe.
            return SearchAfterTab.tabItems[position].getFragment()
        }

        override fun getCount(): Int {
            return SearchAfterTab.tabItems.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Resolved through SpoonApplication.appContext, so the adapter needs no Context of its
            // own.
            val titleRes = SearchAfterTab.values()[position].titleRes
            return SpoonApplication.appContext.getString(titleRes)
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so it instantiates each page again.
            return POSITION_NONE
        }
    }
}
