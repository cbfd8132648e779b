/*
 * Defines the three tabs of the user list screen, each with its pager position, title and separate
 * empty-state messages for one's own profile and for others, and builds the UserListFragment for a
 * tab. getFragment passes the user id and the enum constant itself as the "user_id" and "type"
 * arguments, and find maps a pager position back to its tab.
 */
package co.elvovik.user.userlist

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.elvovik.R

enum class UserListTabMenu(
    val index: Int,
    @StringRes
    val titleRes: Int,
    @StringRes
    val myEmpty: Int,
    @StringRes
    val othersEmpty: Int
) {
    FOLLOWER(
        index = 0,
        titleRes = R.string.common_follower,
        myEmpty = R.string.result_no_followers,
        othersEmpty = R.string.result_no_followers
    ) { override fun getFragment(userId: Int) = UserListFragment::class.java.newInstance().also { it.arguments = bundleOf("user_id" to userId, "type" to this) } },
    FOLLOWING(
        index = 1,
        titleRes = R.string.common_following,
        myEmpty = R.string.result_no_follow_user,
        othersEmpty = R.string.result_no_follow_user
    ) { override fun getFragment(userId: Int) = UserListFragment::class.java.newInstance().also { it.arguments = bundleOf("user_id" to userId, "type" to this) } },
    RANKING(
        index = 2,
        titleRes = R.string.common_fan_rank,
        myEmpty = R.string.live_top_fan_empty,
        othersEmpty = R.string.live_top_fan_empty_bj
    ) { override fun getFragment(userId: Int) = UserListFragment::class.java.newInstance().also { it.arguments = bundleOf("user_id" to userId, "type" to this) } };

    /**
     * Each constant creates UserListFragment by reflection, which needs its no-argument
     * constructor.
     */
    abstract fun getFragment(userId: Int): Fragment

    companion object {

        @JvmStatic
        fun find(position: Int): UserListTabMenu? {
            // Returns null when no tab has that index, e.g. position 3.
            return values().find { it.index == position }
        }
    }
}
