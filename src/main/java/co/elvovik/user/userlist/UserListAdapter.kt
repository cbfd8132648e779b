/*
 * Shows user rows through a data-binding list adapter and shapes each row by the tab type fixed at
 * construction. Single rows are patched by update and updateHashtag: each copies currentList,
 * changes the copy and resubmits it, so UserList.diffUtil decides which rows redraw. Row, on-air
 * ring and follow-button taps go to the three callbacks with the bound item.
 */
package co.elvovik.user.userlist

import adapters.BindingViewHolder
import adapters.DataBindingListAdapter
import android.view.View
import co.elvovik.R
import co.elvovik.domain.models.ShortUserProfile
import app.databinding.UserListItemBindingBase as ItemUserListBinding
import clicks.clicks

/** The on-air ring around the row's picture; a tap on it joins the live. */
private val ItemUserListBinding.layoutOnAir get() = strokeOnAir

class UserListAdapter(
    private val myId: Int,
    private val isSpoonCountVisible: Boolean,
    private val isMyLiveOnAir: Boolean,
    private val type: UserListTabMenu,
    private val onClickView: (UserList) -> Unit,
    private val onClickOnAir: (UserList) -> Unit,
    private val onClickFollow: (UserList) -> Unit
) : DataBindingListAdapter<UserList, ItemUserListBinding>(UserList.diffUtil, R.layout.item_user_list, 55) {

    /**
     * Rows are matched by id, and an id not in the list leaves it unchanged. The rebuilt row keeps
     * the old spoonCount, because the profile passed in does not supply one.
     */
    fun update(user: ShortUserProfile) {
        val index = currentList.toMutableList().indexOfFirst { it.id == user.id }
        if (index == -1) return

        submitList(
            currentList.toMutableList().apply {
                set(index, UserList.shortUserToUserList(user, get(index).spoonCount))
            }
        )
    }

    fun updateHashtag(hashtags: String) {
        val list = currentList.toMutableList()
        // Only a list whose first row is the hashtag entry is changed
        if (list.firstOrNull()?.isHashtag == true) {
            // An empty string removes the hashtag row rather than leaving a blank one.
            if (hashtags.isEmpty()) list.removeAt(0)
            else list[0] = UserList(isHashtag = true, description = hashtags)

            submitList(list)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemUserListBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val user = getItem(position)

        holder.binding.apply {
            // Holders are reused, so the position is reset to -1 on every bind, and only RANKING
            // sets the real one.
            setPosition(-1)
            when (type) {
                UserListTabMenu.FOLLOWING -> {
                    if (user.isHashtag) {
                        imgUser.setImageResource(R.drawable.ic_hashtag)
                        // INVISIBLE hides the ring but keeps its space, so the row layout does not
                        // shift.
                        strokeUser.visibility = View.INVISIBLE
                        tvName.setText(R.string.common_tag_input_title)
                        btnFollower.visibility = View.GONE
                    } else {
                        strokeUser.visibility = View.VISIBLE
                        btnFollower.visibility = if (myId == user.id) View.GONE else View.VISIBLE
                    }

                    setHasDescription(user.description.isNotBlank())
                    // Your own row shows the on-air ring only while your own live is not on air.
                    groupOnAir.visibility = if (user.isOnAir() && (!isMyLiveOnAir || myId != user.id)) View.VISIBLE else View.INVISIBLE
                }
                UserListTabMenu.FOLLOWER -> {
                    groupOnAir.visibility = if (user.isOnAir() && (!isMyLiveOnAir || myId != user.id)) View.VISIBLE else View.INVISIBLE
                }

                UserListTabMenu.RANKING -> {
                    setSpoonCountVisible(isSpoonCountVisible)
                    setPosition(position)
                }
                else -> Unit
            }

            btnFollower.isSelected = user.isFollowing()
            btnFollower.setText(if (user.isFollowing()) R.string.common_following else R.string.common_follow)
            // Listeners are set on every bind so that they capture this position's item, not a
            // recycled one.
            layoutOnAir.setOnClickListener { onClickOnAir(user) }
            btnFollower.clicks { onClickFollow(user) }
            root.setOnClickListener { onClickView(user) }
        }
    }
}
