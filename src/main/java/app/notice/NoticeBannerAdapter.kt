/*
 * Feeds a looping banner carousel. It reports a fixed 200 positions and maps each one to an item
 * by modulo, so scrolling wraps around the list. setItems and clear replace the contents and
 * refresh the whole list. startPosition gives a start index in the middle of the range that falls
 * on the first item. Clicks report the notice with its index in the list.
 */
package app.notice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationBannerBinding
import co.elvovik.core.model.notice.NoticeItem
import clicks.setOnSingleClickListener

class NoticeBannerAdapter(val onClick: (Pair<NoticeItem, Int>) -> Unit) : RecyclerView.Adapter<NoticeBannerAdapter.NoticeViewHolder>() {

    class NoticeViewHolder(val binding: NotificationBannerBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    private val items: MutableList<NoticeItem> = mutableListOf()

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        // With no items, bound cells show nothing and get no click listener; this guard also keeps
        // the modulo below from dividing by zero.
        if (isEmpty().not()) {
            // Example: with 3 items, position 101 gives 101 % 3 = 2, the third item.
            val realPosition = position % items.size
            val notice = items[realPosition]
            val binding = holder.binding
            if (notice.isBannerImage) {
                // Image load errors are caught and printed, so one failing URL doesn't stop the
                // click listener from being set.
                try {
                    binding.ivBanner.setLoadUrl(notice.contentsBannerUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The callback gets realPosition, the index into items, not the adapter position.
            binding.container.setOnSingleClickListener { onClick(Pair(notice, realPosition)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val binding = NotificationBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoticeViewHolder(binding)
    }

    val startPosition: Int
        get() {
            // Counts up from 100 to the first multiple of the item count, so the first item shows first.
            var pos = 100
            while (true) {
                // coerceAtLeast(1) makes an empty list return 100 instead of dividing by zero.
                // Example: 3 items checks 100, 101, 102 and returns 102, since 102 % 3 = 0; 7
                // items returns 105.
                if (pos % items.size.coerceAtLeast(1) == 0) {
                    return pos
                }
                else {
                    pos++
                }
            }
        }

    // Fixed count; positions wrap over the items by modulo for the carousel.
    override fun getItemCount(): Int {
        return 200
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun size() = items.size

    val realCount: Int
        get() = items.size

    fun isEmpty() = items.isEmpty()

    fun setItems(items: List<NoticeItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }


    companion object
}
