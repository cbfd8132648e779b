/*
 * Backs an editable list of quick messages, each with a title field and a content field. It keeps
 * a character-count label on every item and tells the screen whether the list may be saved. Each
 * view holder gets one title watcher and one content watcher when it is created. On every edit the
 * watcher rewrites that item's count label, rebinds the item and passes a completeness result to
 * checkChangeMessage. Content is measured in escaped length and cut back in the field once it
 * passes 100.
 */
package co.elvovik.live.quickmessage

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.live.ItemQuickMessage
import app.databinding.QuickMessageItemBinding
import java.util.Locale
import util.StringEscapeUtil

internal class QuickMessageAdapter(private val checkChangeMessage: (Boolean) -> Unit) :
    RecyclerView.Adapter<QuickMessageAdapter.QuickMessageViewHolder>() {

    /**
     * The watchers and the holders read and write this list by adapterPosition, so it must stay
     * aligned with the displayed rows.
     */
    val items = ArrayList<ItemQuickMessage>()

    /**
     * Replaces the contents in place, so the items list object itself never changes.
     */
    fun setItems(list: ArrayList<ItemQuickMessage>) {
        items.clear()
        items.addAll(list)
    }

    // 공백 만 또는 id(제목)만 작성 된것이 있는지 확인하는 함수
    private fun areItemsComplete(canSave : Boolean): Boolean {
        // The item scan runs only when the edited row's own title and content agree. With canSave
        // false the result is false without looking at any item.
        return if(canSave)
            items.none { it.isEmptyEither() }
        else
            false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickMessageViewHolder {
        val binding = QuickMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuickMessageViewHolder(binding).apply {
            attachWatchers()
        }
    }

    override fun onBindViewHolder(holder: QuickMessageViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Fills count and max into the quick_message_text_count resource, for example 7 and 10, then
     * passes that text through String.format under an English locale.
     */
    private fun formatCountLabel(count: Int, max: Int): String {
        return String.format(
            Locale.ENGLISH,
            SpoonApplication.appContext.getString(R.string.quick_message_text_count, count, max)
        )
    }

    /**
     * Gives the plain character count of the field, or 0 when it is empty.
     */
    private fun EditText.measureText(): Int {
        return if (text.toString().length > 0) {
            text.length
        } else {
            0
        }
    }

    inner class QuickMessageViewHolder(val binding: QuickMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Recomputes both labels from what the fields currently show and then rebinds so the
         * labels appear. The title counts plain characters, while the content counts escaped
         * characters.
         */
        fun bind() {
            binding.item = items[adapterPosition]
            binding.executePendingBindings()
            // The hint is numbered from 1, so the row at position 2 shows "3." before the guide
            // title.
            binding.etTitle.hint =
                "${adapterPosition + 1}.${SpoonApplication.appContext.getString(R.string.cast_add_input_guide_title)}"
            items[adapterPosition].titleCount = (
                formatCountLabel(binding.etTitle.measureText(), ITEM_TITLE_MAX_COUNT)
            )
            items[adapterPosition].contentCount = (
                formatCountLabel(StringEscapeUtil.escape(binding.etContent.text.toString()).length, ITEM_CONTENT_MAX_COUNT)
            )
            binding.item = items[adapterPosition]
        }

        /**
         * This is called once per holder at creation, so recycling a holder never stacks watchers.
         * The watchers look up adapterPosition at edit time and therefore follow whichever item is
         * bound.
         */
        fun attachWatchers() {
            binding.etTitle.addTextChangedListener(TitleTextWatcher(this@QuickMessageAdapter, this))
            binding.etContent.addTextChangedListener(ContentTextWatcher(this@QuickMessageAdapter, this))
        }
    }

    /**
     * The content limit is in escaped characters and the title limit is in plain characters.
     */
    companion object {
        const val ITEM_CONTENT_MAX_COUNT = 100
        const val ITEM_TITLE_MAX_COUNT = 10
    }

    /**
     * Returns the escaped length when it is at most 100. Otherwise it keeps the longest prefix
     * whose weighted length stays within 100, writes that prefix back and returns 100. Example: 99
     * letters followed by a newline weigh 101, so the newline is dropped and 99 letters remain.
     */
    fun truncateToLimit(editText: EditText, originContents: String): Int {
        val et: EditText = editText
        //입력 문자열
        val inputStr: String = originContents
        val escapeSplit = "\\"
        val escapeR = "\r"
        val escapeN = "\n"
        val escapeT = "\t"
        val escapeQuotes = "\""

        //이스케이프 처리된 문자열의 길이
        val etLen = StringEscapeUtil.escape(inputStr).length
        if (etLen <= ITEM_CONTENT_MAX_COUNT) {
            return etLen
        } else {
            var keyLen = 0
            var inputStrTmp = ""

            // Backslash, CR, LF, tab and double quote each weigh 2; every other character weighs
            // 1.
            for (ch in inputStr) {
                //이스케이프가 필요한 문자는 2자로 계산
                var escap = 1
                when (ch.toString()) {
                    escapeSplit -> escap = 2
                    escapeR -> escap = 2
                    escapeN -> escap = 2
                    escapeT -> escap = 2
                    escapeQuotes -> escap = 2
                }
                keyLen += escap
                // The loop stops at the first character that would pass the limit. A two-unit
                // character reached at weight 99 is therefore dropped, and nothing after it is
                // considered.
                if (keyLen > ITEM_CONTENT_MAX_COUNT)
                    break
                else
                    inputStrTmp += ch
            }

            // setText fires this field's watchers again, this time on the shortened text.
            et.setText(inputStrTmp)

            // This puts the cursor at the end of the kept text.
            et.setSelection(inputStrTmp.length)

            return ITEM_CONTENT_MAX_COUNT
        }
    }


    class ContentTextWatcher(
        private val adapter: QuickMessageAdapter,
        private val holder: QuickMessageViewHolder
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Do nothing
        }

        /**
         * Counts the content, possibly truncating the field, then updates the label and rebinds
         * before reporting whether the list can be saved.
         */
        override fun afterTextChanged(s: Editable?) {
            val inputContents: String = s?.toString() ?: ""

            adapter.items[holder.adapterPosition].contentCount = (
                adapter.formatCountLabel(adapter.truncateToLimit(holder.binding.etContent,inputContents), ITEM_CONTENT_MAX_COUNT)
            )
            holder.binding.item = adapter.items[holder.adapterPosition]

            // The row passes when title and content are both filled or both empty. When only one
            // of them is filled, false is sent without checking the other items.
            s?.let {
                adapter.checkChangeMessage(
                    adapter.areItemsComplete(
                        (holder.binding.etTitle.text.length > 0 && it.isNotEmpty()) ||
                                (holder.binding.etTitle.text.isEmpty() && it.isEmpty())
                    )
                )
            }
        }
    }

    class TitleTextWatcher(
        private val adapter: QuickMessageAdapter,
        private val holder: QuickMessageViewHolder
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Do nothing
        }

        /**
         * No limit is enforced on the title here; only its plain length is shown against 10.
         */
        override fun afterTextChanged(s: Editable?) {
            adapter.items[holder.adapterPosition].titleCount = (
                adapter.formatCountLabel(
                    with(adapter) { holder.binding.etTitle.measureText() }, ITEM_TITLE_MAX_COUNT
                )
            )
            holder.binding.item = adapter.items[holder.adapterPosition]

            // This uses the same pairing rule as the content watcher, with the roles of the two
            // fields swapped.
            s?.let {
                adapter.checkChangeMessage(
                    adapter.areItemsComplete(
                        (it.isNotEmpty() && holder.binding.etContent.text.isNotEmpty()) ||
                                (it.isEmpty() && holder.binding.etContent.text.isEmpty())
                    )
                )
            }
        }
    }
}
