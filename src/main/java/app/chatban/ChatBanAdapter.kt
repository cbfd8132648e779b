/*
 * Shows chat-banned users in a RecyclerView, with ChatBannedUser.DiffCallback deciding which rows
 * to rebind. Each view holder gets the adapter's Glide request manager and both click callbacks.
 * Its bind fills one row from one ChatBannedUser. The action button reports the whole item, while
 * a row tap reports only the user's id.
 */
package app.chatban

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.ListenerItemBinding
import clicks.setOnThrottledClickListener
import app.util.removeLineBreak as removeLineBreaks
import co.elvovik.R
import co.elvovik.live.view.bottomsheet.chatban.model.ChatBannedUser
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class ChatBanAdapter(
    private val glide: RequestManager,
    private val onClickBan: (ChatBannedUser) -> Unit,
    private val onClickProfile: (Int) -> Unit
) : ListAdapter<ChatBannedUser, ChatBanAdapter.BannedUserViewHolder>(ChatBannedUser.DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannedUserViewHolder {
        val binding = ListenerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannedUserViewHolder(binding, glide, onClickBan, onClickProfile)
    }

    override fun onBindViewHolder(holder: BannedUserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class BannedUserViewHolder(
        private val binding: ListenerItemBinding,
        private val glide: RequestManager,
        private val onClickBan: (ChatBannedUser) -> Unit,
        private val onClickProfile: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is set on each bind, never only when a flag is true, because recycled holders
         * would otherwise keep the previous row's visibility, text or listener.
         */
        fun bind(item: ChatBannedUser) {
            glide.load(item.profile)
                .placeholder(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)
            binding.ivSubscriberBadge.isVisible = item.isSubscriptionUser
            binding.tvNickname.text = item.nickname.removeLineBreaks()
            binding.tvManagerLabel.isVisible = item.isManager

            binding.tvSubText.isVisible = true
            // The resource string is used as a format pattern and filled with bannedCount through
            // String.format.
            binding.tvSubText.text = binding.root.context.getString(R.string.common_count).format(item.bannedCount)

            binding.btnAction.isVisible = item.isBanable
            // isSelected mirrors the banned state, so a banned user's button shows its selected
            // look next to the unban label. The click passes the current item, and the caller
            // chooses between ban and unban.
            binding.btnAction.isSelected = item.isBanned
            binding.btnAction.setText(if (item.isBanned) R.string.common_unban else R.string.common_ban)
            binding.btnAction.setOnClickListener { onClickBan(item) }

            binding.root.setOnThrottledClickListener {
                onClickProfile(item.id)
            }
        }
    }
}

/** The banned-user sheet's name for this adapter. */
typealias ChatBanUsersAdapter = ChatBanAdapter
