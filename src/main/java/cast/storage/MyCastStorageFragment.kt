/*
 * Hosts the user's own cast storage screen in a fragment that draws Compose content and reacts to
 * the view model's navigation events. When its view is created, it observes one-shot events to
 * open a profile or a storage detail fragment. It also listens for the detail fragment's result to
 * update the changed storage, then asks the model to load storages. When detached, it posts an
 * empty result under its own key, so a listener on the parent fragment manager can react to it
 * closing.
 */
package cast.storage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import co.elvovik.R
import storagedetail.CastStorageDetailFragment
import storagedetail.CastStorageDetailFragment.Companion.show
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.domain.models.Author
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.cast.storage.MyCastStorageViewModel
import theme.AppTheme
import theme.appColors
import co.elvovik.user.ProfileActivity
import co.elvovik.user.UserMgr
import share.findActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyCastStorageFragment : Hilt_MyCastStorageFragment() {
    companion object {
        fun newInstance(): MyCastStorageFragment = MyCastStorageFragment()

        /**
         * The context is, or wraps, a FragmentActivity. Inside a ProfileActivity the
         * fragment replaces the profile frame, and elsewhere it replaces the sub view.
         */
        fun MyCastStorageFragment.show(context: Context) {
            val activity = context.findActivity() as FragmentActivity
            activity.supportFragmentManager.beginTransaction().apply {
                // The same tag names both the fragment and its back stack entry, so popping the
                // stack reverses this replacement.
                replace(if (activity is ProfileActivity) R.id.frame_profile else R.id.fl_sub_view,
                    this@show,
                    "MyCastStorageFragment")
                addToBackStack("MyCastStorageFragment")
                commit()
            }
        }

        /**
         * Without this JvmName, this function and the extension above would compile to the same
         * JVM signature and clash.
         */
        @JvmName("showFragment")
        fun show(fragment: MyCastStorageFragment, context: Context) = fragment.show(context)
    }

    private val viewModel: MyCastStorageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(appColors()) {
                    MyCastStorageScreen(viewModel,
                        onBackPressed = {
                            activity?.onBackPressed()
                        })
                }
            }
        }
    }

    override fun onDetach() {
        setFragmentResult("MyCastStorageFragment", bundleOf())
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigatePage.observe(viewLifecycleOwner) {
            // Only profile and storage events navigate; any other value, including one the wrapper
            // does not hand out, is ignored.
            when (val e = it.getContentIfNotHandled()) {
                is UiEvent.Profile -> UserMgr.startProfile(
                    requireActivity(),
                    Author(e.id)
                )

                is UiEvent.CastStorage -> {
                    CastStorageDetailFragment.newInstance(
                        storageId = e.storageId,
                        userId = e.userId,
                        location = "cast_main"
                    ).show(requireActivity())
                }

                else -> {}
            }
        }
        // The detail fragment's result may carry a changed storage under key_result_storage; a
        // missing or differently typed value becomes null through the safe cast and is dropped.
        setFragmentResultListener("CastStorageDetailFragment") { _, bundle ->
            val castStorage: CastStorage? =
                bundle.get("key_result_storage") as? CastStorage?
            if (castStorage != null) {
                viewModel.updateStorage(castStorage)
            }
        }
        // Loading starts only after the observers are in place, and it runs again on each view
        // creation.
        viewModel.loadStorage()
    }
}
