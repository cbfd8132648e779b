/*
 * A dialog that lets the user pick one keyword from the current country's keyword list and then
 * sends it on. The adapter is built lazily on first use. It preselects the entry whose code
 * matches the inherited selectedKeyword string, and its callback drives setSelected so the base
 * dialog reflects whether anything is chosen. onEditClicked posts the chosen keyword on the event
 * bus and closes, or shows a toast when nothing is chosen; onConfirmClicked clears the choice.
 */
package co.elvovik.cast

import android.os.Bundle
import android.view.View
import co.elvovik.cast.model.CastKeyword
import co.elvovik.view.BaseKeywordDialogFragment
import app.dialog.KeywordHelpDialog
import app.events.Event
import app.events.EventBus
import app.local.CountryManager
import app.util.ToastUtil as ToastUtils

class KeywordCategoryDialog : BaseKeywordDialogFragment() {

    private val keywordAdapter: KeywordAdapter by lazy {
        val cArr = CastKeyword.getKeywordList(
            CountryManager.instance.country
        )
        var selectedKeyword: CastKeyword? = null
        // Codes are compared ignoring case, and only the first match is used; an empty string
        // leaves nothing preselected.
        if (this@KeywordCategoryDialog.selectedKeyword.length > 0) {
            for (item in cArr.filterNotNull()) {
                if (item.code.equals(this@KeywordCategoryDialog.selectedKeyword, true)) {
                    selectedKeyword = item
                    break
                }
            }
        }

        KeywordAdapter(
            selectedKeyword = selectedKeyword,
            cArr.filterNotNull().toMutableList()
        ) { isSelected ->
            setSelected(isSelected)
        }
    }

    override fun onEditClicked() {
        val ck = keywordAdapter.selectedKeyword
        if (ck != null) {
            EventBus.instance.post(Event(78, ck))
            dismiss()
        } else {
            ToastUtils.showToast(this, co.elvovik.R.string.live_can_not_add_category_onetheme)
        }
    }

    override fun onResetClicked() {
        KeywordHelpDialog(requireContext()).show()
    }

    override fun onConfirmClicked() {
        if (keywordAdapter.selectedKeyword != null) {
            keywordAdapter.clearSelection()
            setSelected(false)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        /** title */
        binding.tvSelectionTitle.setText(co.elvovik.R.string.cast_category_title)
        /** subTitle */
        binding.tvSelectionGuide.setText(co.elvovik.R.string.cast_select_keyword_guide)
        /** keyword list */
        binding.rvKeywords.setAdapter(keywordAdapter)

        // The adapter's callback fires only on taps, so the starting state is pushed here once.
        setSelected(keywordAdapter.selectedKeyword != null)
    }

}
