/*
 * Shows a dialog with the details and hashtags of one cast, created through newInstance, which
 * stores the CastItem in the fragment's arguments. onViewCreated reads the item back and dismisses
 * at once if it is absent. Otherwise it binds the cast, lays the hashtags out in wrapping rows and
 * wires the buttons. Tapping a hashtag opens the hashtag screen with a slide transition, the main
 * button opens a cast search by the item's id, and both then close the sheet.
 */
package co.elvovik.home.main.view

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ui.dialog.BaseBindingDialogFragment
import co.elvovik.R
import co.elvovik.adapter.HashtagAdapter
import co.elvovik.cast.CastLauncher
import co.elvovik.domain.models.CastItem
import co.elvovik.hashtag.view.HashtagActivity
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.ItemCastDetailBinding
import app.util.createIntent

class CastPreviewSheet : BaseBindingDialogFragment<ItemCastDetailBinding>() {

    @LayoutRes
    fun getLayoutId2(): Int {
        return R.layout.cast_preview_bottom_sheet
    }

    override val layoutId: Int
        get() = getLayoutId2()

    /**
     * Built lazily on first use in onViewCreated; when the fragment has no activity, a hashtag tap
     * only dismisses the sheet.
     */
    private val adapter: HashtagAdapter by lazy {
        HashtagAdapter { hashtag ->
            activity?.let { activity ->
                val intent = activity.createIntent(HashtagActivity::class.java, "hashtag" to hashtag)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.animator.slide_push_right_in,
                    R.animator.slide_push_hold,
                )
            }
            // Dismisses even if state has already been saved, which can happen once the hashtag
            // screen has started.
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = arguments?.getParcelable<CastItem>(argumentKey)
        if (item == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.setCast(item)
        binding.list.apply {
            // Flexbox direction 0 means row and wrap 1 means wrap, so the hashtags flow left to
            // right and continue onto new lines.
            layoutManager = FlexboxLayoutManager(activity).apply {
                flexDirection = 0
                flexWrap = 1
            }
            adapter = this@CastPreviewSheet.adapter
        }
        binding.button.setOnClickListener {
            activity?.let { CastLauncher.showSearchCastById(it, item.id) }
            dismiss()
        }
        binding.icon1.setOnClickListener {
            dismiss()
        }

        adapter.updateHashtags(item.hashtags)
    }

    fun showSheet(activity: AppCompatActivity) {
        // Shows the sheet under a fixed tag in the activity's support fragment manager.
        show(activity.supportFragmentManager, "cast_preview_bottom_sheet")
    }

    companion object {
        /**
         * newInstance and onViewCreated must both use this key for the cast item to arrive.
         */
        private val argumentKey: String = "key_cast"

        fun newInstance(cast: CastItem): CastPreviewSheet {
            val frag = CastPreviewSheet()
            val bundle = bundleOf(
                argumentKey to cast,
            )
            frag.arguments = bundle
            return frag
        }
    }
}
