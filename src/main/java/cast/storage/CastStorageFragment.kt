/*
 * Hosts a Compose screen for cast storages in a fragment and opens a detail fragment when the view
 * model asks for one. The view model is scoped to this fragment, and its navigatePage events are
 * observed against the view lifecycle, so they only arrive while the view exists. newInstance
 * builds the fragment with the user id and name as arguments. show adds it over R.id.frame_profile
 * and records a back-stack entry.
 */
package cast.storage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import storagedetail.CastStorageDetailFragment
import co.elvovik.R
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.cast.storage.CastStorageViewModel
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import theme.AppTheme
import theme.appColors

@AndroidEntryPoint
class CastStorageFragment : Hilt_CastStorageFragment() {
    private val viewModel by viewModels<CastStorageViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme(appColors()) {
                CastStorageScreen(
                    model = viewModel,
                    onBackPressed = {
                        this@CastStorageFragment.activity?.onBackPressed()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigatePage.observe(viewLifecycleOwner, ::onNavigatePage)
    }

    /**
     * Acts only when getContentIfNotHandled yields a UiEvent.CastStorage; other results, including
     * null, are ignored.
     */
    private fun onNavigatePage(event: Event<UiEvent>) {
        val uiEvent = event.getContentIfNotHandled()
        if (uiEvent is UiEvent.CastStorage) {
            with(CastStorageDetailFragment) {
                val fragment =
                    newInstance(uiEvent.userId, uiEvent.storageId, "playlist_others")
                fragment.show(requireActivity())
            }
        }
    }

    companion object {

        fun newInstance(userId: Int, userName: String): CastStorageFragment =
            CastStorageFragment().apply {
                arguments = bundleOf(
                    "key_user_id" to userId,
                    "key_user_name" to userName
                )
            }

        fun CastStorageFragment.show(context: Context) {
            // The cast throws ClassCastException if the context is not a FragmentActivity.
            val activity = context as FragmentActivity
            activity.supportFragmentManager.beginTransaction()
                .add(
                    R.id.frame_profile,
                    this,
                    "CastStorageFragment"
                )
                .addToBackStack("CastStorageFragment")
                .commit()
        }

        /**
         * The extension above compiles to show(CastStorageFragment, Context), the same JVM
         * signature as this function, so this one is renamed to avoid the clash.
         */
        @JvmName("showFragment")
        fun show(fragment: CastStorageFragment, context: Context) = fragment.show(context)
    }
}
