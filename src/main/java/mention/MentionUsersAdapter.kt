/*
 * Adapts a mutable list of UserList entries into RecyclerView rows, each showing a nickname, a
 * profile image and an @tag. The adapter owns the list it is given and grows it through add. The
 * Glide request manager, tag color and click callback are passed unchanged to every view holder it
 * creates, and a tapped row hands its user to that callback.
 */
package mention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.ListenerItemBinding
import co.elvovik.user.userlist.UserList
import com.bumptech.glide.RequestManager
import app.util.DimenUtils
import clicks.setOnSingleClickListener

class MentionUsersAdapter(
    private val glide: RequestManager,
    private val users: MutableList<UserList>,
    private val userTagTextColor: Int,
    private val clickListener: (UserList) -> Unit
) : RecyclerView.Adapter<MentionUsersAdapter.UserViewHolder>() {

    // 추가 메서드
    fun add(newUsers: List<UserList>) {
        // New users go in at the old end, so with 10 users and 5 new ones the notified range
        // starts at index 10 with a count of 5.
        val startIndex = users.size
        users.addAll(newUsers)
        notifyItemRangeInserted(startIndex, newUsers.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ListenerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return UserViewHolder(
            binding = binding,
            glide = glide,
            userTagTextColor = userTagTextColor,
            clickListener = clickListener
        )
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users[position])
    }

    class UserViewHolder(
        private val binding: ListenerItemBinding,
        private val glide: RequestManager,
        private val userTagTextColor: Int,
        private val clickListener: (UserList) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every bind, including for recycled rows, so text, image, tag and click handler
         * are all reset to the current user.
         */
        fun bind(user: UserList) {
            binding.tvNickname.text = user.nickname

            DimenUtils
                .loadProfile(glide, user.profileUrl, DimenUtils.dpToPx(48))
                .into(binding.ivProfile)

            // tag
            binding.tvSubText.text = "@${user.tag}"
            binding.tvSubText.setTextColor(userTagTextColor)
            binding.tvSubText.visibility = View.VISIBLE

            // Click
            binding.root.setOnSingleClickListener {
                clickListener(user)
            }
        }
    }
}
