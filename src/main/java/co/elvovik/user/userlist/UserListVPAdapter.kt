/*
 * Feeds ViewPager2 one fragment per entry of the given tab array, built by that tab's getFragment
 * for one user id; array order, not the index field, sets each page position.
 */
package co.elvovik.user.userlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class UserListVPAdapter(activity: FragmentActivity, private val userId: Int, private val values: Array<UserListTabMenu>) :
    FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return values[position].getFragment(userId)
    }

    override fun getItemCount() = values.size
}
