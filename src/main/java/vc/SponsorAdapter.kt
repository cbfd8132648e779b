/*
 * Shows each sponsor as a row with avatar, nickname, coin icon, subscriber badge and formatted
 * amount, and passes clicks on other users' rows to a callback. The adapter builds every holder
 * with the same Glide manager, viewer id and callback it was given. ListAdapter diffs each
 * submitted list with Sponsor.diffUtil and rebinds only the rows that changed.
 */
package vc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.model.Sponsor
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.binding.shared.ListenerItemBinding
import app.format.NumberFormatter

class SponsorAdapter(
        private val glide: RequestManager,
        private val myId: Int,
        private val onClickSponsor: (Author) -> Unit
) : ListAdapter<Sponsor, RecyclerView.ViewHolder>(Sponsor.diffUtil) {
    /**
     * Holds one row's binding. Rows are recycled, so bind runs many times on the same holder, and
     * each view set in the user branch is reset in the other branch.
     */
    class SponsorViewHolder(
            private val binding: ListenerItemBinding,
            private val glide: RequestManager,
            private val myId: Int,
            private val onClickSponsor: (Author) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            // Clicking on your own entry does nothing
            private fun handleClick(viewHolder: SponsorViewHolder, sponsor: co.elvovik.domain.models.Author, view: View) {
                if (viewHolder.myId != sponsor.id) {
                    viewHolder.onClickSponsor(sponsor)
                }
            }
        }

        fun bind(sponsor: Sponsor) {
            with(binding) {
                // The profile image, nickname, coin icon and click handling are set from the
                // sponsor's user, and cleared when the sponsor has none.
                sponsor.user?.let { u ->
                    glide
                            .load(u.profileUrl)
                            .error(R.drawable.img_profile_empty_medium)
                            .transform(CircleCrop())
                            .into(ivProfile)

                    tvNickname.text = u.nickname

                    glide
                            .load(R.drawable.img_coin)
                            .into(ivSubIcon)

                    ivSubIcon.visibility = View.VISIBLE

                    root.setOnClickListener { view ->
                        handleClick(this@SponsorViewHolder, u, view)
                    }
                } ?: run {
                    // Clearing Glide cancels any load still pending for an earlier sponsor, so it
                    // cannot land on this recycled row after the placeholder is set.
                    glide.clear(ivProfile)
                    ivProfile.setImageResource(R.drawable.img_profile_empty_medium)
                    tvNickname.text = null
                    glide.clear(ivSubIcon)
                    ivSubIcon.visibility = View.GONE
                    // Removing the listener stops a recycled row from opening the profile of the
                    // sponsor it showed before.
                    root.setOnClickListener(null)
                }

                // The badge and the amount depend only on the Sponsor, so they are set whether or
                // not it has a user.
                ivSubscriberBadge.visibility = if (sponsor.isSubscriptionUser) View.VISIBLE else View.GONE

                tvSubText.visibility = View.VISIBLE
                tvSubText.text = NumberFormatter.formatWithSeparators(sponsor.amount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SponsorViewHolder(ListenerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), glide, myId, onClickSponsor)
    }

    /**
     * The cast holds because onCreateViewHolder creates only SponsorViewHolder, whatever the view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SponsorViewHolder).bind(getItem(position))
    }
}
