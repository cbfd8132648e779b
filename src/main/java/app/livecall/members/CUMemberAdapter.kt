/*
 * Shows a live call's member list in a RecyclerView, with one of three row layouts picked from
 * each CUMember's type: guests, applicants and invite candidates. The adapter takes no actions
 * itself. It passes the constructor lambdas down to the view holders, which call them from click
 * listeners with the member's id, and for kicks also the nickname. ListAdapter diffs submitted
 * lists with CUMember.diffCallback(). getItemViewType and onCreateViewHolder must agree on the
 * same type codes, since together they decide the layout.
 */
package app.livecall.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.live.view.livecall.members.data.CUMember
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.databinding.ItemCalluApplicantBinding
import app.databinding.ItemCalluGuestBinding
import app.databinding.MemberInviteItemBinding
import clicks.setOnIntervalClickListener
import app.util.ToastUtil

class CUMemberAdapter(
    private val glide: RequestManager,
    private val onClickKick: (id: String, nickname: String) -> Unit,
    private val onClickMute: (id: String) -> Unit,
    private val onClickAccept: (id: String) -> Unit,
    private val onClickInvite: (item: CUMember, isChecked: Boolean) -> Unit,
    private val onClickProfile: (id: String) -> Unit
) : ListAdapter<CUMember, RecyclerView.ViewHolder>(CUMember.diffCallback()) {

    /**
     * Returns the member's type unchanged; onCreateViewHolder then maps 0 to a guest row, 1 to an
     * applicant row and any other value to an invite row.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class follows from the view type at that position, so each branch binds the
        // same item; a holder of any other class would be left unbound.
        when (holder) {
            is GuestViewHolder -> {
                holder.bind(getItem(position))
            }
            is ApplicantViewHolder -> {
                holder.bind(getItem(position))
            }
            is InviteViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Guest rows are the only ones given the kick and mute handlers.
            0 -> {
                val binding = ItemCalluGuestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GuestViewHolder(glide, binding, onClickKick, onClickMute, onClickProfile)
            }
            1 -> {
                val binding = ItemCalluApplicantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ApplicantViewHolder(glide, binding, onClickAccept, onClickProfile)
            }
            else -> {
                // Any type other than 0 or 1 falls through to the invite layout instead of
                // failing.
                val binding = MemberInviteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InviteViewHolder(glide, binding, onClickInvite, onClickProfile)
            }
        }
    }

    /**
     * Binds a member who is already in the call. Each bind replaces the row's listeners, so a
     * recycled row acts on its newly bound member.
     */
    class GuestViewHolder(
        private val glide: RequestManager,
        private val binding: ItemCalluGuestBinding,
        private val onClickKick: (id: String, nickname: String) -> Unit,
        private val onClickMute: (id: String) -> Unit,
        private val onClickProfile: (id: String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(guest: CUMember) {
            // Loads the profile picture cropped to a circle, and shows the empty-profile drawable
            // if loading fails.
            glide.load(guest.profile)
                .error(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)
            // Tapping either the picture or the nickname opens the member's profile by id.
            binding.ivProfile.setOnIntervalClickListener {
                onClickProfile(guest.id)
            }

            binding.tvManager.isVisible = guest.isManager
            binding.tvNickname.text = guest.nickname
            binding.tvNickname.setOnIntervalClickListener {
                onClickProfile(guest.id)
            }

            binding.ivSubscriberBadge.isVisible = guest.isSubscriber

            // Mute state starts from the model; after that, isSelected also serves as the row's
            // local record that it has been muted.
            binding.ivMute.isSelected = guest.isMute
            binding.ivMute.setOnClickListener {
                // Muting is one-way: the first tap marks the icon selected before calling
                // onClickMute, and later taps only show a toast. So onClickMute fires at most once
                // per bind unless the model rebinds with isMute false.
                if (!binding.ivMute.isSelected) {
                    binding.ivMute.isSelected = true
                    onClickMute(guest.id)
                } else {
                    // can not unmute
                    ToastUtil.showToast(R.string.live_call_can_not_unmute_guest)
                }
            }
            binding.ivKick.setOnClickListener {
                onClickKick(guest.id, guest.nickname)
            }
        }
    }

    /**
     * Binds a member waiting to join, with the same profile handling as a guest row plus an accept
     * button.
     */
    class ApplicantViewHolder(
        private val glide: RequestManager,
        private val binding: ItemCalluApplicantBinding,
        private val onAccept: (id: String) -> Unit,
        private val onClickProfile: (id: String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(applicant: CUMember) {
            glide.load(applicant.profile)
                .error(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)
            binding.ivProfile.setOnIntervalClickListener {
                onClickProfile(applicant.id)
            }
            binding.tvManager.isVisible = applicant.isManager
            binding.tvNickname.text = applicant.nickname
            binding.tvNickname.setOnIntervalClickListener {
                onClickProfile(applicant.id)
            }

            binding.ivSubscriberBadge.isVisible = applicant.isSubscriber

            // Accepting only reports the id; the listener does not change the row itself.
            binding.ivAccept.setOnClickListener {
                onAccept(applicant.id)
            }
        }
    }

    class InviteViewHolder(
        private val glide: RequestManager,
        private val binding: MemberInviteItemBinding,
        private val onClickInvite: (item: CUMember, isChecked: Boolean) -> Unit,
        private val onClickProfile: (id: String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The parameter named listener is the member being bound in this row.
         */
        fun bind(listener: CUMember) {
            glide.load(listener.profile)
                .error(R.drawable.img_profile_empty_medium)
                .transform(CircleCrop())
                .into(binding.ivProfile)
            binding.ivProfile.setOnIntervalClickListener {
                onClickProfile(listener.id)
            }

            binding.tvManager.isVisible = listener.isManager
            binding.tvNickname.text = listener.nickname
            binding.tvNickname.setOnIntervalClickListener {
                onClickProfile(listener.id)
            }

            binding.ivSubscriberBadge.isVisible = listener.isSubscriber

            // The invited mark comes only from the model's isInvited.
            binding.ivInvite.isSelected = listener.isInvited
            // The icon is not toggled here. The handler gets the current selected state, for
            // example false for a member not yet invited, and the icon changes only when the row
            // is rebound with a new isInvited.
            binding.ivInvite.setOnClickListener {
                onClickInvite(listener, binding.ivInvite.isSelected)
            }
        }
    }
}
