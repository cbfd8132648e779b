/*
 * Binds FAQ entries to expandable rows. Each row shows a title and an HTML-rendered answer that
 * starts collapsed and opens or closes when the title is tapped. setItems replaces the whole
 * backing list, and the constructor flag sets the layout direction that every view holder applies
 * on bind.
 */
package co.elvovik.settings.faq

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.core.model.http.RespFaq
import app.databinding.AskQuestionsItemBinding

class FaqAdapter(
    private val isMenaBased: Boolean
) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    /**
     * Backing list owned by the adapter; it is replaced as a whole through setItems.
     */
    private val items = arrayListOf<RespFaq>()

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val sourceBinding =
            AskQuestionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqViewHolder(sourceBinding, isMenaBased)
    }

    fun setItems(items: List<RespFaq>) {
        this.items.clear()
        this.items.addAll(items)
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FaqViewHolder(
        private val binding: AskQuestionsItemBinding,
        private val isMenaBased: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(faq: RespFaq) {
            if (isMenaBased) {
                // Set on every bind because view holders are recycled between rows.
                binding.llRoot.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                binding.llRoot.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }

            binding.tvAskTitle.text = faq.title
            // Collapsing on bind keeps a recycled row from showing the previous item's open
            // answer.
            binding.llAskContents.visibility = View.GONE

            binding.tvAskContents.also {
                // Newlines become <br/> because HTML rendering would otherwise fold them into
                // spaces; LinkMovementMethod then makes the rendered links tappable.
                it.text = HtmlCompat.fromHtml(
                    faq.contents.replace("\n", "<br/>"),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                it.movementMethod = LinkMovementMethod.getInstance()
            }

            binding.llAskTitle.setOnClickListener {
                toggleAnswer(binding, it)
            }
        }

        private fun toggleAnswer(binding: AskQuestionsItemBinding, view: View) {
            // Flips between VISIBLE and GONE; GONE removes the answer from layout, so the row
            // shrinks back to its title.
            binding.llAskContents.visibility =
                if (binding.llAskContents.visibility == View.VISIBLE) View.GONE
                else View.VISIBLE
        }
    }
}
