/*
 * Shows blocked users with an unblock button per row. The adapter keeps its own copy of whatever
 * list reaches submitList and redraws every row on each submit instead of diffing. Each view
 * holder binds the avatar and nickname, and reports a tap on btnUnblock with that row's profile to
 * the constructor's listener.
 */
package co.elvovik.user.blockusers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BlockedUserItemBinding
import co.elvovik.domain.models.ShortUserProfile

class BlockUsersAdapter(private val clickListener: (ShortUserProfile) -> Unit) :
    RecyclerView.Adapter<BlockUsersAdapter.BlockUsersViewHolder>() {
    private val itemList: MutableList<ShortUserProfile> by lazy { mutableListOf() }

    override fun getItemCount(): Int = itemList.size

    /**
     * The entries are copied rather than kept by reference, so later edits to the caller's list
     * are not seen until the next submit. notifyDataSetChanged rebinds all rows because no diff is
     * computed.
     */
    fun submitList(list: List<ShortUserProfile>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BlockUsersViewHolder, position: Int) {
        val data = itemList[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BlockUsersViewHolder {
        val binding = BlockedUserItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return BlockUsersViewHolder(
            binding = binding,
            clickListener = clickListener,
        )
    }

    class BlockUsersViewHolder(
        private val binding: BlockedUserItemBinding,
        private val clickListener: (ShortUserProfile) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ShortUserProfile) {
            binding.ivUserImage.setLoadUrl(item.profileUrl)
            binding.tvUserName.text = item.nickname
            // Set on every bind, so a recycled holder reports the profile it now shows.
            binding.btnUnblock.setOnClickListener {
                clickListener(item)
            }
        }
    }
}
