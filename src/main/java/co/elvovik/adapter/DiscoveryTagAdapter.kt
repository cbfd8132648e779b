package co.elvovik.adapter

import adapters.BindingViewHolder
import adapters.DataBindingListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.databinding.TextViewDataBinding
import parse.NumberParser
import co.elvovik.R
import co.elvovik.core.model.tag.Hashtag

/**
 * hashtag list adapter
 */
class DiscoveryTagAdapter(
    private val onTagClick: (Hashtag) -> Unit,
) : DataBindingListAdapter<Hashtag, TextViewDataBinding>(
    diffUtil = getDiffCallback(),
    layoutRes = R.layout.item_discovery_tag
) {
    companion object {
        /**
         * One callback instance is shared by all adapters and created on first use.
         */
        private val DIFF_CALLBACK: Lazy<HashtagDiffCallback> = lazy { HashtagDiffCallback() }

        /**
         * 변경되는 hashtag를 판단하는 method
         */
        fun getDiffCallback(): DiffUtil.ItemCallback<Hashtag> {
            return DIFF_CALLBACK.value
        }

        /**
         * 인자로 받는 이전/신규 hashtag 의 동일 내용(id, contents)에 대해 변경 판단 여부를 리턴
         * 각각 true 면 동일 데이터, false 면 변경
         */
        private class HashtagDiffCallback : DiffUtil.ItemCallback<Hashtag>() {

            /**
             * Rows with the same id are treated as the same tag and may be moved or rebound in
             * place.
             */
            override fun areItemsTheSame(oldItem: Hashtag, newItem: Hashtag): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Uses Hashtag equality, so any field that equality checks triggers a rebind of that
             * row.
             */
            override fun areContentsTheSame(oldItem: Hashtag, newItem: Hashtag): Boolean {
                return  oldItem == newItem
            }
        }
    }

    /**
     * The base bind runs first, so the text and click listener set below replace anything it
     * applied.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<TextViewDataBinding>, position: Int) {
        // default onBindViewHolder 호출
        super.onBindViewHolder(holder, position)
        // hashtag get
        val hashtag = getItem(position)
        val view = holder.binding
        // hashtag textView 초기화
        view.textView.text = NumberParser.toDisplayText(hashtag.name)
        // view tv_tag click 시 onTagClick() 호출
        view.textView.setOnClickListener { onTagClick(hashtag) }
    }
}
