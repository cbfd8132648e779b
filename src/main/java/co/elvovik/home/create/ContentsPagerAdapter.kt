/*
 * Gives ViewPager2 one page per ContentTab in array order, asking that tab for a new fragment
 * whenever the pager creates the page.
 */
package co.elvovik.home.create

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ContentsPagerAdapter(activity: FragmentActivity, private val values: Array<ContentTab>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = values.size

    override fun createFragment(position: Int): Fragment = values[position].getFragment()
}
