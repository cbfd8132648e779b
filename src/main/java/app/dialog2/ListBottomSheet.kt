/*
 * Shows a bottom sheet with a vertical list that opens half expanded, with a peek height of half
 * the display and a content area 72dp shorter than the display. setupSheet runs from
 * onViewCreated: it sizes the content, sets up the list, and registers a show listener that
 * adjusts the sheet behavior. The binding is set in onCreateView and cleared in onDestroyView;
 * subclasses read it through the protected getter.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.shared.CUMembersBinding
import ui.PixelUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import co.elvovik.R.id as IdRes
import co.elvovik.R.style as StyleRes

open class ListBottomSheet : BottomSheetDialogFragment() {
    private var _binding: CUMembersBinding? = null
    protected val binding get() = _binding!!

    private fun setupSheet() {
        val maxDisplay = resources.displayMetrics.heightPixels
        val midDisplay = maxDisplay / 2
        // 72dp is converted to pixels by applyDimension (216 px at density 3) and subtracted from
        // the display height, so the content stays short of full screen height.
        val topMar = maxDisplay - PixelUtils.toIntPx(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, resources.displayMetrics)
        )
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.itemAnimator = null
        binding.vContent.layoutParams.apply {
            height = topMar
            // The params are reassigned so the view applies the new height.
            binding.vContent.layoutParams = this
        }

        // Runs once the dialog is shown so the sheet view can be found; if it is not found, the
        // behavior keeps its defaults.
        dialog?.setOnShowListener { dialog ->
            (dialog as? BottomSheetDialog)
                ?.findViewById<View>(IdRes.design_bottom_sheet)
                ?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_HALF_EXPANDED
                        setPeekHeight(midDisplay)
                    }
                }
        }
    }

    // region #SHEET_FUNCTIONS

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CUMembersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, so a subclass override must not read binding after calling
        // super.onDestroyView.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheet()
    }
    // endregion #SHEET_FUNCTIONS
}
