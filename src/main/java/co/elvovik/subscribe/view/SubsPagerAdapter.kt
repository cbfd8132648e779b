/*
 * Supplies the two tabs of MySubscriptionActivity. Position 0 builds SubscribersFragment and every
 * other position builds MySubscriptionFragment, with titles read from TAB_TITLES through the
 * application context.
 */
package co.elvovik.subscribe.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.elvovik.R
import co.elvovik.SpoonApplication

// Behavior 1: only the current fragment is resumed
class SubsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, 1) {

    /**
     * Its size sets the page count, so its order has to match the positions that getItem maps to
     * fragments.
     */
    private val TAB_TITLES = listOf(
        R.string.common_my_subscribers,
        R.string.common_users_subcribed,
    )

    override fun getItem(position: Int): Fragment {
        return if (position == 0) SubscribersFragment.newInstance() else MySubscriptionFragment.newInstance()
    }

    override fun getCount(): Int {
        return TAB_TITLES.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return SpoonApplication.appContext.getString(TAB_TITLES[position])
    }
}
