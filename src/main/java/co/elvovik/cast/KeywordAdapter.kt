/*
 * Shows keywords as selectable title views and keeps at most one keyword selected, tracked by
 * object identity. Tapping the selected keyword clears it, and tapping another selects it and
 * unmarks the view selected before. Either way, clickAction is told whether a keyword is now
 * selected. onBindViewHolder restores the selected look on recycled rows from selectedKeyword, and
 * clearSelection resets it and rebinds every row.
 */
package co.elvovik.cast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.cast.model.CastKeyword
import app.databinding.KeywordFlowItemBinding

class KeywordAdapter(
    selectedKeyword: CastKeyword?,
    private val keywordList: List<CastKeyword>,
    private val clickAction: (isSelected: Boolean) -> Unit
) : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {

    class KeywordViewHolder(
        val binding: KeywordFlowItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * The title view currently marked selected, kept so the next selection can unmark it without a
     * rebind.
     */
    private var selectedView: View? = null
    var selectedKeyword: CastKeyword? = selectedKeyword
        private set

    private fun onKeywordClick(keyword: CastKeyword, view: View) {
        when {
            // The check uses ===, so a keyword counts as selected only if it is the same instance
            // passed in, not merely an equal one.
            selectedKeyword === keyword -> {
                selectedKeyword = null
                view.isSelected = view.isSelected.not()

                clickAction.invoke(false)
            }
            else -> {
                selectedKeyword = keyword
                selectedView?.isSelected = false

                view.isSelected = true
                selectedView = view

                clickAction.invoke(true)
            }
        }
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val binding = holder.binding
        val context = holder.itemView.context
        val keyword = keywordList[position]

        binding.tvKeywordTitle.text = keyword.getTitleWithEmoji(context)

        // Rows are recycled, so the selected state is set in both branches; a reused view would
        // otherwise keep a stale selected look.
        if (selectedKeyword === keyword) {
            selectedView = binding.tvKeywordTitle
            binding.tvKeywordTitle.isSelected = true
        } else {
            binding.tvKeywordTitle.isSelected = false
        }

        binding.tvKeywordTitle.setOnClickListener {
            onKeywordClick(keyword, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        return KeywordViewHolder(KeywordFlowItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun getItemCount(): Int = keywordList.size

    fun clearSelection() {
        selectedKeyword = null
        notifyDataSetChanged()
    }
}
