/*
 * Shows a live session's listeners in a RecyclerView using three row kinds: a one-line row, a
 * two-line row with a score bar, and a ghost row that only reports a count. getItemViewType picks
 * the ghost type when an item's ghostCount is above zero. For ordinary items, onCreateViewHolder
 * uses is2Line to choose the row layout, and onBindViewHolder passes the item to whichever holder
 * was created. Both listener holders share the companion helpers that shade the viewer's own row
 * and set up the follow button. The diff callback matches items by id.
 */
package app.live.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.GhostItemBinding
import app.binding.shared.ListenerItemBinding
import app.binding.shared.SimpleListenerItemBinding
import app.util.removeLineBreak as removeLineBreaks
import co.elvovik.R
import co.elvovik.core.model.live.Listener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.util.Locale
import clicks.clicks

class ListenerAdapter(
    private val glide: RequestManager, private val myId: Int, private val is2Line: Boolean,
    private val onClickFan: (Listener) -> Unit, private val onClickProfile: (userId: Int) -> Unit
) :
    ListAdapter<Listener, RecyclerView.ViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        val listener = if (item is Listener) item else null
        // A missing listener counts as zero ghosts. Example: ghostCount 3 gives ghostItemViewType,
        // while 0 gives listenerViewType.
        val ghostCount = listener?.ghostCount ?: 0
        return when {
            ghostCount > 0 -> ghostItemViewType
            else -> listenerViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class was fixed by onCreateViewHolder from the view type, so each branch
        // receives an item of the kind it was built for.
        when (holder) {
            is SimpleListenerViewHolder -> {
                holder.bind(getItem(position))
            }
            is ListenerViewHolder -> {
                holder.bind(getItem(position))
            }
            is GhostViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == listenerViewType) {
            // is2Line is set once per adapter, so every ordinary row in one list uses the same
            // layout.
            if (is2Line) {
                ListenerViewHolder(
                    ListenerItemBinding.inflate(inflater, parent, false), glide, myId,
                    onClickFan, onClickProfile
                )
            } else {
                SimpleListenerViewHolder(
                    SimpleListenerItemBinding.inflate(inflater, parent, false), glide, myId,
                    onClickFan, onClickProfile
                )
            }
        } else {
            GhostViewHolder(
                GhostItemBinding.inflate(inflater, parent, false)
            )
        }
    }

    class GhostViewHolder(
        private val binding: GhostItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(listener: Listener) {
            // Formats ghostCount into the ghost_user_count resource with English locale rules,
            // whatever the device locale.
            binding.tvMsg.text = String.format(Locale.ENGLISH,
                binding.tvMsg.resources.getString(R.string.ghost_user_count), listener.ghostCount)
        }
    }

    class SimpleListenerViewHolder(
        private val binding: SimpleListenerItemBinding, private val glide: RequestManager,
        private val myId: Int, private val onClickFan: (Listener) -> Unit,
        private val onClickProfile: (userId: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(user: Listener) {
            // Holders are recycled, so the background is set on every bind; otherwise a reused row
            // could keep the viewer's gray shading.
            applyBackground(binding.root, myId, user.id)

            // Loads the avatar cropped to a circle and falls back to the empty-profile drawable if
            // the load fails.
            glide
                .load(user.profileUrl)
                .error(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)

            // Each visibility is set both ways so flags from a previously bound listener do not
            // carry over.
            binding.ivSubscriberBadge.visibility = if (user.isSubscriber) View.VISIBLE else View.GONE
            binding.tvNickname.text = user.nickname.removeLineBreaks()
            binding.tvManagerLabel.visibility = if (user.isManager) View.VISIBLE else View.GONE

            bindFollowButton(binding.btnAction, user, myId, onClickFan)

            // The click handler is replaced on each bind so it captures the id of the listener now
            // shown.
            binding.root.clicks{
                onClickProfile(user.id)
            }

        }
    }

    class ListenerViewHolder(
        private val binding: ListenerItemBinding, private val glide: RequestManager,
        private val myId: Int,
        private val onClickFan: (Listener) -> Unit, private val onClickProfile: (userId: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: Listener) {
            applyBackground(binding.root, myId, user.id)
            glide
                .load(user.profileUrl)
                .error(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)

            binding.ivSubscriberBadge.visibility = if (user.isSubscriber) View.VISIBLE else View.GONE
            binding.tvNickname.text = user.nickname.removeLineBreaks()
            binding.tvManagerLabel.visibility = if (user.isManager) View.VISIBLE else View.GONE

            bindFollowButton(binding.btnAction, user, myId, onClickFan)

            binding.root.clicks{
                onClickProfile(user.id)
            }

            // null and -1 both mean no score and hide the bar and its label. Any other value, such
            // as 42, is passed to setScore and both views are shown.
            when (val idx = user.regularScore){
                null,
                -1 -> {
                    binding.loyaltyIdxBar.visibility = View.GONE
                    binding.tvSubText.visibility = View.GONE
                }
                else -> {
                    binding.loyaltyIdxBar.setScore(idx)
                    binding.tvSubText.text = binding.root.context.getString(R.string.live_favorite_value)
                    binding.loyaltyIdxBar.visibility = View.VISIBLE
                    binding.tvSubText.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val listenerViewType = 0
        /**
         * onCreateViewHolder treats any type other than listenerViewType as a ghost row.
         */
        private const val ghostItemViewType = 2

        /**
         * Used by both listener holders; the row whose id equals myId gets gray5 and every other
         * row gets white.
         */
        private fun applyBackground(layout: ConstraintLayout, myId: Int, listenerId: Int) {
            layout.setBackgroundResource(
                if (listenerId == myId) R.color.gray5 else R.color.white
            )
        }

        private fun bindFollowButton(
            view: TextView, listener: Listener, myId: Int, onClick: (Listener) -> Unit
        ) {
            // The viewer cannot follow themselves. Example: with myId 7, the row for listener 7
            // hides the button.
            view.visibility = if (listener.id != myId) View.VISIBLE else View.GONE
            // The selected state and the label both follow isFollowing, so the button's look and
            // text stay in step.
            view.isSelected = listener.isFollowing
            view.setText(
                if (listener.isFollowing) R.string.common_following
                else R.string.common_follow
            )

            // Passes the whole Listener so the caller can see its current follow state.
            view.clicks{
                onClick(listener)
            }

        }

        /**
         * Rows are matched by id so an updated listener is rebound in place. Content equality
         * relies on Listener's equals.
         */
        private val diffCallback: DiffUtil.ItemCallback<Listener> by lazy {
            object : DiffUtil.ItemCallback<Listener>() {
                override fun areContentsTheSame(oldItem: Listener, newItem: Listener) =
                    oldItem == newItem

                override fun areItemsTheSame(oldItem: Listener, newItem: Listener) = oldItem.id == newItem.id
            }
        }

    }
}
