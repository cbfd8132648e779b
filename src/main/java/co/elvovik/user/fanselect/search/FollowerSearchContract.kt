/*
 * Splits the follower-search screen into a presenter that receives user events and a view that
 * shows the list, the OK button state, toasts and the final selected ids.
 */
package co.elvovik.user.fanselect.search

interface FollowerSearchContract {
    interface Presenter {
        fun onClickFollower(follower: Follower)
        fun onClickOk()
        fun onClickSearchClose()
        fun search(query: String)
        fun getFollowersMore()
        fun unsubscribe()
    }

    interface View {
        fun onFollowersLoaded(followers: List<Follower>)
        fun enableOkButton(enabled: Boolean)
        fun finishWithSelectedFollowers(selectedFollowerIds: List<Int>)
        fun showToast(stringRes: Int, vararg args: String)
    }
}
