/*
 * Shows each followed user as a row with a circular avatar, a one-line name and the current alarm
 * level, and passes row taps and level taps to two callbacks. The adapter builds holders that
 * carry the shared Glide manager, the image width and the callbacks. Submitted lists are matched
 * by user id first and then by full equality, so only rows whose item changed are bound again.
 */
package co.elvovik.settings.alarm.following

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PushUserSettingBinding
import app.push.NotificationLevel
import app.util.ImageLoader
import app.util.removeLineBreak
import co.elvovik.core.model.http.RespPushUserItem
import com.bumptech.glide.RequestManager

class FollowingAlarmAdapter(
    private val glide: RequestManager,
    private val imageWidth: Int,
    private val onClickUser: (RespPushUserItem) -> Unit,
    private val onClickPushType: (RespPushUserItem) -> Unit
) : ListAdapter<RespPushUserItem, FollowingAlarmAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PushUserSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, glide, imageWidth, onClickUser, onClickPushType)
    }

    class ViewHolder(
        private val binding: PushUserSettingBinding,
        private val glide: RequestManager,
        private val imageWidth: Int,
        private val onClickUser: (RespPushUserItem) -> Unit,
        private val onClickPushType: (RespPushUserItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind, so a recycled holder reports the item it shows
         * now rather than one it showed earlier.
         */
        fun bind(following: RespPushUserItem) {
            binding.root.setOnClickListener { onClickUser(following) }
            binding.tvUserName.text = following.nickname.removeLineBreak()
            // findTitleResId turns the numeric pushLevel into a string resource id.
            binding.tvPushType.setText(NotificationLevel.findTitleResId(following.pushLevel))
            binding.tvPushType.setOnClickListener { onClickPushType(following) }
            // The width is passed in once from the activity, so every avatar is requested at the
            // same pixel size.
            ImageLoader.loadCircle(
                glide,
                binding.ivUserImage,
                following.profileUrl,
                imageWidth
            )
        }
    }

    companion object {
        const val PREFETCH_COUNT = 8

        /**
         * Rows count as the same user when their ids match. A row is bound again only when the
         * whole items differ, as happens after a level change replaces the item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RespPushUserItem>() {
            override fun areItemsTheSame(
                oldItem: RespPushUserItem,
                newItem: RespPushUserItem
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: RespPushUserItem,
                newItem: RespPushUserItem
            ): Boolean = oldItem == newItem
        }
    }
}
