/*
 * Hosts the Compose screen for one cast storage in a fragment and turns view-model events into
 * Android navigation. setup runs from onCreateView before the ComposeView is built. It logs an
 * entry analytics event, collects toast and share flows, observes login and navigation events, and
 * passes edit results from EditCastStorageFragment to saveRevision. A successful login result
 * refreshes the storage. On detach the current storage state is published as a fragment result
 * under TAG, and the event FAB visibility is restored.
 */
package storagedetail

import share.findActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import account.manager.AuthManager
import cast.edit.EditCastStorageFragment
import cast.edit.EditCastStorageFragment.Companion.show
import co.elvovik.MainActivity
import co.elvovik.R
import co.elvovik.domain.models.Author
import co.elvovik.domain.models.CastItem
import co.elvovik.login.LoginActivity
import co.elvovik.settings.AppSettings
import co.elvovik.ui.base.UiEvent
import co.elvovik.ui.cast.storage.detail.CastStorageDetailViewModel
import co.elvovik.user.UserMgr
import dagger.hilt.android.AndroidEntryPoint
import event.Event
import javax.inject.Inject
import share.ShareContent
import share.share
import theme.AppTheme
import theme.appColors as themeColors
import co.elvovik.ActiveMenuFragment as BaseFragment

@AndroidEntryPoint
class CastStorageDetailFragment : Hilt_CastStorageDetailFragment() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var serverCommonSettings: AppSettings

    private val viewModel: CastStorageDetailViewModel by viewModels()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; here it launches only the login screen.
     */
    private val editResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleStorageResult(result)
    }

    private fun handleStorageResult(result: ActivityResult) {
        // Any other result code, such as a cancelled login, leaves the storage as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshCurrStorage()
        }
    }

    private fun setup() {
        viewModel.setupStorage()

        // getInt with INVALID_ID as the default cannot return null once arguments exist, so this
        // fails only when there are no arguments; a missing id becomes -1 and is compared with the
        // signed-in user id as is.
        val userId = checkNotNull(arguments?.getInt(KEY_USER_ID, INVALID_ID))
        // The location has no default, so a fragment created without going through newInstance
        // throws IllegalStateException here.
        val location = checkNotNull(arguments?.getString(KEY_LOCATION))
        AnalyticsManager.logEvent(
            "playlist_entry",
            mapOf(
                "is_mine" to (userId == authManager.getUserId()).toString(),
                "location" to location,
            ),
            AnalyticsProvider.AMPLITUDE,
        )

        // launchWhenStarted suspends collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed, so requireContext is reached only while the view
        // is active.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.toastMessage.collect { event ->
                event.show(requireContext())
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emission is destructured into link and nickname and opens a playlist share for
            // that nickname.
            viewModel.authorInfoFlow.collect { (link, nickname) ->
                requireActivity().share(ShareContent.Playlist(nickname), link)
            }
        }

        viewModel.notAuthenticated.observe(viewLifecycleOwner) {
            handleNotAuthenticated(it)
        }
        viewModel.navigatePage.observe(viewLifecycleOwner) {
            handleNavigatePage(it)
        }

        // Results from the edit dialog arrive under TAG_EDIT_CAST_STORAGE. The title is required;
        // the casts value goes through an unchecked safe cast, so a missing or non-List value
        // reaches saveRevision as null.
        setFragmentResultListener(TAG_EDIT_CAST_STORAGE) { _, bundle ->
            val title = checkNotNull(bundle.getString(KEY_TITLE))
            val casts = bundle.get(KEY_CASTS) as? List<CastItem>
            viewModel.saveRevision(title, casts)
        }
    }

    private fun handleNotAuthenticated(event: Event<Unit>) {
        // The login screen opens only when the event yields content, and its result comes back
        // through handleStorageResult.
        if (event.getContentIfNotHandled() != null) {
            editResultLauncher.launch(
                Intent(requireActivity(), LoginActivity::class.java)
            )
        }
    }

    private fun handleNavigatePage(event: Event<UiEvent?>) {
        // Null content and any UiEvent type other than the two below are ignored.
        event.getContentIfNotHandled()?.let {
            when (it) {
                is UiEvent.EditCastStorage -> {
                    EditCastStorageFragment().show(
                        activity as FragmentActivity,
                        it.storage
                    )
                }

                is UiEvent.Profile -> {
                    // The profile's Author pairs the event's id with the nickname of the current
                    // storage's author.
                    UserMgr.startProfile(
                        activity as FragmentActivity,
                        Author.getInstance(it.id, viewModel.storageState.author.nickname)
                    )
                }

                else -> Unit
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? MainActivity)?.showEventFab(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // setup runs on every view creation, so the observers and collectors bind to the new
        // viewLifecycleOwner each time.
        setup()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(themeColors()) {
                    CastStorageDetailScreen(vm = viewModel, onBackPressed = { activity?.onBackPressed() })
                }
            }
        }
    }

    /**
     * Undoes the hiding done in onAttach, following the server setting.
     */
    override fun onDetach() {
        (activity as? MainActivity)?.showEventFab(serverCommonSettings.isEnableEventFab)

        // A listener registered for TAG receives the storage state. bundleOf throws if
        // storageState is a type a Bundle cannot hold.
        setFragmentResult(
            TAG,
            bundleOf(KEY_RESULT_STORAGE to viewModel.storageState)
        )

        super.onDetach()
    }

    companion object {
        /**
         * Used as the fragment tag, the back-stack entry name and the result key.
         */
        private const val TAG = "CastStorageDetailFragment"
        private const val KEY_RESULT_STORAGE = "key_result_storage"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_STORAGE_ID = "key_storage_id"
        private const val KEY_LOCATION = "key_location"
        private const val INVALID_ID = -1
        private const val TAG_EDIT_CAST_STORAGE = "EditCastStorageFragment"
        private const val KEY_TITLE = "key_title"
        private const val KEY_CASTS = "key_casts"

        /**
         * The storage id is stored in the arguments, but this class never reads it.
         */
        fun newInstance(
            userId: Int,
            storageId: Int,
            location: String,
        ): CastStorageDetailFragment {
            return CastStorageDetailFragment().apply {
                arguments = bundleOf(
                    KEY_USER_ID to userId,
                    KEY_STORAGE_ID to storageId,
                    KEY_LOCATION to location,
                )
            }
        }

        // Adds the fragment over the activity's content view and puts it on the back stack.
        fun CastStorageDetailFragment.show(
            context: Context,
            enterAnim: Int = R.animator.slide_push_right_in,
            exitAnim: Int = R.animator.slide_push_hold,
        ) {
            (context.findActivity() as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .add(android.R.id.content, this, TAG)
                .addToBackStack(TAG)
                .commit()
        }

        /**
         * Non-extension form for callers that want the default slide animations.
         */
        fun show(fragment: CastStorageDetailFragment, context: Context) = fragment.show(context)
    }
}
