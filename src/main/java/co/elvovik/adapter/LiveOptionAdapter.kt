/*
 * Lists every LiveOptionType entry as an icon-and-label row in declaration order and passes the
 * tapped entry to the listener. The adapter keeps no state: the row count and each row's entry
 * come straight from the enum's values, so adding an entry adds a row.
 */
package co.elvovik.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveSubOptionItemBinding

internal class LiveOptionAdapter(private val listener: (option: LiveOptionType) -> Unit) :
    RecyclerView.Adapter<LiveOptionAdapter.LiveOptionViewHolder>() {

    class LiveOptionViewHolder(private val binding: LiveSubOptionItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val icon: ImageView = binding.optionImage
        val desc: TextView = binding.optionDesc
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveOptionViewHolder {
        return LiveOptionViewHolder(LiveSubOptionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(viewHolder: LiveOptionViewHolder, position: Int) {
        // The position maps to the entry's ordinal, so position 0 binds CREATE_VOTE and position 1
        // binds MAIL_BOX.
        val type = LiveOptionType.values()[position]

        val context = viewHolder.itemView.context

        viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, type.buttonImg))
        viewHolder.desc.text = context.getString(type.text)
        viewHolder.itemView.setOnClickListener { listener(type) }
    }

    /**
     * values() returns a fresh array on each call, but its size always equals the number of
     * entries, two here.
     */
    override fun getItemCount(): Int = LiveOptionType.values().size
}
