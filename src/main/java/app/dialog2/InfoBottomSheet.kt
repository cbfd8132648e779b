/*
 * Shows a bottom sheet with a title, a subtitle and two key/value pairs, all passed in through the
 * fragment arguments. newInstance packs four string resource ids and two plain strings into the
 * arguments bundle under fixed keys, the private getters read them back with fallbacks, and
 * initView writes them into the views from onViewCreated. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.binding.shared.InfoSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import co.elvovik.R.style as StyleRes

class InfoBottomSheet : BottomSheetDialogFragment() {
    companion object InfoSheetCompanion {
        /**
         * The keys written here must match the ones the getters read; each id must name a string
         * resource, since initView passes any id other than -1 to getString.
         */
        fun newInstance(
            @StringRes title: Int,
            @StringRes subTitle: Int,
            @StringRes leftKey: Int,
            @StringRes rightKey: Int,
            leftValue: String,
            rightValue: String
        ) = InfoBottomSheet().apply {
            arguments = bundleOf(
                "res_title" to title,
                "res_subtitle" to subTitle,
                "res_left_key" to leftKey,
                "res_right_key" to rightKey,
                "res_left_value" to leftValue,
                "res_right_value" to rightValue
            )
        }
    }

    private var _binding: InfoSheetBinding? = null
    /**
     * Throws when read outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    // region #GETTERS

    @StringRes
    private fun getTitleResId() = arguments?.getInt("res_title") ?: -1

    @StringRes
    private fun getSubtitleResId() = arguments?.getInt("res_subtitle") ?: -1

    @StringRes
    private fun getLeftResId() = arguments?.getInt("res_left_key") ?: -1

    @StringRes
    private fun getRightResId() = arguments?.getInt("res_right_key") ?: -1

    /**
     * A dash is shown when the value or the whole arguments bundle is missing.
     */
    private fun getLeftValue() = arguments?.getString("res_left_value") ?: "-"

    private fun getRightValue() = arguments?.getString("res_right_value") ?: "-"
    // endregion #GETTERS

    private fun initView() {
        binding.apply{
            // An id of -1 leaves the text empty instead of calling getString.
            tvTitle.text = if (getTitleResId() != -1) getString(getTitleResId()) else ""
            tvSubtitle.text = if (getSubtitleResId() != -1) getString(getSubtitleResId()) else ""
            tvLeftKey.text = if (getLeftResId() != -1) getString(getLeftResId()) else ""
            tvRightKey.text = if (getRightResId() != -1) getString(getRightResId()) else ""

            tvLeftValue.text = getLeftValue()
            tvRightValue.text = getRightValue()
        }
    }

    // region #SHEET_FUNCTIONS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            = InfoSheetBinding.inflate(inflater, container, false).apply {
        _binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    // endregion #SHEET_FUNCTIONS
}
