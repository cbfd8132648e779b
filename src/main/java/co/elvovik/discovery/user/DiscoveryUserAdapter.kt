/*
 * Shows discovery users as a RecyclerView list. It diffs items by id and then by full equality, so
 * only rows whose data changed are rebound. Each view holder gets the shared Glide manager and the
 * three click callbacks, and its profile image is sized once, when the holder is created. bind
 * then fills in the image, nickname, follower count and follow button for each user. Clicks only
 * pass ids, and for unfollow a nickname, up to the callbacks; the adapter keeps no follow state of
 * its own.
 */
package co.elvovik.discovery.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.core.model.user.DiscoveryUser
import com.bumptech.glide.RequestManager
import app.databinding.ItemDiscoveryUserBinding
import app.format.NumberFormatter
import app.util.DimenUtils

class DiscoveryUserAdapter(
    private val glide: RequestManager,
    private val onClickItem: (Int) -> Unit,
    private val onClickFollow: (Int) -> Unit,
    private val onClickUnFollow: (Int, String) -> Unit
) : ListAdapter<DiscoveryUser, DiscoveryUserAdapter.UserViewHolder>(
    diffCallback
) {
    companion object {
        /**
         * One stateless DiffCallback is created on first use and shared by every adapter instance.
         */
        private val diffCallback by lazy { DiffCallback() }
    }

    class DiffCallback : DiffUtil.ItemCallback<DiscoveryUser>() {
        /**
         * DiscoveryUser supports copy(), so this is structural equality: a changed followStatus or
         * fan count on the same id causes a rebind.
         */
        override fun areContentsTheSame(oldItem: DiscoveryUser, newItem: DiscoveryUser): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: DiscoveryUser, newItem: DiscoveryUser): Boolean {
            return oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemDiscoveryUserBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val discoveryUserAdapter = UserViewHolder(
            binding,
            glide = glide,
            onClickItem = onClickItem,
            onClickFollow = onClickFollow,
            onClickUnFollow = onClickUnFollow
        )
        // Square profile image sized so that three items fit across the screen.
        val screenWidth = parent.context.resources.displayMetrics.widthPixels
        val totalGapSize = DimenUtils.dpToPx(96)
        // Integer division truncates. For example, if 96 dp converts to 288 px on a 1080 px wide
        // screen, each item is (1080 - 288) / 3 = 264 px square.
        val itemWidth = (screenWidth - totalGapSize) / 3
        with(binding.ivProfile.layoutParams) {
            width = itemWidth
            height = itemWidth
        }

        return discoveryUserAdapter
    }

    class UserViewHolder(
        private val binding: ItemDiscoveryUserBinding,
        private val glide: RequestManager,
        private val onClickItem: (Int) -> Unit,
        private val onClickFollow: (Int) -> Unit,
        private val onClickUnFollow: (Int, String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(user: DiscoveryUser) {
            val context = binding.root.context
            DimenUtils.loadImage(
                    glide,
                    user.profileUrl,
                    DimenUtils.dpToPx(100)
                )
                .into(binding.ivProfile)
            binding.tvNickname.text = user.nickName
            binding.tvFollowerCount.text = context.getString(
                R.string.user_discovery_followers_count,
                NumberFormatter.formatCompact(user.fanCount)
            )
            binding.root.setOnClickListener { onClickItem(user.id) }
            binding.btnFollow.also {
                // The selected state is the only follow indicator on screen. Status 1 or 3 selects
                // the button, and any other value leaves it unselected.
                it.isSelected = user.followStatus == 1 || user.followStatus == 3
                it.setOnClickListener {
                    // The check reads isSelected when the click happens, not the status captured
                    // at bind time.
                    if (binding.btnFollow.isSelected) {
                        // A null nickname is passed on as an empty string.
                        onClickUnFollow(user.id, user.nickName ?: "")
                    } else {
                        onClickFollow(user.id)
                    }
                }
            }
        }
    }
}
