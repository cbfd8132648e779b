/*
 * Supplies the gift code pager with two tabs, code input and history, titled from string
 * resources.
 */
package co.elvovik.giftcode.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.elvovik.R
import co.elvovik.SpoonApplication

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page's fragment in the resumed
 * state.
 */
class GiftCodePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * 탭 화면 종류
     */
    companion object {
        private val TAB_TITLES: ArrayList<Int> = arrayListOf(
            R.string.giftcode_enter_code,
            R.string.common_payment_detail
        )
    }

    /**
     * Position 0 yields a new input fragment, and every other position yields a history fragment.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) {
            GiftCodeInputFragment.newInstance()
        } else {
            GiftCodeHistoryFragment.newInstance()
        }

    override fun getCount(): Int = TAB_TITLES.size

    override fun getPageTitle(position: Int): CharSequence? {
        return SpoonApplication.appContext.getString(TAB_TITLES[position])
    }

}
