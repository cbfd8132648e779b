/*
 * Shows a bottom sheet that lists cast category keywords in a two-column grid and reports the one
 * the user picks. newInstance puts the current keyword into the arguments. onViewCreated injects
 * the loader, builds the adapter from that keyword, and then starts the load. The load runs on the
 * io scheduler and delivers on the ui scheduler. Choosing a keyword different from the current one
 * posts it as a fragment result under "Cast_category_bottom_sheet" before the sheet closes.
 */
package app.dialog

import account.manager.CastHomeLoader
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.NestedRecyclerBinding
import app.util.AnimationUtils2
import app.util.setViewHeight
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.cast.model.CastKeyword
import io.reactivex.rxkotlin.addTo

class CastCategoryBottomSheet : TabDialogBindingBase<NestedRecyclerBinding>() {

    companion object Factory {
        fun newInstance(keyword: CastKeyword) = CastCategoryBottomSheet().apply {
            arguments = bundleOf("key_keyword" to keyword)
        }
    }

    override val layoutId = R.layout.dialog_category_bottom_sheet

    lateinit var homeCastUsecase: CastHomeLoader

    private lateinit var adapter: KeywordAdapter
    /**
     * Stops overlapping requests. It is cleared in onLoadFinished, which doFinally runs after
     * either success or error.
     */
    private var loading = false

    private fun loadCategories() {
        if (loading) return

        loading = true
        AnimationUtils2.fadeInImmediate(binding.progressBar)

        // The subscription is added to the base class's disposable, so it is released along with
        // the other subscriptions held there.
        homeCastUsecase.getCategoryKeywords()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doFinally { onLoadFinished() }
            .subscribe(::onCategoriesLoaded, ::onLoadError)
            .addTo(disposable)
    }

    private fun onLoadFinished() {
        loading = false
        AnimationUtils2.fadeOutThenHide(binding.progressBar, View.INVISIBLE)
    }

    private fun onCategoriesLoaded(keywords: List<CastKeyword>) {
        val items = keywords.toMutableList()
        // The fetched list is copied and RANKING is put first, so [A, B] becomes [RANKING, A, B]
        // in the grid.
        items.add(0, CastKeyword.RANKING)
        adapter.setCategories(items)
    }

    private fun onLoadError(throwable: Throwable) {
        Log.e("[SPOON_CAST_HOME]", "CastCategoryBottomSheet loadItem - failed: ${throwable.message}", throwable)
    }

    private fun setRecyclerViewHeight() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        // The list takes 60% of the display height, so a 2000 px tall screen gives 1200 px.
        val height = (displayMetrics.heightPixels * 0.6).toInt()
        binding.rvCategory.setViewHeight(height)
    }

    private fun initView() {
        setRecyclerViewHeight()

        val keyword = arguments?.getSerializable("key_keyword") as? CastKeyword

        // Without a keyword argument the sheet closes and no adapter is built.
        if (keyword == null) {
            dismissAllowingStateLoss()
            return
        }

        adapter = KeywordAdapter(keyword) {
            // Tapping the current keyword again only closes the sheet and sends no result.
            if (keyword != it) {
                val result = bundleOf("key_keyword" to it)
                setFragmentResult("Cast_category_bottom_sheet", result)
            }

            dismiss()
        }

        binding.rvCategory.run {
            layoutManager = GridLayoutManager(this@CastCategoryBottomSheet.context, 2)
            adapter = this@CastCategoryBottomSheet.adapter
        }

        binding.nestedScrollView.isNestedScrollingEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // di: the loader that loadCategories reads
        SpoonApplication.applicationComponent.injectCastCategoryBottomSheet(this)

        // initView must come first because onCategoriesLoaded writes into the adapter that
        // initView creates.
        initView()
        loadCategories()
    }
}
