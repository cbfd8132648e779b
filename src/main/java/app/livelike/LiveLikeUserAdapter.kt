/*
 * Shows a ranked list of LiveLikeUser rows in a RecyclerView, with crown icons on the first three
 * rows and a highlight on the row whose id equals myId. ListAdapter diffs each submitted list with
 * rankDiffCallback. onCreateViewHolder picks one of two holder types from showLikeCount. Each
 * holder's bind loads the avatar through the shared Glide RequestManager and sets the badge,
 * nickname and click handler. It then calls the companion helpers for the background and the
 * crown. Rank comes from the bind position rather than from the item, so the rows keep their
 * crowns correct only if they are rebound when the top of the list changes.
 */
package app.livelike

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.ListenerItemBinding
import app.binding.shared.SimpleListenerItemBinding
import app.util.removeLineBreak as removeLineBreaks
import co.elvovik.R
import co.elvovik.core.model.user.LiveLikeUser
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import clicks.setOnSingleClickListener
import java.util.Locale

/**
 * showLikeCount is fixed for the adapter's life, so every row of one adapter uses the same holder
 * type. myId marks the viewer's own row, and onClickProfile receives the id of the tapped row.
 */
class LiveLikeUserAdapter(
    private val glide: RequestManager,
    private val showLikeCount: Boolean,
    private val myId: Int,
    private val onClickProfile: (profileId: Int) -> Unit
) : ListAdapter<LiveLikeUser, RecyclerView.ViewHolder>(rankDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types get the item at this position plus the position itself, which picks
        // the crown. Only these two holder types are ever created, so the when needs no else
        // branch.
        when (holder) {
            is LiveLikeUserViewHolder -> {
                val currentItem = this.getItem(position)
                holder.bind(currentItem, position)
            }
            is LiveLikeCountViewHolder -> {
                val currentItem = this.getItem(position)
                holder.bind(currentItem, position)
            }
        }
    }

    /**
     * The diff rebinds no row that only moved or shifted, while crowns follow the bind position, so
     * every row is bound again once the first three rows change.
     */
    override fun onCurrentListChanged(previousList: List<LiveLikeUser>, currentList: List<LiveLikeUser>) {
        // Example: going from [A,B,C,D] to [D,A,B,C] changes the first three entries, so all four
        // rows are rebound; A then shows the second crown and C loses its crown. If only the fifth
        // entry changes, take(3) compares equal and no extra rebind happens.
        if (previousList.take(3) != currentList.take(3)) notifyItemRangeChanged(0, currentList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is ignored, because the holder type depends only on showLikeCount.
        return if (showLikeCount) {
            LiveLikeCountViewHolder(
                ListenerItemBinding.inflate(layoutInflater, parent, false),
                glide,
                myId,
                onClickProfile = onClickProfile
            )
        } else {
            LiveLikeUserViewHolder(
                SimpleListenerItemBinding.inflate(layoutInflater, parent, false),
                glide,
                myId,
                onClickProfile = onClickProfile
            )
        }
    }

    /**
     * Row without a like count; apart from the icon and count text, it binds the same way as
     * LiveLikeCountViewHolder.
     */
    class LiveLikeUserViewHolder(
        private val binding: SimpleListenerItemBinding,
        private val glide: RequestManager,
        private val myId: Int,
        private val onClickProfile: (profileId: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(likeUser: LiveLikeUser, position: Int) {
            setBackground(binding.root, myId, likeUser.id)

            // The listener is set again on every bind, so a recycled view reports the id of the
            // item it now shows and not an earlier one.
            binding.root
                .setOnSingleClickListener(
                    onClickAction = {
                        onClickProfile(likeUser.id)
                    }
                )

            // If profileUrl fails to load, Glide shows the empty-profile drawable instead;
            // CircleCrop crops the image to a circle.
            glide.load(likeUser.profileUrl)
                .error(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)

            setCrownIcon(binding.ivRank, glide, position)

            // Visibility is set both ways because views are recycled; setting only VISIBLE would
            // leave a badge on rows of users without a subscription.
            binding.ivSubscriberBadge.visibility = if (likeUser.isSubscriptionUser) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.tvNickname.text = likeUser.nickname.removeLineBreaks()
        }
    }

    class LiveLikeCountViewHolder(
        private val binding: ListenerItemBinding,
        private val glide: RequestManager,
        private val myId: Int,
        private val onClickProfile: (profileId: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(likeUser: LiveLikeUser, position: Int) {
            setBackground(binding.root, myId, likeUser.id)

            binding.root
                .setOnSingleClickListener(
                    onClickAction = {
                        onClickProfile(likeUser.id)
                    }
                )

            glide.load(likeUser.profileUrl)
                .error(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)

            // The icon and the sub text are made visible on every bind, whatever their visibility
            // in the inflated layout.
            glide.load(R.drawable.ic_list_like).into(binding.ivSubIcon)
            binding.ivSubIcon.visibility = View.VISIBLE

            setCrownIcon(binding.ivRank, glide, position)

            binding.ivSubscriberBadge.visibility = if (likeUser.isSubscriptionUser) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.tvNickname.text = likeUser.nickname.removeLineBreaks()
            binding.tvSubText.visibility = View.VISIBLE

            // Locale.ENGLISH keeps the grouping separator a comma on any device locale, so a
            // likeCount of 1234567 shows as 1,234,567.
            binding.tvSubText.text = String.format(Locale.ENGLISH, "%1\$,d", likeUser.likeCount)
        }
    }

    companion object {
        /**
         * Built once, on first use. Rows match by id, and a matched row is rebound only when
         * equals reports a difference.
         */
        private val rankDiffCallback by lazy {
            object : DiffUtil.ItemCallback<LiveLikeUser>() {
                override fun areItemsTheSame(oldItem: LiveLikeUser, newItem: LiveLikeUser): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: LiveLikeUser, newItem: LiveLikeUser): Boolean {
                    return oldItem == newItem
                }
            }
        }

        /**
         * The viewer's own row (likeUserId equals myId) gets gray5 and every other row gets white.
         * Both branches set a color, so a recycled view does not keep the highlight.
         */
        private fun setBackground(layout: ConstraintLayout, myId: Int, likeUserId: Int) {
            layout.setBackgroundResource(
                if (likeUserId == myId) {
                    R.color.gray5
                } else {
                    R.color.white
                }
            )
        }

        // Only the first three ranks show a crown.
        private fun setCrownIcon(view: ImageView, glide: RequestManager, position: Int) {
            // Hiding the view for positions 3 and up clears a crown left on a recycled view. No
            // image is loaded for those positions, so a hidden view may still hold an old crown
            // drawable.
            view.visibility = if (position < 3) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (position < 3) {
                glide
                    .load(
                        when (position) {
                            0 -> R.drawable.img_crown_small_1st_24
                            1 -> R.drawable.img_crown_small_2nd_24
                            else -> R.drawable.img_crown_small_3rd_24
                        }
                    )
                    .into(view)
            }
        }
    }
}
