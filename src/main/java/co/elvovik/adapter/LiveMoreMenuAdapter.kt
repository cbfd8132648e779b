/*
 * Shows the visible subset of LiveMoreMenuOption entries as icon-and-label rows and reports taps
 * to the listener. setOptions fills allOptions and builds visibleOptions. updateOption then
 * changes one option's flags and rebuilds visibleOptions from allOptions in order. Visibility and
 * selection are stored on the enum constants themselves, so every user of the enum sees the same
 * flags.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveSubOptionItemBinding

class LiveMoreMenuAdapter(private val listener: (option: LiveMoreMenuOption) -> Unit) :
    RecyclerView.Adapter<LiveMoreMenuAdapter.LiveMoreMenuViewHolder>() {

    /**
     * updateOption indexes this list by each option's position, so it must hold the options in
     * position order starting at 0.
     */
    private val allOptions: MutableList<LiveMoreMenuOption> = mutableListOf()
    private var visibleOptions: MutableList<LiveMoreMenuOption> = mutableListOf()

    class LiveMoreMenuViewHolder(binding: LiveSubOptionItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val icon: ImageView = binding.optionImage
        val desc: TextView = binding.optionDesc
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveMoreMenuViewHolder {
        return LiveMoreMenuViewHolder(LiveSubOptionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(viewHolder: LiveMoreMenuViewHolder, position: Int) {
        val type = visibleOptions[position]
        val context = viewHolder.itemView.context
        when (type) {
            // FREEZE gets its own background so that its selected state shows blue instead of
            // white. Both branches use iconRes, which switches to the selected image where one
            // exists.
            LiveMoreMenuOption.FREEZE -> {
                viewHolder.icon.apply {
                    setBackgroundResource(type.freezeBackgroundRes)
                    setImageDrawable(ContextCompat.getDrawable(context, type.iconRes))
                }
            }
            else -> {
                viewHolder.icon.apply {
                    setBackgroundResource(type.backgroundRes)
                    setImageDrawable(ContextCompat.getDrawable(context, type.iconRes))
                }
            }
        }
        viewHolder.desc.text = context.getString(type.text)
        // The listener receives the enum constant bound to this row at bind time.
        viewHolder.itemView.setOnClickListener { listener(type) }
    }

    override fun getItemCount(): Int = visibleOptions.count()

    fun updateOption(item: LiveMoreMenuOption, visible: Boolean, selected: Boolean = false) {
        // An option whose position lies beyond allOptions keeps its flags, but the visible list is
        // still rebuilt and redrawn. selected defaults to false, so a call that leaves it out
        // clears the selection.
        if (allOptions.size > item.position) {
            allOptions[item.position].isVisible = visible
            allOptions[item.position].isSelected = selected
        }

        // The rebuild keeps allOptions order. For example, hiding SHARE (position 3) turns the
        // rows INVITE, EDIT, SHARE, FREEZE into INVITE, EDIT, FREEZE.
        visibleOptions.clear()
        allOptions.iterator().forEach {
            if (it.isVisible) {
                visibleOptions.add(it)
            }
        }

        notifyDataSetChanged()
    }

    fun setOptions(items: List<LiveMoreMenuOption>) {
        // Only visibleOptions is cleared here; items are appended after whatever allOptions
        // already holds.
        visibleOptions.clear()
        items.iterator().forEach {
            allOptions.add(it)
            if (it.isVisible) {
                visibleOptions.add(it)
            }
        }
        notifyDataSetChanged()
    }

}
