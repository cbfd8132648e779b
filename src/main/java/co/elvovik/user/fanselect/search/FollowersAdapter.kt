/*
 * Shows followers in a RecyclerView, one row each with nickname, on-air label, selected state and
 * a circular profile image. The adapter receives lists through ListAdapter, which diffs them with
 * Follower.diffUtil, and passes each row's Follower to its holder. The Glide manager, image width
 * and click callback are shared by the adapter with every holder it creates.
 */
package co.elvovik.user.fanselect.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ListFollowerSelectItemBinding
import app.util.ImageLoader

import com.bumptech.glide.RequestManager

internal class FollowersAdapter(
        private val imageWidth: Int,
        private val glide: RequestManager,
        private val onClick: (Follower) -> Unit,
) : ListAdapter<Follower, FollowersAdapter.FollowerHolder>(Follower.diffUtil) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowerHolder {
        val binding = ListFollowerSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowerHolder(binding, glide, imageWidth, onClick)
    }

    override fun onBindViewHolder(holder: FollowerHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class FollowerHolder(
            private val binding: ListFollowerSelectItemBinding,
            private val glide: RequestManager,
            private val imageWidth: Int,
            private val onClick: (Follower) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(follower: Follower) {
            binding.apply {
                userNameText.text = follower.nickname
                // GONE rather than INVISIBLE, so the label takes no space when the follower is not
                // on air.
                onAirText.visibility = if (follower.isOnAir) View.VISIBLE else View.GONE
                selectedIcon.isSelected = follower.isSelected
                ImageLoader.loadCircleDefault(glide, userImage, follower.profileUrl, imageWidth)
                // The listener is set again on every bind, so a recycled row reports the follower
                // it now shows.
                root.setOnClickListener {
                    onClick(follower)
                }
            }
        }
    }
}
