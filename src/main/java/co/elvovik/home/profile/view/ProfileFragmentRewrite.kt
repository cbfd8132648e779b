package co.elvovik.home.profile.view

import co.elvovik.R
import account.manager.AuthManager
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.compose.material.MaterialTheme
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.elvovik.subscribe.view.MySubscriptionActivity
import co.elvovik.view.profile.signaturecast.SignatureCastViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.MessageDialog2
import follow.FollowViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.NavigatorHelper
import navigation.showUrlInNewBrowserPage
import report.ReportMenu
import signaturecast.SignatureCastSection
import toast.ToastMessage

/**
 * 프로필 페이지
 */
@AndroidEntryPoint
class ProfileFragment : BaseToggleFragment() {

    private val profileViewModel: ProfileViewModel by viewModels()
    private val followViewModel: FollowViewModel by viewModels()
    private val signatureCastViewModel: SignatureCastViewModel by viewModels()
    /**
     * Activity-scoped, so it is shared with the activity and handed to ProfileAdapter.
     */
    private val snackbarViewModel: SnackbarViewModel by activityViewModels()

    private lateinit var binding: FragmentProfileBinding
    private lateinit var reportPopupController: ReportPopupController
    private lateinit var profileHeaderHolder: ProfileHeaderHolder

    @Inject
    lateinit var authManager: AuthManager

    /**
     * Re-read on each use against the signed-in user's id.
     */
    private val isMyProfile: Boolean get() = user.id == authManager.getUserId()

    private fun onClickSnsWebView(title: String, url: String) {
        // Navigation goes through the parent fragment's controller, so nothing happens when there
        // is no parent.
        parentFragment?.findNavController()?.navigate(
            ProfileFragmentDirections.actionProfileToWebView(title, url)
        )
    }

    override fun onInitLayout() {
        // Binding
        binding = FragmentProfileBinding.bind(requireView())

        // expose to databinding
        binding.onClickBack = { requireActivity().onBackPressed() }
        // The empty view opens the same menu.
        binding.onClickMenu = { openMenuDialog() }

        // ProfileHeaderHolder
        val headerItem = CAProfileHeaderBinding.inflate(layoutInflater, binding.root, false)
        profileHeaderHolder = ProfileHeaderHolder(headerItem, ::onClickSnsWebView)

        // fan view setup
        setupFanView()

        // report popup setup
        setReportPopup(binding.reportPopup.root)

        // signature cast setup
        setupSignatureCast()

        // Adapter
        val adapters = listOf<WrapAdapter>(
            WrapAdapter(profileHeaderHolder.itemView) { it.viewType == TYPE_PROFILE_HEADER },
            WrapAdapter(ProfileAdapter(snackbarViewModel))
        )
        // The header adapter comes first, so the header sits above the profile items.
        val mergeAdapter = MergeAdapter(adapters)
        binding.recyclerViewMe.setToggleVisibility(true)
        binding.recyclerViewMe.setHasFixedSize(true)
        binding.recyclerViewMe.adapter = mergeAdapter
        binding.recyclerViewMe.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Your own profile skips this, so the fan form's visibility is left unchanged
                // there.
                if (isMyProfile) return
                // On another user's profile the fan form hides while scrolling down (dy > 0) and
                // shows again on scrolling up or on a zero delta.
                binding.profileFormFan.isVisible = dy <= 0
            }
        })

        // Empty view
        binding.viewEmpty.actionListener = { openMenuDialog() }

        // toast messages of the profile
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
            // cannot show toasts without a context.
            profileViewModel.toastMessage.collect { message: ToastMessage ->
                message.show(requireContext())
            }
        }

        // dialog messages of the profile
        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.dialogMessage.collect { showMessageDialog(it) }
        }
    }

    private fun setupFanView() {
        binding.profileFormFan.apply {
            onClickFollow = followViewModel::onClickFollowBtn
            onClickSubscription = {
                context?.let { it.startActivity(Intent(it, MySubscriptionActivity::class.java)) }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun setReportPopup(view: View) {
        // The controller must exist before the subscription, because each emission calls it.
        reportPopupController = ReportPopupController(view)
        _rcReportPopup
            .subscribe { options: List<ReportMenu> ->
                reportPopupController.showReportPopup(
                    title = getString(R.string.report_profile_title),
                    options = options,
                    onClickReport = { index ->
                        val option = options[index]
                        when (option) {
                            // Help and the illegal-filming form open elsewhere and send no report;
                            // any choice then hides the popup.
                            ReportMenu.ETC -> NavigatorHelper.showHelp(requireContext())
                            ReportMenu.ILLEGAL_FILMING -> showUrlInNewBrowserPage(
                                this,
                                getString(option.titleRes),
                                "https://docs.google.com/forms/d/e/FORM_ID_PLACEHOLDER/viewform"
                            )
                            else -> profileViewModel.report(user.id, option)
                        }
                        profileViewModel.hideReportPopup()
                    },
                    onDismiss = profileViewModel::hideReportPopup
                )
            }
    }

    private fun setupSignatureCast() {
        val viewModel = signatureCastViewModel
        binding.composeSignatureCast.setContent {
            MaterialTheme {
                SignatureCastSection(signatureCastViewModel, isMyProfile)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.toastMessage.collect { message: ToastMessage ->
                    message.show(requireContext())
                }
            }
        }
    }

    private fun showMessageDialog(message: String) {
        MessageDialog2(requireContext()).apply {
            setMessage(message)
            // Confirming only closes the dialog.
            setOnConfirm { dismiss() }
        }.show()
    }

    private fun openMenuDialog() {
        if (isMyProfile) {
            // 마이페이지
            ProfileMenuDialog.newInstance(ProfileDialogOption.My)
        } else if(user.isLogin) {
            // 유저정보가 있으멱서[즉, 로그인 유저] 내 프로필이 아니면
            ProfileMenuDialog.newInstance(ProfileDialogOption.Anyone)
        }
        else {
            // Guests who are not logged in get no menu; the safe call then skips showing anything.
            null
        }?.show(parentFragmentManager, ProfileMenuDialog::class.java.simpleName)
    }

    interface ToolbarListener {
        /**
         * simple toolbar visible/gone
         */
        fun updateSimpleToolbar(isVisible: Boolean)
    }


}

/**
 * The header's WrapAdapter matches items by this view type.
 */
private const val TYPE_PROFILE_HEADER = 0
