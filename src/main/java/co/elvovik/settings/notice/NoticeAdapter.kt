/*
 * Renders notices as tappable rows whose body expands and collapses. submitList swaps in the whole
 * list and redraws every row.
 */
package co.elvovik.settings.notice

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.core.model.notice.NoticeItem
import app.databinding.ItemNoticeBinding

class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

    /**
     * Created on first access; it is the adapter's only data source.
     */
    private val itemList: ArrayList<NoticeItem> by lazy { arrayListOf() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        val noticeBinding = ItemNoticeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NoticeViewHolder(noticeBinding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    fun submitList(list: List<NoticeItem>) {
        itemList.clear()
        itemList.addAll(list)
        // Every row is redrawn because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    class NoticeViewHolder(private val binding: ItemNoticeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NoticeItem) {
            binding.tvNoticeTitle.text = item.title
            binding.tvNoticeContents.also {
                // Non-blank contents are parsed as HTML, with newlines turned into <br/> and links
                // made clickable; blank contents are set as they are, which skips HTML parsing and
                // link handling.
                if (item.contents.isNotBlank()) {
                    it.text = HtmlCompat.fromHtml(
                        item.contents.replace("\n", "<br/>"),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    it.setLinksClickable(true)
                    it.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    it.text = item.contents
                }
            }

            // A tap anywhere on the row toggles the body.
            binding.noticeRoot.setOnClickListener {
                toggleContents(binding, it)
            }
        }

        private fun toggleContents(binding: ItemNoticeBinding, view: View) {
            // Switches to GONE if the body is visible, otherwise to VISIBLE.
            binding.llNoticeContents.visibility =
                if (binding.llNoticeContents.visibility == View.VISIBLE)
                    View.GONE
                else
                    View.VISIBLE
        }
    }
}
