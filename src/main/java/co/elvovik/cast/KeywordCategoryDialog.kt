package co.elvovik.cast

import android.os.Bundle
import android.view.View
import co.elvovik.cast.model.CastKeyword
import co.elvovik.view.BaseKeywordDialogFragment
import dialog.InfoDialog
import app.events.Event
import app.events.EventBus
import app.local.CountryManager
import app.util.ToastUtil as ToastUtils

class KeywordCategoryDialog : BaseKeywordDialogFragment() {

    /**
     * Built on first access, which is at latest in onViewCreated. An empty keyword code leaves
     * nothing preselected. Otherwise the first list item whose code matches is selected.
     */
    private val keywordAdapter: KeywordAdapter by lazy {
        val cArr = CastKeyword.getKeywordList(
            CountryManager.instance.instance.country
        )
        var selectedKeyword: CastKeyword? = null
        if (getKeywordCode().length > 0) {
            for (item in cArr) {
                if (item.code.equals(getKeywordCode(), true)) {
                    selectedKeyword = item
                    break
                }
            }
        }

        KeywordAdapter(
            selectedKeyword = selectedKeyword,
            cArr.filterNotNull().toMutableList()
        ) { isSelected ->
            setSelectedState(isSelected)
        }
    }

    override fun onEditClicked() {
        val ck = keywordAdapter.selectedKeyword
        // With nothing selected, the dialog stays open and only a toast is shown.
        if (ck != null) {
            EventBus.instance.post(Event(78, ck))
            dismiss()
        } else {
            ToastUtils.showToast(this, co.elvovik.R.string.live_can_not_add_category_onetheme)
        }
    }

    override fun onResetClicked() {
        InfoDialog(requireContext(), false).show()
    }

    override fun onConfirmClicked() {
        // Nothing changes when there is no selection. Otherwise the selection is cleared and the
        // selected state turned off.
        if (keywordAdapter.selectedKeyword != null) {
            keywordAdapter.clearSelection()
            setSelectedState(false)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        /** title */
        binding.tvTitle.setText(co.elvovik.R.string.cast_category_title)
        /** subTitle */
        binding.tvSubTitle.setText(co.elvovik.R.string.cast_select_keyword_guide)
        /** keyword list */
        binding.rvKeyword.setAdapter(keywordAdapter)

        // The initial state reflects any preselected keyword.
        setSelectedState(keywordAdapter.selectedKeyword != null)
    }

}
