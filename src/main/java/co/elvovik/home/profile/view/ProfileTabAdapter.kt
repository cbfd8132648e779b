package co.elvovik.home.profile.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.elvovik.domain.models.Author
import app.feed.DjBoardFragment
import fanboard.FanBoardFragment

/**
 *  Adapter for the profile tab fragments
 */
class ProfileTabAdapter(
    fragment: Fragment,
    private val user: Author,
) : FragmentStateAdapter(fragment) {

    /**
     * Always two tabs. Position 0 is the DJ board and any other position is the fan board.
     */
    override fun getItemCount(): Int = 2

    /**
     * Both boards are for the same user.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) DjBoardFragment.newInstance(user)
        else FanBoardFragment.newInstance(user)
}
