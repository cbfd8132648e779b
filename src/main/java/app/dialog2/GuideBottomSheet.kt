/*
 * Shows a bottom sheet dialog with a vertical list that opens fully expanded, and hides its guide
 * text and divider while the list is dragged or scrolled away from the top. The view binding is
 * set in onCreateView, used by initView from onViewCreated, and cleared in onDestroyView, so
 * binding may only be read between those calls. The scroll listener is built once per fragment
 * instance, attached in initView and detached before the binding is released.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.shared.GuideSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import co.elvovik.R.id as IdRes
import co.elvovik.R.style as StyleRes

open class GuideBottomSheet : BottomSheetDialogFragment() {
    companion object GuideSheetCompanion

    private var _binding: GuideSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that span.
     */
    protected val binding get() = _binding!!

    /**
     * Built lazily so the same listener object that is added in initView is later removed; its
     * callback reads binding, so it must not run after the view is destroyed.
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only active dragging counts as scrolling; a settling fling does not, so the
                // top-of-list check below decides what shows.
                val isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING

                // Guide and divider only show at the top of the list while no result is shown
                val shouldShowLines = !isScrolling &&
                        !binding.rvList.canScrollVertically(-1) &&
                        binding.tvResult.visibility != View.VISIBLE
                binding.tvGuide.visibility = if (shouldShowLines) View.VISIBLE else View.GONE
                binding.vDivider.visibility = if (shouldShowLines) View.VISIBLE else View.GONE
            }
        }
    }

    private fun initView() {
        binding.apply {
            layoutContent.layoutParams.apply {
                // Makes the content as tall as the display height in pixels, so the expanded sheet
                // can fill the screen.
                height = resources.displayMetrics.heightPixels
            }

            rvList.apply {
                layoutManager = LinearLayoutManager(this@GuideBottomSheet.context)
                addOnScrollListener(scrollListener)
            }

            btnClose.setOnClickListener {
                dismiss()
            }
        }

        // The sheet view is looked up through the dialog only once it is shown; if the cast or the
        // lookup fails, the sheet keeps its default state.
        dialog?.setOnShowListener { dialog ->
            (dialog as? BottomSheetDialog)
                ?.findViewById<View>(IdRes.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
        }
    }

    // region #SHEET_FUNCTIONS

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the theme applies to the dialog being
        // built.
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        GuideSheetBinding.inflate(inflater, container, false).apply {
            _binding = this
        }.root

    override fun onDestroyView() {
        // Removed before the binding is cleared, because this call itself reads binding.
        binding.rvList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    // endregion #SHEET_FUNCTIONS
}
