/*
 * Shows a rank detail screen built with Compose inside a fragment, backed by a view model that
 * Hilt supplies. newInstance packs the subject, type and period into the fragment arguments. show
 * then adds the fragment over the activity's content view and puts it on the back stack. Once the
 * view exists, the fragment turns one-shot events from the view model into profile navigation or
 * dialogs, shows toasts while started, and starts loading users. A login result is passed back to
 * the view model.
 */
package app.rank.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.rank.detail.RankDetailViewModel
import co.elvovik.user.UserMgr
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme
import theme.appColors
import app.dialog.ConfirmDialog4
import app.dialog.MessageDialog2
import share.findActivity
import co.elvovik.ActiveMenuFragment as BaseFragment

@AndroidEntryPoint
class RankDetailFragment : Hilt_RankDetailFragment() {

    /**
     * viewModels scopes the view model to this fragment, so it is created lazily on first access
     * and survives configuration changes.
     */
    private val viewModel by viewModels<RankDetailViewModel>()

    companion object {
        private const val KEY_RANK_SUBJECT = "key_rank_subject"
        private const val KEY_RANK_TYPE = "key_rank_type"
        private const val KEY_RANK_PERIOD = "key_rank_period"

        fun newInstance(
            subject: String,
            type: String,
            period: String
        ): RankDetailFragment {
            return RankDetailFragment().apply {
                arguments = bundleOf(
                    KEY_RANK_SUBJECT to subject,
                    KEY_RANK_TYPE to type,
                    KEY_RANK_PERIOD to period
                )
            }
        }

        // Uses add rather than replace, so the screen underneath stays in place and back pops only
        // this fragment. The cast throws if the activity found is not a FragmentActivity.
        fun RankDetailFragment.show(context: Context) {
            (context.findActivity() as FragmentActivity).supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, this, "RankDetailFragment")
                .addToBackStack("RankDetailFragment")
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(appColors()) {
                    RankDetailScreen(
                        model = viewModel,
                        onBackPressed = { activity?.onBackPressed() }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event is taken through getContentIfNotHandled. A null result reaches the else
        // branch and does nothing.
        viewModel.navigatePage.observe(viewLifecycleOwner) { rankEvent ->
            when (val event = rankEvent.getContentIfNotHandled()) {
                is UiEvent.Profile -> {
                    UserMgr.startProfile(
                        requireActivity(),
                        Author(event.id)
                    )
                }

                is UiEvent.InfoDialog -> {
                    ConfirmDialog4(
                        requireContext(),
                        title = getString(event.titleRes),
                        comment = getString(event.descRes)
                    ).show()
                }

                is UiEvent.UnFollowDialog -> {
                    // The unfollow request is sent only when the user confirms, and the dialog is
                    // then dismissed. Cancel only dismisses it.
                    val dialog = MessageDialog2(
                        requireContext(),
                        title = null,
                        message = getString(R.string.popup_unfollow_q, event.nickname),
                        isCancelOn = true
                    )
                    dialog.setButtonColors()
                    dialog.setConfirmAction {
                        viewModel.unFollow(event.id)
                        dialog.dismiss()
                    }
                    dialog.setCancelAction {
                        dialog.dismiss()
                    }
                    dialog.show()
                }

                else -> Unit
            }
        }

        // launchWhenStarted pauses collection while the view lifecycle is below STARTED, and the
        // scope is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { toast ->
                toast.show(requireContext())
            }
        }

        // Runs on every view creation, including when the view is recreated after returning from
        // the back stack.
        viewModel.loadUsers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 321 with RESULT_OK is handled. A missing intent or extra counts as not
        // logged in.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            val isLoggedIn = data?.getBooleanExtra("loginEmail", false) ?: false
            viewModel.setLoggedInValue(isLoggedIn)
        }
    }
}
