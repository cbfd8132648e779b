/*
 * Binds YouTube items into data-bound list rows and reports taps by video id. Each row shows a
 * formatted duration and a subtitle with the compact view count and the nickname. DIFF_CALLBACK
 * decides which rows changed when a new list is submitted.
 */
package ui.youtube

import adapters.BindingViewHolder
import adapters.DataBindingListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.databinding.YoutubeItemBinding
import co.elvovik.R
import co.elvovik.core.model.youtube.Youtube
import app.format.NumberFormatter
import java.util.regex.Pattern
import parse.NumberParser

class YoutubeAdapter(private val onClick: (String) -> Unit) :
    DataBindingListAdapter<Youtube, YoutubeItemBinding>(
        // 62 is the data binding variable id of the item
        DIFF_CALLBACK, R.layout.item_youtube, 62
    ) {

    override fun onBindViewHolder(holder: BindingViewHolder<YoutubeItemBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.binding.apply {
            // The listener is set again on every bind so it captures the item now at this
            // position.
            layoutRoot.setOnClickListener {
                onClick(item.videoId)
            }
            // Lets the thumbnail be clipped to its background outline, such as rounded corners.
            thumbnail.clipToOutline = true

            titleText.text = item.formatDuration()
            val countFormat = root.context.getString(R.string.live_youtube_view_count)
            val viewCount = NumberFormatter.formatCompact(item.viewCount)
            val subTitle = String.format(countFormat, viewCount)
            // Joins the view-count text and the nickname with a dot separator; String.format uses
            // the default locale.
            subtitleText.text = String.format("%s \u2219 %s", subTitle, item.nickname)
        }
    }

    /**
     * Turns a duration such as "PT1H2M3S" into "1:02:03" and "PT4M5S" into "04:05", and "PT45S"
     * gives "00:45".
     */
    fun Youtube.formatDuration(): String {
        // Every group is optional, so any string containing "PT" matches. The pattern is compiled
        // again on each call.
        val matcher = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matcher(duration)

        return if (matcher.find()) {
            // Hours are kept as written, without padding. Minutes and seconds are padded to two
            // digits, with 0 passed as the fallback when a group is absent.
            val hour: String = matcher.group(1) ?: ""
            val minute: String =
                String.format("%02d", NumberParser.parseInt(matcher.group(2), 0))
            val second: String =
                String.format("%02d", NumberParser.parseInt(matcher.group(3), 0))

            if (hour.isNotEmpty())
                "$hour:$minute:$second" else "$minute:$second"
        } else {
            "00:00:00"
        }
    }


    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Youtube> = object : DiffUtil.ItemCallback<Youtube>() {
            // Rows are the same item when their video ids match; equals then decides whether the
            // row must be rebound.
            override fun areItemsTheSame(oldItem: Youtube, newItem: Youtube): Boolean {
                return oldItem.videoId == newItem.videoId
            }

            override fun areContentsTheSame(oldItem: Youtube, newItem: Youtube): Boolean {
                return oldItem == newItem
            }
        }
    }
}
