/*
 * Shows a compact row of overlapping guest avatars in a horizontal RecyclerView inside the lazily
 * inflated guest binding. updateGuests toggles the list, installs a negative-offset decoration
 * once, and sets a new layout manager and adapter built from at most two guest image URLs. The
 * adapter draws each URL as a circle-cropped Glide image and turns the last shown item into a
 * count badge when more guests exist. Reversed drawing order plus the negative offsets stacks
 * earlier avatars over later ones.
 */
package co.elvovik.view.home.preview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.GuestProfileItemBinding
import app.databinding.ItemGuestProfileLastBinding
import co.elvovik.R
import co.elvovik.core.model.live.livecall.LiveCallItem
import com.bumptech.glide.Glide
import app.util.DimenUtils

class GuestsView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached on first access, so the list exists only once updateGuests or another
     * caller touches binding.
     */
    private val binding by lazy(BindingInitializer(this))

    fun updateGuests(visible: Boolean = true, guests: List<LiveCallItem.Guest>) {
        "setGuest() guests[$guests]"

        binding.guestList.visibility = if (visible) VISIBLE else GONE

        // When hidden or given no guests, only visibility changes and the list keeps whatever
        // adapter an earlier call set.
        if (visible && guests.isNotEmpty()) {
            val profileImgSize = DimenUtils.dpToPx(20)
            val displayCount = guests.take(2)
                .map { it.profileUrl.orEmpty() }
            // Equals guests.size - 1, counting every guest after the first: 5 guests give 4, 2
            // give 1, and 1 gives 0, which keeps the only item a plain avatar.
            val extras = (guests.size - 2) + 1
            // Negative, so each item after the first is pulled 5dp back over its neighbour.
            val defaultOutlineWidth = -DimenUtils.dpToPx(5)
            val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

            // Added only once, so repeated calls don't stack offsets; the spacing and direction
            // from the first call stay in effect.
            if (binding.guestList.itemDecorationCount == 0) {
                binding.guestList.addItemDecoration(
                    SpaceItemDecoration(
                        defaultOutlineWidth,
                        isRtl
                    )
                )
            }

            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.guestList.layoutManager = layoutManager
            // reversed drawing order so earlier avatars are drawn on top of later ones
            binding.guestList.setChildDrawingOrderCallback { childCount, i -> childCount - i - 1 }
            binding.guestList.adapter = GuestAvatarAdapter(
                guestProfiles = displayCount,
                guestSize = guests.size,
                extraCount = extras,
                profileImgSize = profileImgSize,
                profileTextSize = 10f
            )
        }
    }

    private class SpaceItemDecoration(private val space: Int, private val rtl: Boolean) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            // The first item keeps its natural place; later items get the offset on the side
            // facing the previous item in the current layout direction.
            if (position == 0) return

            if (rtl) {
                outRect.right = space
            } else {
                outRect.left = space
            }
        }
    }

    private class GuestAvatarAdapter(
        private val guestProfiles: List<String>,
        private val guestSize: Int,
        private val extraCount: Int,
        private val profileImgSize: Int,
        private val profileTextSize: Float
    ) : RecyclerView.Adapter<ViewHolder>() {
        private class AvatarViewHolder(val binding: GuestProfileItemBinding) : ViewHolder(binding.root)
        private class ExtraCountViewHolder(val binding: ItemGuestProfileLastBinding) : ViewHolder(binding.root)

        companion object {
            const val TYPE_AVATAR = 1
            const val TYPE_EXTRA_COUNT = 0
        }

        /**
         * At most 2, since updateGuests passes guests.take(2).
         */
        override fun getItemCount(): Int = guestProfiles.size

        /**
         * Only the last shown position can be the badge, and only when extraCount is positive;
         * with 1 guest the single item stays an avatar.
         */
        override fun getItemViewType(position: Int): Int =
            if (position == guestProfiles.lastIndex && extraCount > 0) TYPE_EXTRA_COUNT else TYPE_AVATAR

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The badge item also loads its guest's image, so the count is drawn over the last
            // visible avatar.
            val model = guestProfiles[position]

            when (holder) {
                is AvatarViewHolder -> bindAvatar(holder.binding, model)
                is ExtraCountViewHolder -> bindExtraItem(holder.binding, model)
            }
        }

        private fun bindAvatar(binding: GuestProfileItemBinding, imgUrl: String) {
            // Size is set before loading so the view and Glide's override decode size agree at
            // 20dp.
            binding.image.layoutParams.width = profileImgSize
            binding.image.layoutParams.height = profileImgSize
            binding.image.setBackgroundResource(R.drawable.com_main_callu_guest)
            Glide.with(binding.root)
                .load(imgUrl)
                .override(profileImgSize)
                .error(R.drawable.img_profile_empty_medium)
                .circleCrop()
                .into(binding.image)
        }

        private fun bindExtraItem(binding: ItemGuestProfileLastBinding, imgUrl: String) {
            binding.ivProfile.layoutParams.width = profileImgSize
            binding.ivProfile.layoutParams.height = profileImgSize
            binding.ivProfile.setBackgroundResource(R.drawable.com_main_callu_guest)
            Glide.with(binding.root)
                .load(imgUrl)
                .override(profileImgSize)
                .error(R.drawable.img_profile_empty_medium)
                .circleCrop()
                .into(binding.ivProfile)
            // With exactly two guests both are visible, so the count and shadow are hidden but
            // keep their space; otherwise the text reads "+4" for 5 guests.
            if (guestSize == 2) {
                binding.tvExtraSize.visibility = INVISIBLE
                binding.viewShadow.visibility = INVISIBLE
            } else {
                binding.tvExtraSize.visibility = VISIBLE
                binding.viewShadow.visibility = VISIBLE
                binding.tvExtraSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, profileTextSize)
                binding.tvExtraSize.text = "+$extraCount"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return when (viewType) {
                // Any type other than TYPE_AVATAR, that is TYPE_EXTRA_COUNT, gets the badge
                // layout.
                TYPE_AVATAR -> AvatarViewHolder(GuestProfileItemBinding.inflate(inflater, parent, false))
                else -> ExtraCountViewHolder(ItemGuestProfileLastBinding.inflate(inflater, parent, false))
            }
        }
    }
}
