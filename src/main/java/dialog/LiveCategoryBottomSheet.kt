/*
 * Shows a bottom sheet listing keywords: ranking first, then the list for the current country,
 * with the keyword it was opened with passed to the adapter. newInstance stores that keyword in
 * the arguments. onViewCreated reads it back, fills the adapter and wires the list. A pick posts a
 * new keyword as a fragment result before the sheet closes. The binding lives from onCreateView to
 * onDestroyView.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerListBinding
import app.dialog.KeywordAdapter2
import app.local.CountryManager
import co.elvovik.R
import co.elvovik.live.model.Keyword
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the live categories, ranking first. Picking a keyword other than the one passed in posts
 * it under "key_keyword" as the "LiveMainCategoryListFragment" fragment result.
 */
class LiveCategoryBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(keyword: Keyword?) = LiveCategoryBottomSheet().apply {
            // The keyword is read back with getSerializable, so it travels as a Serializable. A
            // null keyword is stored too, and the sheet then closes itself as soon as its view is
            // created.
            arguments = bundleOf("key_keyword" to keyword)
        }
    }

    private var binding: RecyclerListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RecyclerListBinding>(inflater, R.layout.dialog_live_category_bottom_sheet, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val keyword = arguments?.getSerializable("key_keyword") as? Keyword
        if (keyword == null) {
            dismissAllowingStateLoss()
            return
        }
        val keywordAdapter = KeywordAdapter2(keyword) {
            // Re-picking the current keyword only closes the sheet.
            if (it != keyword) {
                setFragmentResult("LiveMainCategoryListFragment", bundleOf("key_keyword" to it))
            }
            dismiss()
        }
        // Ranking is prepended, ahead of the keywords for the country that CountryManager reports.
        keywordAdapter.setKeywords(listOf(Keyword.RANKING) + Keyword.getKeywordList(CountryManager.instance.country))
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = keywordAdapter
            // The items are set synchronously above, so the progress bar is hidden at once.
            progressBar.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
