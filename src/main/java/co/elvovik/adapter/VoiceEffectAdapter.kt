/*
 * Shows the visible voice effects as icon-and-label rows, tints the selected one and reports taps
 * through onEffectSelected. setEffects loads allEffects and visibleEffects. updateEffect sets one
 * effect's flags, clears the selection on every other effect and rebuilds the visible rows.
 * getSelectedEffect reads the selection back from allEffects.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import app.databinding.LiveSubOptionItemBinding

class VoiceEffectAdapter(private val onEffectSelected: (option: VoiceEffect) -> Unit) :
    RecyclerView.Adapter<VoiceEffectAdapter.VoiceEffectViewHolder>() {

    /**
     * updateEffect indexes this list by each effect's position, so it must hold the effects in
     * position order starting at 0.
     */
    private val allEffects: MutableList<VoiceEffect> = mutableListOf()
    private var visibleEffects: MutableList<VoiceEffect> = mutableListOf()

    class VoiceEffectViewHolder(binding: LiveSubOptionItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val icon: ImageView = binding.optionImage
        val desc: TextView = binding.optionDesc
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VoiceEffectViewHolder {
        return VoiceEffectViewHolder(LiveSubOptionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(viewHolder: VoiceEffectViewHolder, position: Int) {
        val effect = visibleEffects[position]
        val context = viewHolder.itemView.context
        viewHolder.icon.apply {
            setBackgroundResource(effect.backgroundRes)
            setImageResource(effect.buttonImg)
            // The tint is the reverse of the background: a selected effect gets a white oval with
            // a gray80 icon, and an unselected one gets a gray80 oval with a white icon.
            setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (effect.isSelected) R.color.eternal_gray80 else R.color.eternal_white
                )
            )
        }
        viewHolder.desc.text = context.getString(effect.text)
        viewHolder.itemView.setOnClickListener { onEffectSelected(effect) }
    }

    override fun getItemCount(): Int = visibleEffects.count()

    fun updateEffect(item: VoiceEffect, visible: Boolean, selected: Boolean) {
        // An out-of-range position changes no flags, but the visible rows are still rebuilt and
        // redrawn.
        if (allEffects.size > item.position) {
            allEffects[item.position].isVisible = visible
            allEffects[item.position].isSelected = selected
            // Only the given effect may stay selected
            allEffects.iterator().forEach {
                if (it != item) {
                    it.isSelected = false
                }
            }
        }

        visibleEffects.clear()
        allEffects.iterator().forEach {
            if (it.isVisible) {
                visibleEffects.add(it)
            }
        }

        notifyDataSetChanged()
    }

    fun getSelectedEffect(): VoiceEffect {
        // Returns the first selected effect in allEffects order. With the default flags and
        // allEffects in position order, that is VOICE_NONE. An empty list or no selected effect
        // also falls back to VOICE_NONE.
        allEffects.iterator().forEach {
            if (it.isSelected) return it
        }
        return VoiceEffect.VOICE_NONE
    }

    fun setEffects(items: List<VoiceEffect>) {
        // Items are appended to allEffects without clearing it, while visibleEffects is rebuilt
        // from the given items only.
        visibleEffects.clear()
        items.iterator().forEach {
            allEffects.add(it)
            if (it.isVisible) {
                visibleEffects.add(it)
            }
        }
        notifyDataSetChanged()
    }
}
