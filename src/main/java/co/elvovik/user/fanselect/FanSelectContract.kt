/*
 * Defines both sides of the fan-selection screen. The View callbacks let the presenter drive
 * progress, list loading and selection refreshes. The Presenter operations are what the activity
 * calls on taps, search results and teardown, plus its queries for counts and chosen ids.
 */
package co.elvovik.user.fanselect

import co.elvovik.domain.models.Author

interface FanSelectContract {
    interface View {
        fun showProgress()
        fun hideProgress()
        fun onFansLoaded(fans: List<Author>)
        fun onSelectedFan()
        fun onFinishSelected()
        fun selectSearchedResult()
        fun updateAllSelected()
        fun updateDeselected()
    }

    interface Presenter {
        fun init(liveId: Int)
        fun getFollowers()
        fun isSelectedFan(userId: Int): Boolean
        fun selectAll()
        fun deselectAll()
        /**
         * The activity passes the fan's index counted from the first fan row, with the header and
         * title row already subtracted.
         */
        fun selectedFan(position: Int)
        fun toggleAllSelect()
        fun finishSelect()
        fun isAllSelectedUser(): Boolean
        fun isAllSelected(): Boolean
        fun getLiveInvite(liveId: Int)
        fun getFanCount(): Int
        fun getSelectedUserCount(): Int
        fun getSelectedIds(): ArrayList<Int>
        fun addSearchFans(searchSelected: ArrayList<Int>)
        fun unsubscribe()
    }
}
