/*
 * Pairs the user-list presenter with its view. The presenter gets its tab and id through init and
 * handles loading and follow actions. The view receives whole lists through submit, appended pages
 * through add, and single-row changes through updateFollow.
 */
package co.elvovik.user.userlist

import androidx.fragment.app.FragmentActivity
import core.coroutine.Lifecycle
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.ShortUserProfile

interface UserListContract {

    interface Presenter: Lifecycle {
        override fun create()
        override fun destroy()
        fun isMyLiveOnAir(): Boolean
        fun init(tab: UserListTabMenu, id: Int)
        fun refresh()
        fun loadMore()
        fun updateFollow(user: UserList)
        fun unfollow(user: UserList)
        fun onClickOnAir(activity: FragmentActivity, user: Author)
    }

    interface View {
        fun showUnfollowDialog(user: UserList)
        fun showToast(messageResId: Int)
        fun updateEmpty(list: List<UserList>)
        fun updateLoading(isLoading: Boolean)
        fun submit(list: List<UserList>)
        fun add(list: List<UserList>)
        fun updateFollow(user: ShortUserProfile)
    }
}
