package app.twitter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import co.elvovik.core.model.http.RespTwitterKeyword
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import share.findActivity
import theme.AppTheme

/**
 * All trending keywords in a sheet. Picking one posts its name under "key_selected_keyword" as the
 * "TwitterBottomSheet" fragment result and closes the sheet.
 */
class TwitterBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "TwitterBottomSheet"
        private const val KEY_KEYWORDS = "key_keywords"

        fun newInstance(keywords: List<RespTwitterKeyword>) = TwitterBottomSheet().apply {
            arguments = bundleOf(KEY_KEYWORDS to ArrayList(keywords))
        }

        /** A changed tag list closes an open sheet, so it never offers a stale choice. */
        fun onTagsChanged(context: Context) {
            val activity = context.findActivity() as? FragmentActivity ?: return
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? TwitterBottomSheet)
                ?.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val keywords = arguments?.getParcelableArrayList<RespTwitterKeyword>(KEY_KEYWORDS).orEmpty()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    TrendingKeywordsLayout(
                        onClickMore = { dismiss() },
                        onClickKeyword = { keyword ->
                            setFragmentResult(TAG, bundleOf("key_selected_keyword" to keyword.name))
                            dismiss()
                        },
                        keywords = keywords
                    )
                }
            }
        }
    }
}
