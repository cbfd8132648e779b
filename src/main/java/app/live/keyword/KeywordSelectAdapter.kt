/*
 * Shows the current country's keywords as tappable titles, keeps at most one of them selected and
 * reports each change to the listener. Tapping the selected keyword clears the selection and
 * reports false. Tapping another one moves the selected look from the remembered view to the
 * tapped one and reports true. Binding marks the selected keyword's view again, so the selection
 * survives view recycling and the rebind done by clearSelection.
 */
package app.live.keyword

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.KeywordFlowItemBinding
import app.local.CountryManager
import co.elvovik.live.model.Keyword

class KeywordSelectAdapter(
    private var selectedKeyword: Keyword?,
    private val keywordChangeListener: KeywordChangeListener
) : RecyclerView.Adapter<KeywordSelectAdapter.KeywordViewHolder>() {

    /**
     * Built once from the country at construction time, with null entries dropped, so adapter
     * positions only cover real keywords.
     */
    private val keywordList: List<Keyword> = Keyword.getKeywordList(CountryManager.instance.country).filterNotNull().toMutableList()

    /**
     * The view drawn as selected, kept so the next tap can unselect it without a rebind.
     */
    private var selectedView: View? = null

    fun getSelectedKeyword(): Keyword? {
        return selectedKeyword
    }

    private fun onKeywordClicked(keyword: Keyword, view: View) {
        // Keywords are compared by index, not by identity, so an equal keyword from another list
        // still counts as the current one.
        this.selectedKeyword?.let { current ->
            if (current.index == keyword.index) {
                this.selectedKeyword = null
                view.setSelected(!view.isSelected())
                this.keywordChangeListener.onKeywordSelected(keyword, false)
                return
            }
        }
        this.selectedKeyword = keyword
        this.selectedView?.setSelected(false)
        view.setSelected(true)
        this.selectedView = view
        this.keywordChangeListener.onKeywordSelected(keyword, true)
    }

    override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
        val binding: KeywordFlowItemBinding = holder.getBinding()
        val context: Context = holder.itemView.context
        val keyword: Keyword = keywordList.get(position)
        binding.tvKeywordTitle.setText(keyword.getTitleWithEmoji(context))

        // Every bound view gets its selected state set explicitly, because a recycled view may
        // still show an earlier keyword's state.
        getSelectedKeyword()?.let { current ->
            if (current.index == keyword.index) {
                this.selectedView = binding.tvKeywordTitle
                this.selectedView?.setSelected(true)
            } else {
                binding.tvKeywordTitle.setSelected(false)
            }
        } ?: run {
            binding.tvKeywordTitle.setSelected(false)
        }

        binding.tvKeywordTitle.setOnClickListener { view ->
            onKeywordClicked(keyword, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
        val binding = KeywordFlowItemBinding.inflate(LayoutInflater.from(parent.getContext()))
        return KeywordViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return keywordList.size
    }

    /**
     * The full rebind is what unselects the view, since every row binds as unselected once
     * selectedKeyword is null. The listener is not told.
     */
    fun clearSelection() {
        selectedKeyword = null
        notifyDataSetChanged()
    }

    interface KeywordChangeListener {
        fun onKeywordSelected(keyword: Keyword, selected: Boolean)
    }

    class KeywordViewHolder(private val binding: KeywordFlowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): KeywordFlowItemBinding {
            return binding
        }
    }
}
