/*
 * Supplies a ViewPager2 with two fixed pages, each a MentionUsersFragment for one user group.
 */
package co.elvovik.profile.board.dj.posts.details

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import mention.MentionUsersFragment

class CommentPagerAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Position 0 shows "fan"; every other position shows "following".
            0 -> MentionUsersFragment.newInstance("fan")
            else -> MentionUsersFragment.newInstance("following")
        }
    }
}
