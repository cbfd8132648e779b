/*
 * Shows notice banners in a RecyclerView that wraps around: it reports a fixed 200 items and maps
 * each position onto the notice list by modulo, so scrolling runs past the last notice back to the
 * first. getInitialPosition gives a start near the middle, aligned to index 0, so the user can
 * scroll both ways. Each holder loads the banner image when there is one and passes taps,
 * throttled, to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NotificationBannerBinding
import clicks.onClickThrottled
import co.elvovik.core.model.notice.NoticeItem

class NoticeAdapter(
    private val list: List<NoticeItem>,
    private val listener: (Pair<NoticeItem, Int>) -> Unit
) : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

    companion object {
        private const val ITEM_COUNT = 200
    }

    /**
     * Starting at 100, the loop steps back to the nearest multiple of the notice count, so the banner
     * opens on the first notice.
     */
    fun getInitialPosition(): Int {
        var position = ITEM_COUNT / 2
        // With 3 notices, 100 steps back to 99 (99 % 3 == 0); with an empty list the loop is
        // skipped and 100 is returned.
        while (list.isNotEmpty() && position % list.size != 0) {
            position--
        }
        return position
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        if (list.isNotEmpty()) {
            // The adapter position is reduced to a list index, e.g. position 101 with 3 notices
            // binds notice 2; with no notices nothing is bound.
            holder.bind(list[position % list.size], position % list.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val binding = NotificationBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

        return NoticeViewHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    class NoticeViewHolder(
        private val binding: NotificationBannerBinding,
        private val listener: (Pair<NoticeItem, Int>) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(notice: NoticeItem, position: Int) {

            if (notice.isBannerImage) {
                binding.ivBanner.setLoadUrl(notice.contentsBannerUrl)
            }

            binding.container.onClickThrottled {
                // The listener gets the wrapped list index, not the adapter position.
                listener.invoke(notice to position)
            }
        }
    }

}
