/*
 * Shows a Compose list inside a bottom sheet dialog and sizes that sheet from the screen height.
 * When the view is created, the fragment subscribes to the view model's navigation events and then
 * asks the view model to load users, so no early event is missed. Profile events open the chosen
 * author's profile. On every dismissal it posts a fragment result so the parent screen can resume.
 * Instances are built through newInstance, which puts the cast id and total like count into the
 * arguments.
 */
package app.cast.like

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import theme.AppTheme as ProvideAppTheme
import theme.appColors
import androidx.lifecycle.Observer
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.cast.dialog.like.CastLikeUserViewModel
import co.elvovik.user.UserMgr
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CastLikeUserBottomSheet : Hilt_CastLikeUserBottomSheet() {
    private val viewModel: CastLikeUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OptionBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is 72dp in pixels, used as a gap kept free above the sheet at full height; at
        // density 2.0 it is 144px.
        val peekHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            72F,
            resources.displayMetrics).toInt()
        // The cast throws if the dialog from the superclass is not a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With a 2000px screen at density 2.0, the maximum height is 2000 − 144 = 1856px
                // and the peek height is 1000px.
                setMaxHeight(resources.displayMetrics.heightPixels - peekHeight)
                setPeekHeight(resources.displayMetrics.heightPixels / 2)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return requireContext().run {
            ComposeView(this).apply {
                setContent {
                    ProvideAppTheme(appColors()) { CastLikeUserDialog(viewModel) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Of the unhandled events, only Profile acts; every other UiEvent is ignored.
        viewModel.navigatePage.observe(this, Observer {
            it.getContentIfNotHandled()?.let { uiEvent ->
                when (uiEvent) {
                    is UiEvent.Profile -> UserMgr.startProfile(activity, Author(uiEvent.id))
                    else -> {}
                }
            }
        })

        // Loading starts after the observer is attached, so navigation triggered by the load is
        // observed.
        viewModel.getUsers()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is sent before the dialog finishes dismissing, under the request key
        // "CastLikeUserBottomSheet" with key_resume_cast set to true.
        setFragmentResult("CastLikeUserBottomSheet", bundleOf("key_resume_cast" to true))
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(castId: Int, totalLikeCount: Int) =
            CastLikeUserBottomSheet().apply {
                arguments = bundleOf(
                    "key_cast_id" to castId,
                    "key_total_like_user_count" to totalLikeCount
                )
            }
    }
}
