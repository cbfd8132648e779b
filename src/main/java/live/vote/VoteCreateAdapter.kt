/*
 * Drives a RecyclerView form for composing a vote. Row 0 is a title input, rows 1 to n edit answer
 * fields, and the last row is an add footer, so the item count is the field count plus two. Typing
 * writes straight into voteTitle or the VoteTextField held in voteFields, then reports a start
 * flag from 0 to 3 through the constructor callback. Footer taps append fields up to five and
 * field-row taps remove them down to one, while canAddField is shared with the footer binding.
 * buildVoteRequest turns the collected state into a VoteCreateRequest.
 */
package live.vote

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCreateVoteFieldBinding
import app.databinding.ItemCreateVoteFooterBinding
import app.databinding.ItemCreateVoteTitleBinding
import app.util.SupportUtils
import app.vote.VoteTextField
import app.vote.VoteTitleField
import co.elvovik.core.model.live.play.vote.CreateVoteItems
import co.elvovik.core.model.live.play.vote.VoteCreateRequest

/**
 * startFlagListener is called with 0 during construction and again after each title or field edit
 * made while the row holds a position.
 */
class VoteCreateAdapter(private val startFlagListener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val titleViewType = 0
    private val fieldViewType = 1
    private val addViewType = 2

    /**
     * These bounds are enforced by the add and remove listeners, which read the field count as
     * itemCount minus the title and footer rows.
     */
    private val minFieldCount = 1
    private val maxFieldCount = 5

    /**
     * This is the adapter position of the first answer row, redrawn whenever the last field's
     * isAvailable flag flips.
     */
    private val refreshPosition = 1

    /**
     * The field at index i is shown at adapter position i + 1. The entries are the same objects
     * bound into FieldViewHolder, so edits land directly in this list.
     */
    private var voteFields: ArrayList<VoteTextField> = arrayListOf()
    /**
     * Every footer binds this value, and it only turns true once five fields exist.
     */
    private var canAddField = ObservableBoolean(false)
    private var voteTitle = ""

    /**
     * The form opens with four items: the title, two blank answers and the footer.
     */
    init {
        startFlagListener.invoke(0)
        voteFields.add(VoteTextField())
        voteFields.add(VoteTextField())
    }

    override fun getItemCount(): Int {
        return voteFields.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> titleViewType
            // Because this is checked after position 0, even an empty field list puts the footer
            // at 1.
            position == getAddPosition() -> addViewType
            else -> fieldViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            titleViewType ->
                TitleViewHolder(ItemCreateVoteTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            addViewType ->
                AddViewHolder(ItemCreateVoteFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else ->
                FieldViewHolder(ItemCreateVoteFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only field rows need data. Title text lives in its holder's own VoteTitleField, and the
        // footer reads canAddField; both are set once in their init blocks.
        when (holder) {
            is TitleViewHolder -> return
            is AddViewHolder -> return
            else -> (holder as FieldViewHolder).bind(voteFields[position - 1])
        }
    }

    /**
     * Blank answers are dropped and order is kept, so fields "A", "", "B" give items A and B. The
     * title is passed as is and may be empty.
     */
    fun buildVoteRequest(): VoteCreateRequest =
            VoteCreateRequest(
                    title = voteTitle,
                    items = voteFields
                            .filter { item -> item.fieldValue.isNotEmpty() }
                            .map { item -> CreateVoteItems(item.fieldValue) }
            )

    private fun getAddPosition(): Int {
        return itemCount - 1
    }

    private fun getLastFieldPosition(): Int {
        return itemCount - 2
    }

    /**
     * The code is 2 for a non-empty title plus 1 for at least one non-empty field.
     */
    private fun dispatchStartFlag() {
        when {
            hasVoteTitle() && hasFilledField() -> startFlagListener.invoke(3) // 제목 O, 답변 O
            hasVoteTitle() -> startFlagListener.invoke(2) // 제목 O, 답변 X
            hasFilledField() -> startFlagListener.invoke(1) // 제목 X, 답변 O
            else -> startFlagListener.invoke(0) // 제목 X, 답변 X
        }
    }

    private fun hasVoteTitle(): Boolean {
        return voteTitle.isNotEmpty()
    }

    private fun hasFilledField(): Boolean {
        return voteFields.any { it.fieldValue.isNotEmpty() }
    }

    /**
     * itemCount - 2 is the field count, so this holds at exactly five fields.
     */
    private fun isFieldsAtMaxCount(): Boolean {
        return itemCount - 2 == maxFieldCount
    }

    private fun isFieldsAtMinCount(): Boolean {
        return itemCount - 2 == minFieldCount
    }

    private fun updateCanAddFieldState() {
        // getAddPosition is the field count plus one, so five fields give 6 > 5, which is true,
        // and four give 5 > 5, which is false.
        canAddField.set(getAddPosition() > maxFieldCount)
    }

    inner class FieldViewHolder(binding: ItemCreateVoteFieldBinding) : RecyclerView.ViewHolder(binding.root) {

        private val bindingLazy by lazy { binding }

        init {
            // Listeners are attached once per holder and read layoutPosition at tap time, so a
            // recycled holder acts on its current row.
            binding.llFieldContainer.setOnClickListener(createRemoveListener())

            binding.clRemoveTextContainer.setOnClickListener(createClearTextListener())
            binding.tvFieldText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // This writes the text into the bound VoteTextField, which is the voteFields
                // entry, and shows the clear icon only while text is present.
                override fun afterTextChanged(s: Editable?) {
                    binding.viewModel?.apply {
                        fieldValue = s?.toString() ?: ""
                        binding.clRemoveTextContainer.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    }
                    // The flag is skipped while the holder has no position, such as during
                    // removal.
                    if (this@FieldViewHolder.layoutPosition != RecyclerView.NO_POSITION) {
                        dispatchStartFlag()
                    }
                }
            })
            binding.tvFieldText.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus()
                    (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(binding.tvFieldText.windowToken, 0)
                }
                // Returning false leaves the editor action unconsumed.
                false
            }
            binding.tvFieldText.setOnFocusChangeListener { v, hasFocus ->
                binding.viewModel?.editTextBorder?.set(hasFocus)
                // Only the last answer row gets this IME option. With three fields, row 3 matches
                // itemCount 5 minus 2.
                binding.viewModel?.imeOptionObservable?.set(this.layoutPosition == getLastFieldPosition())
            }
        }

        fun bind(voteField: VoteTextField) {
            bindingLazy.viewModel = voteField
            bindingLazy.executePendingBindings()
        }

        private fun createRemoveListener(): (View) -> Unit {
            return {
                // When one field is left, the tap does nothing.
                if (!isFieldsAtMinCount()) {
                    val position = this.layoutPosition
                    // Subtracting one maps the layout position back to the field index, because
                    // row 0 is the title.
                    voteFields.removeAt(position - 1)
                    notifyItemRemoved(position)

                    updateCanAddFieldState()
                    // Going from two fields to one leaves the remaining field at position 1, which
                    // is refreshPosition.
                    if (isFieldsAtMinCount() && voteFields.last().isAvailable) {
                        voteFields.last().isAvailable = false
                        notifyItemChanged(refreshPosition)
                    }
                }
            }
        }

        private fun createClearTextListener(): (View) -> Unit {
            return {
                // Clearing the EditText also fires the text watcher. The line below sets the list
                // entry directly and clamps the index to 0 for positions of 0 or below.
                bindingLazy.tvFieldText.text.clear()
                val postion = this.layoutPosition
                voteFields[if (postion - 1 < 0) 0 else postion - 1].fieldValue = ""
                SupportUtils.helpers.showKeyboard(bindingLazy.tvFieldText)
            }
        }
    }

    inner class AddViewHolder(binding: ItemCreateVoteFooterBinding) : RecyclerView.ViewHolder(binding.root) {

        private val bindingLazy by lazy { binding }

        init {
            // All footers share one canAddField, so updateCanAddFieldState updates them without a
            // rebind.
            bindingLazy.model = canAddField
            bindingLazy.addButton.setOnClickListener(createAddListener())
        }

        private fun createAddListener(): (View) -> Unit {
            return {
                if (!isFieldsAtMaxCount()) {
                    voteFields.add(VoteTextField())
                    // This call comes after the append, so itemCount already counts the new field;
                    // going from two to three fields inserts at position 3.
                    notifyItemInserted(getLastFieldPosition())

                    updateCanAddFieldState()
                    if (!voteFields.last().isAvailable) {
                        voteFields.last().isAvailable = true
                        notifyItemChanged(refreshPosition)
                    }
                }
            }
        }
    }

    inner class TitleViewHolder(binding: ItemCreateVoteTitleBinding) : RecyclerView.ViewHolder(binding.root) {

        private val bindingLazy by lazy { binding }

        init {
            // The holder owns this VoteTitleField; the adapter keeps only the text, in voteTitle.
            bindingLazy.voteTitle = VoteTitleField()
            bindingLazy.etVoteTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.voteTitle?.run {
                        fieldValue = s?.toString() ?: ""
                        // The text is mirrored into voteTitle before the flag is recomputed.
                        voteTitle = fieldValue
                        bindingLazy.clRemoveIcon.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    }
                    if (this@TitleViewHolder.layoutPosition != RecyclerView.NO_POSITION) {
                        dispatchStartFlag()
                    }
                }
            })
            SupportUtils.helpers.showKeyboard(binding.etVoteTitle)

            bindingLazy.clRemoveIcon.setOnClickListener(createClearListener())
        }

        private fun createClearListener(): (View) -> Unit {
            return {
                // Clearing the text runs the watcher above, which also empties voteTitle and sends
                // the flag again.
                bindingLazy.etVoteTitle.text.clear()
                bindingLazy.voteTitle?.fieldValue = ""
                SupportUtils.helpers.showKeyboard(bindingLazy.etVoteTitle)
            }
        }
    }
}
