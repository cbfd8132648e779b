/*
 * Hosts a Compose ranking screen in a fragment and turns the one-shot navigation events of two
 * view models into detail screens, dialogs and profile launches. When the view is created, it
 * subscribes to both navigatePage streams and to the detail model's message flow, all tied to the
 * view lifecycle, and then starts loading rank types and a daily fan list. A successful login
 * result for request code 321 is passed on to the detail view model. The companion builds
 * instances with a subject argument and adds them over the activity content with a back-stack
 * entry.
 */
package app.ranking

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
import co.elvovik.ui.rank.RankViewModel
import co.elvovik.ui.rank.detail.RankDetailViewModel
import co.elvovik.user.UserMgr
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog2 as MessageDialog
import event.Event
import app.rank.detail.RankDetailFragment
import app.rank.detail.RankDetailFragment.Companion.show
import theme.AppTheme
import theme.appColors
import share.ShareUtils

class RankFragment : RankBaseFragment() {
    private val rankViewModel: RankViewModel by viewModels()
    private val rankDetailViewModel: RankDetailViewModel by viewModels()

    companion object {
        // The subject defaults to "dj" and is kept in the arguments bundle, so it survives
        // fragment recreation.
        fun newInstance(subject: String = "dj"): RankFragment {
            val f = RankFragment()
            f.arguments = bundleOf("key_rank_subject" to subject)
            return f
        }

        // Adds the fragment over the activity's content and puts it on the back stack.
        fun RankFragment.showIn(context: Context) {
            (ShareUtils.findActivity(context) as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(android.R.id.content, this, "RankFragment")
                .addToBackStack("RankFragment")
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen's back callback goes to the activity's back handling, so a fragment added
        // through showIn is popped from the back stack.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(appColors()) {
                    RankScreen(
                        rankViewModel,
                        rankDetailViewModel
                    ) {
                        activity?.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed, so a
        // recreated view does not register duplicates.
        rankViewModel.navigatePage.observe(viewLifecycleOwner, ::handleRankNavigation)
        rankDetailViewModel.navigatePage.observe(viewLifecycleOwner, ::handleDetailNavigation)

        // launchWhenStarted pauses collection while the view is below STARTED, so messages are not
        // shown while the fragment is in the background.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            rankDetailViewModel.toastMessage.collect {
                it.show(requireContext())
            }
        }

        // Both loads run on every view creation, including a return from the back stack.
        rankViewModel.getTypes()
        rankDetailViewModel.loadUsers("fan", "spoon-given-count", "daily")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A missing intent or a missing extra counts as false, which is passed on as not logged
        // in.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            val res = data?.getBooleanExtra("loginEmail", false) ?: false
            rankDetailViewModel.setLoggedInValue(res)
        }
    }

    private fun handleRankNavigation(event: Event<UiEvent>) {
        // The unwrapped content shadows the wrapper parameter, and any event type not listed here
        // falls through to else and is ignored.
        when (val event = event.getContentIfNotHandled()) {
            is UiEvent.RankDetail -> {
                // The detail screen always opens with the "daily" period, whatever type was
                // picked.
                RankDetailFragment.newInstance(event.subject, event.type, "daily").show(requireContext())
            }

            is UiEvent.InfoDialog -> {
                ConfirmDialog(
                    requireContext(),
                    getString(event.titleRes),
                    getString(event.descRes)
                ).show()
            }

            else -> Unit
        }
    }
    private fun handleDetailNavigation(event: Event<UiEvent>) {
        when (val event = event.getContentIfNotHandled()) {
            is UiEvent.Profile -> UserMgr
                .startProfile(requireActivity(), Author(event.id))

            is UiEvent.UnFollowDialog -> {
                // Confirming unfollows by the event's id and then dismisses the dialog, while
                // cancelling only dismisses it.
                MessageDialog(
                    requireContext(),
                    null,
                    getString(R.string.popup_unfollow_q, event.nickname),
                    true
                ).apply {
                    setButtonColors()
                    setConfirmAction {
                        rankDetailViewModel.unFollow(event.id)
                        dismiss()
                    }
                    setCancelAction {
                        dismiss()
                    }
                }.show()
            }

            else -> Unit
        }
    }
}
