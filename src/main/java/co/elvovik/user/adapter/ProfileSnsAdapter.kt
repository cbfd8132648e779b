/*
 * Shows a profile's SNS links as a row of icons and reports taps to the caller. The caller pushes
 * new lists, SnsDiffUtilCallBack decides which rows changed, and each holder sets its icon from
 * the item's type and forwards clicks.
 */
package co.elvovik.user.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileSnsItemBinding
import co.elvovik.core.model.sns.SnsTypeItem
import co.elvovik.user.mapper.getImgRes

class ProfileSnsAdapter(
    private val onSnsWebViewListener: (snsUrl: String, snsType: String) -> Unit
) : ListAdapter<SnsTypeItem, ProfileSnsAdapter.ProfileSnsViewHolder>(SnsDiffUtilCallBack()) {

    class ProfileSnsViewHolder(
        private val binding: ProfileSnsItemBinding,
        private val onSnsWebViewListener: (snsUrl: String, snsType: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set again on every bind, so a recycled holder always reports the
         * item it now shows. The listener gets snsId as its URL argument and the lowercased enum
         * name as its type, so a constant FOO arrives as "foo".
         */
        fun bind(snsTypeItem: SnsTypeItem) = with(binding) {
            profileSnsIcon.setImageResource(snsTypeItem.type.getImgRes())
            profileSnsIcon.setOnClickListener {
                onSnsWebViewListener(snsTypeItem.snsId, snsTypeItem.type.name.lowercase())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileSnsViewHolder {
        val binding =
            ProfileSnsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ProfileSnsViewHolder(binding, onSnsWebViewListener)
    }

    override fun onBindViewHolder(holder: ProfileSnsViewHolder, position: Int) {
        getItem(position).let { holder.bind(it) }
    }

    class SnsDiffUtilCallBack : DiffUtil.ItemCallback<SnsTypeItem>() {
        /**
         * Rows are matched by SNS type alone, so two items of the same type in one list count as
         * the same row to DiffUtil.
         */
        override fun areItemsTheSame(oldItem: SnsTypeItem, newItem: SnsTypeItem): Boolean =
            oldItem.type == newItem.type

        /**
         * A content change is decided by the item's equals, and lint's DiffUtilEquals warning is
         * silenced for it.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: SnsTypeItem, newItem: SnsTypeItem): Boolean =
            oldItem == newItem
    }
}
