/*
 * Shows a horizontal row of guest profile images, one item per URL in guestProfiles, where the
 * final item can switch to a second layout that adds a "+extra" count badge. The view type
 * returned for a position decides which holder is inflated, and onBindViewHolder branches on the
 * holder class to fill either layout. Both holders size their image to a profileImgSize square and
 * load it with Glide as a circle crop, falling back to the empty-profile drawable when loading
 * fails.
 */
package home.tabs.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GuestProfileItemBinding
import app.databinding.ItemGuestProfileLastBinding
import co.elvovik.R
import com.bumptech.glide.Glide

class GuestProfileAdapter(
    private val guestProfiles: List<String>,
    private val extra: Int,
    private val profileImgSize: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private class ProfileViewHolder(
        val binding: GuestProfileItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private class ExtraViewHolder(
        val binding: ItemGuestProfileLastBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        /**
         * Type 1 gets the plain profile layout; any other value, in practice 0 for the final item,
         * gets the layout with the count text.
         */
        return if (viewType == 1) {
            val binding = GuestProfileItemBinding.inflate(
                layoutInflater, parent, false
            )
            ProfileViewHolder(binding)
        } else {
            val binding = ItemGuestProfileLastBinding.inflate(
                layoutInflater, parent, false
            )
            ExtraViewHolder(binding)
        }
    }

    // 마지막 데이터 일 때 별도의 view 사용한다.
    override fun getItemViewType(position: Int): Int {
        // With 3 URLs and extra 5, positions 0 and 1 return 1 and position 2 returns 0, so the row
        // ends with a "+5" badge; with extra 1 or less every position returns 1, and an empty list
        // gives no positions at all.
        return if (position == guestProfiles.lastIndex && extra > 1) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return guestProfiles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profile = guestProfiles[position]

        if (holder is ProfileViewHolder) {
            holder.binding.apply {

                // The width and height are set on the holder's existing layout params before the
                // load, so a recycled view also takes the current size.
                image.layoutParams.width = profileImgSize
                image.layoutParams.height = profileImgSize

                Glide.with(this.root)
                    .load(profile)
                    .override(profileImgSize)
                    .error(R.drawable.img_profile_empty_medium)
                    .circleCrop()
                    .into(image)
            }
        } else if (holder is ExtraViewHolder) {
            holder.binding.apply {

                ivProfile.layoutParams.width = profileImgSize
                ivProfile.layoutParams.height = profileImgSize

                Glide.with(this.root)
                    .load(profile)
                    .override(profileImgSize)
                    .error(R.drawable.img_profile_empty_medium)
                    .circleCrop()
                    .into(ivProfile)

                // Shows the raw extra value, so extra 5 reads "+5".
                tvExtraSize.text = "+$extra"
            }
        }
    }
}
