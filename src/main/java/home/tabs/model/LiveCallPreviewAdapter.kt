/*
 * Shows a horizontal preview of live items, where the last cell can become a "more" row that calls
 * back instead of showing an item. The caller fills the internal list with setItems or empties it
 * with clear. Both calls trigger a full rebind. getItemViewType uses hasMoreRow to pick the cell
 * type for each position, then onCreateViewHolder inflates the matching binding and sizes it from
 * the constructor ratio. Item cells get guest avatars whose count and size depend on that ratio,
 * on whether the item has a ranking, and on its position.
 */
package home.tabs.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentLiveMainItemBinding
import app.databinding.MainMoreItemBinding
import app.ratio.AspectRatio
import app.util.applyImageRatio
import app.util.dpToPx
import clicks.setThrottledClick
import co.elvovik.domain.models.LiveItem

class LiveCallPreviewAdapter(
    private val ratio: AspectRatio = AspectRatio.RATIO_SQUARE,
    private val showMoreCount: Int = 20,
    private val onClickMore: (() -> Unit)? = null,
    private val onClickPreview: (LiveItem) -> Unit,
    private val onClickItem: (Int, LiveItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Wraps the "more" cell. Its only bound behaviour is the click listener set in bindMoreHolder.
     */
    class MoreHolder(val binding: MainMoreItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemHolder(val binding: ContentLiveMainItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ITEM_TYPE_NORMAL = 0
        private const val ITEM_TYPE_MORE = 1
    }

    private val items = mutableListOf<LiveItem>()

    /**
     * more 텍스트 표시 여부
     */
    private val hasMoreRow: Boolean
        get() = onClickMore != null && showMoreCount == items.size

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = when {
        // When there is a more row, it takes the place of the last item rather than being
        // appended. With 20 items, position 19 draws the "more" cell and items[19] is never shown.
        hasMoreRow && position == items.lastIndex -> ITEM_TYPE_MORE
        else -> ITEM_TYPE_NORMAL
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    val isEmpty: Boolean
        get() = items.isEmpty()

    /**
     * The given list is copied into the internal list, so later changes to the caller's list do
     * not reach the adapter until setItems is called again.
     */
    fun setItems(items: List<LiveItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen from the holder's runtime type, which onCreateViewHolder decided
        // from getItemViewType.
        when (holder) {
            is ItemHolder -> bindItemHolder(holder, position)
            is MoreHolder -> bindMoreHolder(holder)
        }
    }

    private fun bindMoreHolder(holder: MoreHolder) {
        holder.binding.apply {
            rootLayout.setOnClickListener { onMoreClicked(it) }
        }
    }

    private fun bindItemHolder(holder: ItemHolder, position: Int) {
        val liveItem = items[position]
        holder.binding.apply {
            setItem(liveItem)
            liveCall.showRanking(liveItem.hasRanking, position)
            liveCallGuests.showGuests(
                isLiveCalling = liveItem.isLiveCalling(),
                guests = liveItem.liveCall?.guests,
                maxCount = maxGuests(ratio),
                sizeDp = guestAvatarSize(ratio, liveItem.hasRanking, position).dpToPx(),
            )
            liveCallBadge.bindBadges(isVisibleAllBadges = false, liveItem)
            liveItemLayout.setThrottledClick {
                // The index is looked up when the click happens, not when the row is bound, and
                // then shifted to be 1-based. If two entries are equal, the index of the first one
                // is reported.
                onClickItem(items.indexOf(liveItem) + 1, liveItem)
            }
            divider.setThrottledClick { onClickPreview(liveItem) }
        }
    }

    private fun onMoreClicked(it: View) {
        onClickMore?.invoke()
    }

    /**
     * The square and 16:9 ratios allow three guest avatars, and every other ratio allows two.
     */
    private fun maxGuests(ratio: AspectRatio) = when (ratio) {
        AspectRatio.RATIO_SQUARE -> 3
        AspectRatio.RATIO_RECTANGLE_16_9 -> 3
        else -> 2
    }

    /**
     * 랭킹 보유 -> 16:9 는 40, 그 외 10위권 30, 나머지 36
     * 랭킹 비보유 -> 36
     */
    private fun guestAvatarSize(ratio: AspectRatio, hasRanking: Boolean, position: Int): Float {
        // The position passed in is the adapter position, so the "top ten" check counts from the
        // first cell of this list.
        return if (hasRanking) {
            when (ratio) {
                AspectRatio.RATIO_RECTANGLE_16_9 -> 40f
                else -> if (position < 10) 30f else 36f
            }
        } else {
            36f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_MORE -> {
                LayoutInflater.from(parent.context).let {
                    MainMoreItemBinding.inflate(it, parent, false).apply {
                        val size = root.resources.getDimensionPixelSize(co.elvovik.R.dimen.home_main_contents_image_size)
                        // A ratio whose adjust is "H" scales the base dimension by height over
                        // width. For example, a 300px base with height 9 and width 16 gives 0.5625
                        // × 300, which is 168px. Any other adjust value keeps the base size.
                        // Floats are used so the division does not truncate to zero.
                        when (ratio.adjust) {
                            "H" -> {
                                val margin = ratio.height.toFloat() / ratio.width.toFloat()
                                rootLayout.layoutParams.height = (size * margin).toInt()
                            }
                            else -> {
                                rootLayout.layoutParams.height = size
                            }
                        }
                    }
                }.let { MoreHolder(it) }
            }
            else -> {
                LayoutInflater.from(parent.context).let {
                    ContentLiveMainItemBinding.inflate(it, parent, false)
                }.apply {
                    // Item cells apply the ratio to the thumbnail, while the "more" cell only
                    // resizes its root height above.
                    thumbnail.applyImageRatio(ratio)
                }.let { ItemHolder(it) }
            }
        }
    }
}
