/*
 * The adapter keeps an ordered list of occupied slots and shows empty rows after them, because
 * getItemCount is the larger of slotCount and the list size and getItemViewType gives every
 * position past the list the empty type. setSlots replaces the list, while addSlots and removeUser
 * change it. setMute, showSpeaking and updateUser go through update, which changes a stored slot
 * in place and rebinds its row. Neither setSlots nor addSlots lets the list grow past
 * maxSlotCount, and only addSlots raises slotCount.
 */
package callslot

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSlotEmptyBinding
import app.databinding.ItemSlotUserBinding
import app.util.ImageLoader
import co.elvovik.live.view.livecall.userslot.model.UserSlot
import com.bumptech.glide.RequestManager

/**
 * The guest slots of a live call: one row per guest on the mic, then empty rows up to
 * [slotCount]. A click hands the slot to [onSlotClick], null for an empty one.
 */
class UserSlotAdapter(
    private val glide: RequestManager,
    private val isDj: Boolean,
    private val myId: String,
    private var slotCount: Int,
    private val maxSlotCount: Int,
    private val onSlotClick: (UserSlot?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val slots = mutableListOf<UserSlot>()

    /**
     * A new list holding the same slot objects, so callers cannot add or remove entries without
     * the adapter knowing.
     */
    fun getSlots(): List<UserSlot> = slots.toList()

    @SuppressLint("NotifyDataSetChanged")
    fun setSlots(list: List<UserSlot>) {
        slots.clear()
        // Extra entries are dropped: with maxSlotCount 4, a list of 6 keeps only its first 4.
        slots.addAll(list.take(maxSlotCount))
        notifyDataSetChanged()
    }

    /** Slots already present are replaced; the rest are added while there is room. */
    fun addSlots(vararg slot: UserSlot) {
        for (item in slot) {
            val index = slots.indexOfFirst { it.id == item.id }
            if (index >= 0) {
                slots[index] = item
                notifyItemChanged(index)
            } else if (slots.size < maxSlotCount) {
                slots.add(item)
                // A row is inserted only when the list outgrows the current row count; otherwise
                // an empty row turns into a user row. With slotCount 3 and 2 users, a third user
                // changes row 2, and a fourth makes slotCount 4 and inserts row 3.
                if (slots.size > slotCount) {
                    slotCount = slots.size
                    notifyItemInserted(slots.size - 1)
                } else notifyItemChanged(slots.size - 1)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeUser(userId: String) {
        // Rows after the removed one shift, and the row count may stay the same, so the whole list
        // is refreshed; nothing is notified when no slot matched.
        if (slots.removeAll { it.id == userId }) notifyDataSetChanged()
    }

    fun setMute(userId: String, isMute: Boolean) = update(userId) { it.isMute = isMute }

    /** Plays the speaking animation once on the user's slot. */
    fun showSpeaking(userId: String) = update(userId) { it.playSpeakAni = true }

    fun updateUser(userId: String) = update(userId) {}

    /**
     * An unknown user id is ignored. The change is made on the stored slot object itself, so the
     * rebind that follows shows it.
     */
    private fun update(userId: String, change: (UserSlot) -> Unit) {
        val index = slots.indexOfFirst { it.id == userId }
        if (index < 0) return
        change(slots[index])
        notifyItemChanged(index)
    }

    /**
     * With slotCount 5 and 2 users there are 5 rows: 2 user rows followed by 3 empty ones.
     */
    override fun getItemCount(): Int = maxOf(slotCount, slots.size)

    override fun getItemViewType(position: Int): Int = if (position < slots.size) TYPE_USER else TYPE_EMPTY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_USER) {
            UserHolder(ItemSlotUserBinding.inflate(inflater, parent, false))
        } else {
            EmptyHolder(ItemSlotEmptyBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty rows respond only for the DJ and pass null; for anyone else a tap on an empty row
        // does nothing.
        when (holder) {
            is UserHolder -> holder.bind(slots[position])
            is EmptyHolder -> holder.itemView.setOnClickListener { if (isDj) onSlotClick(null) }
        }
    }

    private inner class UserHolder(private val binding: ItemSlotUserBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(slot: UserSlot) {
            binding.tvNickname.text = slot.nickname
            ImageLoader.loadCircle(glide, binding.ivProfile, slot.profileUrl, binding.ivProfile.layoutParams?.width ?: 0)
            binding.ivProfileBorder.visibility = if (slot.id == myId) View.VISIBLE else View.GONE
            binding.ivMute.visibility = if (slot.isMute) View.VISIBLE else View.GONE
            binding.darkBg.visibility = if (slot.isDisconnected) View.VISIBLE else View.GONE
            binding.lottieGuestLoading.visibility = if (slot.isDisconnected) View.VISIBLE else View.GONE
            // The flag is cleared during binding, so the animation plays on a single bind and a
            // later rebind hides it. A muted slot keeps the flag until it is bound unmuted.
            if (slot.playSpeakAni && !slot.isMute) {
                slot.playSpeakAni = false
                binding.lottieGuestSpeak.visibility = View.VISIBLE
                binding.lottieGuestSpeak.playAnimation()
            } else {
                binding.lottieGuestSpeak.visibility = View.GONE
            }
            binding.root.setOnClickListener { onSlotClick(slot) }
        }
    }

    private class EmptyHolder(binding: ItemSlotEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_USER = 0
        const val TYPE_EMPTY = 1
    }
}
