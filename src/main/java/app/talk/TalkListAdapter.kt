/*
 * Shows TalkItem entries in a RecyclerView and can turn the last slot into a "more" cell whose
 * height follows the configured AspectRatio. getItemViewType picks one of the two types for each
 * position, onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on
 * the holder's class. A click on a talk row passes its item to onTalkClick, and a click on the
 * more cell calls onClickMore. The list is only changed as a whole, through setItems or
 * clearItems, and each change triggers a full refresh.
 */
package app.talk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TalkItemBaseBinding as ItemTalkBinding
import app.databinding.MainMoreItemBinding
import app.ratio.AspectRatio
import app.util.applyImageRatio as setRatio
import co.elvovik.R
import co.elvovik.domain.models.TalkItem

class TalkListAdapter(
        private val ratio: AspectRatio = AspectRatio.RATIO_RECTANGLE_2_3,
        private val showMoreCount: Int = 20,
        private val onClickMore: (() -> Unit)? = null,
        private val onTalkClick: (TalkItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<TalkItem> = arrayListOf()

    override fun getItemCount(): Int = items.count()

    /**
     * With showMoreCount 20 and exactly 20 items, lastIndex is 19, so position 19 shows the more
     * cell and the twentieth talk item is never bound.
     */
    override fun getItemViewType(position: Int): Int =
            if (hasMoreItem() && items.lastIndex == position) TYPE_MORE
            else TYPE_TALK


    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Whether the more cell appears depends on the new size, so replacing the list can add it or
     * take it away.
     */
    fun setItems(newItems: List<TalkItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TalkViewHolder -> bindTalk(holder, position)
            is MoreViewHolder -> bindMore(holder)
        }
    }

    private fun bindTalk(holder: TalkViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            this.item = item
            clRoot.setOnClickListener { v -> onTalkClicked(item, v) }
        }
    }

    private fun bindMore(holder: MoreViewHolder) {
        // The more cell shows no data, so binding it only attaches the click listener.
        holder.binding.rootLayout.setOnClickListener(this::onMoreClicked)
    }

    private class TalkViewHolder(val binding: ItemTalkBinding) : RecyclerView.ViewHolder(binding.root)

    private class MoreViewHolder(val binding: MainMoreItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any view type other than TYPE_MORE produces a talk holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_MORE -> {
                    val binding = MainMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    MoreViewHolder(binding).apply {
                        // For a base size of 120 px with ratio height 3 and width 2, the "H" case
                        // gives 180 px. The Float division keeps the fraction from being truncated
                        // to an integer.
                        binding.run {
                            // "H" adjusts the height to the ratio
                            rootLayout.layoutParams.height = if (ratio.adjust == "H") {
                                (root.resources.getDimensionPixelSize(R.dimen.home_main_contents_image_size) * (ratio.height.toFloat() / ratio.width)).toInt()
                            } else {
                                root.resources.getDimensionPixelSize(R.dimen.home_main_contents_image_size)
                            }
                        }
                    }
                }
                else -> {
                    val binding = ItemTalkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    TalkViewHolder(binding).apply {
                        // The image ratio is applied once, when the holder is created, and not
                        // again on each bind.
                        binding.ivImage.setRatio(ratio)
                    }
                }
            }

    private fun onTalkClicked(talkItem: TalkItem, view: View) {
        onTalkClick(talkItem)
    }

    /**
     * When no onClickMore was passed this does nothing, and hasMoreItem already keeps the more
     * cell from being created in that case.
     */
    private fun onMoreClicked(view: View) {
        onClickMore?.invoke()
    }

    // The "more" cell is shown only when the list is filled up to showMoreCount
    private fun hasMoreItem() = onClickMore != null && showMoreCount == items.size

    companion object {
        const val TYPE_TALK = 0
        const val TYPE_MORE = 1
    }
}
